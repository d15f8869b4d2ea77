/*
 * Parses the splash-time configuration response and turns it into stored settings and a navigation
 * choice. Feature flags and texts go to shared preferences first. Only when status_code is "200"
 * are the redirection services and their categories built into PromotionData and the intro screens
 * into IntroItem objects; both are then saved as Gson JSON. The stored login flag, the
 * force-update status and the first-run flag then pick the next screen. A JSONException from a
 * required key shows an ExceptionDialog instead, and any settings written before the failing key
 * stay saved.
 */
package app;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.SplashScreen;
import com.bririno.auth.InAppUpdatesActivity;
import com.bririno.auth.SignInActivity;
import com.bririno.home.HomeActivity;
import com.bririno.intro.IntroSliderActivity;
import com.google.gson.Gson;

import app.address.ContactDetails;
import app.auth2.ExceptionDialog;
import app.dashboard.items.LocationItem;
import app.intro.IntroItem;
import app.core.model.PromotionData;
import com.bririno.home.RedirectionService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the SplashScreen whose prefs, version fields and navigation the handler writes to.
 */
public class SplashResponseListener implements Response.Listener {

    public final SplashScreen screen;


    public SplashResponseListener(final SplashScreen screen) {
        this.screen=screen;
    }

    @Override
    public void onResponse(Object response) {
        // StringRequest delivers the body as a String, so the cast holds, and the whole body is
        // logged at debug level.
        String jsonObject = (String) response;
        Log.d("Response", jsonObject);
        try {
            JSONObject subObj2 = new JSONObject(jsonObject);

            // getString throws when message is missing, which sends the whole response to the
            // exception dialog. The other top-level keys use optString and become empty strings
            // when absent.
            String message = subObj2.getString("message");
            String status = subObj2.optString("current_apk_version_on_db");
            String googleMAps = subObj2.optString("over_all_google_maps_pinning_status");
            // Each editor value is committed at once. commit writes synchronously, so these flags
            // are stored before any navigation below.
            screen.prefs.editor.putString("over_all_google_maps_pinning_status", googleMAps);
            screen.prefs.editor.commit();
            String pincode_api_for_territory_status = subObj2.optString("pincode_api_for_territory_status");
            screen.prefs.editor.putString("pincode_check_territory_status", pincode_api_for_territory_status);
            screen.prefs.editor.commit();
            String geocoding_status = subObj2.optString("geocoding_status");
            screen.prefs.editor.putString("geocoding_status", geocoding_status);
            screen.prefs.editor.commit();
            String logout_button_status = subObj2.optString("logout_button_status");
            screen.prefs.editor.putString("logout_button_status", logout_button_status);
            screen.prefs.editor.commit();

            screen.prefs.saveString("img_exception", subObj2.optString("img_exception"));
            SplashScreen.getPrefs(screen).saveString("exit_title",  subObj2.optString("exit_title"));
            SplashScreen.getPrefs(screen).saveString("exit_msg", subObj2.optString("exit_msg"));
            SplashScreen.getPrefs(screen).saveString("product_not_available", subObj2.optString("product_not_available"));
            // reverse_geocoding_status is always stored as "1", whatever the response holds.
            SplashScreen.getPrefs(screen).saveString("reverse_geocoding_status", "1");


            // optString also turns a numeric 200 into "200", so either form passes. Any other code
            // skips all parsing below and only toasts the server message, and the splash stays on
            // screen.
            if (subObj2.optString("status_code").equals("200")) {
                SplashScreen.getPrefs(screen).saveString("sign_text",  subObj2.optString("sign_text"));
                // A missing guest_login_status is stored as "0" rather than as an empty string.
                if (subObj2.has("guest_login_status")) {
                    SplashScreen.getPrefs(screen).saveString("guest_login",  subObj2.optString("guest_login_status"));
                } else {
                    SplashScreen.getPrefs(screen).saveString("guest_login", "0");
                }

                SplashScreen.getPrefs(screen).saveString("schedule_time",  subObj2.optString("schedule_time"));

                SplashScreen.getPrefs(screen).saveString("exception_title", subObj2.optString("exception_title"));
                SplashScreen.getPrefs(screen).saveString("exception_message", subObj2.optString("exception_message"));
                SplashScreen.getPrefs(screen).saveString("pick_from_store_schedule_time",  subObj2.optString("pick_from_store_schedule_time"));


                PromotionData data = new PromotionData();


                // redirection_data is required, and each element becomes one RedirectionService.
                // If any element lacks service_id, service_mode, vicinity, service_name,
                // show_stores_status, category_id, combined_category or
                // all_categories_and_category_combinations, getString or getJSONArray throws and
                // the whole response fails.
                JSONArray array_locations = subObj2.getJSONArray("redirection_data");
                ArrayList<RedirectionService> locations_list = new ArrayList<RedirectionService>();
                for (int i = 0; i < array_locations.length(); i++) {

                    RedirectionService redirectionService = new RedirectionService();
                    JSONObject obj = array_locations.getJSONObject(i);
                    redirectionService.setServiceId(obj.getString("service_id"));
                    redirectionService.setServiceMode(obj.getString("service_mode"));
                    obj.getString("vicinity");
                    redirectionService.setServiceName(obj.getString("service_name"));
                    redirectionService.setShowStoresStatus(obj.getString("show_stores_status"));

                    // A category_id that is JSON null or the text "null" falls back to the service
                    // id. Example: {"service_id":"7","category_id":null} gives category id "7".
                    if (!obj.getString("category_id").equalsIgnoreCase("null")) {
                        redirectionService.setCategoryId(obj.getString("category_id"));
                    } else {
                        redirectionService.setCategoryId(obj.getString("service_id"));
                    }

                    JSONArray joparray3 = obj.getJSONArray("combined_category");
                    ArrayList<ContactDetails> contactDetails_list1 = new ArrayList<ContactDetails>();
                    // Combined categories go into ContactDetails: service_id in both phone and
                    // firstName, name in lastName, and the constant "S" in city. An empty array
                    // sets null rather than an empty list, so readers must check for null.
                    if (joparray3.length() > 0) {
                        for (int j = 0; j < joparray3.length(); j++) {
                            JSONObject combinedCategory = joparray3.getJSONObject(j);
                            ContactDetails contactDetails = new ContactDetails();
                            contactDetails.setPhone(combinedCategory.getString("service_id"));
                            String names = combinedCategory.getString("name");
                            contactDetails.setLastName(combinedCategory.getString("name"));
                            contactDetails.setFirstName(combinedCategory.getString("service_id"));
                            contactDetails.setCity("S");
                            contactDetails_list1.add(contactDetails);
                        }
                        redirectionService.setCombinedCategories(contactDetails_list1);
                    } else {
                        redirectionService.setCombinedCategories(null);
                    }

                    JSONArray allCategoriesArray = obj.getJSONArray("all_categories_and_category_combinations");
                    ArrayList<LocationItem> categoriesList = new ArrayList<>();
                    // Each category object becomes a LocationItem: image in landmark, name in
                    // locality, subscription in score, id in kind, vehicle_type in index, and
                    // show_stores_status in code. optInt gives 0 for missing or non-numeric
                    // values, and area is always null.
                    for (int k = 0; k < allCategoriesArray.length(); k++) {
                        JSONObject categoriesObject = allCategoriesArray.getJSONObject(k);
                        LocationItem locationHistoryModal = new LocationItem();

                        locationHistoryModal.setLandmark(categoriesObject.optString("category_image_for_mobile"));
                        locationHistoryModal.setLocality(categoriesObject.optString("name"));
                        locationHistoryModal.setScore(categoriesObject.optInt("subscription"));
                        locationHistoryModal.setKind(categoriesObject.optInt("id"));
                        locationHistoryModal.setIndex(categoriesObject.optInt("vehicle_type"));
                        locationHistoryModal.setArea(null);
                        locationHistoryModal.setCode(categoriesObject.optString("show_stores_status"));

                        // Every category object must hold category_combinations, and each
                        // combination needs category_id, service_name, service_id and mode, or the
                        // response fails with a JSONException.
                        JSONArray categoryCombinationsArray = categoriesObject.getJSONArray("category_combinations");
                        ArrayList<ContactDetails> categoryCombinations = new ArrayList<ContactDetails>();
                        for (int l = 0; l < categoryCombinationsArray.length(); l++) {
                            JSONObject combinations = categoryCombinationsArray.getJSONObject(l);
                            ContactDetails contactDetails = new ContactDetails();
                            contactDetails.setPhone(combinations.getString("category_id"));
                            String combinedCategory = combinations.getString("service_name");
                            contactDetails.setLastName(combinations.getString("service_name"));
                            contactDetails.setFirstName(combinations.getString("service_id"));
                            contactDetails.setCity(combinations.getString("mode"));
                            categoryCombinations.add(contactDetails);
                        }
                        categoriesList.add(locationHistoryModal);
                        new ArrayList<>();
                    }
                    // Categories are attached before the service joins locations_list, so both
                    // lists keep the order of the response arrays.
                    redirectionService.setCategories(categoriesList);
                    locations_list.add(redirectionService);
                }
                data.setRedirectionData(locations_list);


                data.setPromotionImage(subObj2.optString("promotion_image"));
                // The promotion status flag is always "1", regardless of the response.
                data.setPromotionStatusFlag("1");
                data.setRedirection(subObj2.optString("redirection"));
                data.setPromotionStatusOne(subObj2.optString("promotion_status_one"));
                data.setRedirectionServiceId(subObj2.optString("redirection_service_id"));
                // call_back_request_text must be an array with at least two entries. Entries 0 and
                // 1 become the two callback texts, and String.valueOf keeps non-string entries in
                // their text form.
                data.setCallBackTextOne(String.valueOf(subObj2.getJSONArray("call_back_request_text").get(0)));
                data.setCallBackTextTwo(String.valueOf(subObj2.getJSONArray("call_back_request_text").get(1)));
                data.setServiceVicinity(subObj2.optString("service_vicinity"));
                data.setCallBackRedirectionStatus(subObj2.optString("call_back_request_redirection_status"));
                data.setCallBackVisibilityStatus(subObj2.optString("call_back_request_visibility_status"));
                String promotion_img = subObj2.optString("call_back_request_image");
                data.setCallBackRedirectionServiceId(subObj2.optString("call_back_request_redirection_service_id"));
                data.setServiceMode(subObj2.optString("service_mode"));
                data.setServiceName(subObj2.optString("service_name"));
                data.setForceUpdateStatus(subObj2.optString("force_update_status"));
                subObj2.optString("real_time_flow_status");


                // Gson serializes the PromotionData under PromotionApiData, replacing any earlier
                // value. The same Gson instance later serializes the intro list.
                Gson gson = new Gson();
                String json = gson.toJson(data);
                SplashScreen.getPrefs(screen).saveString("PromotionApiData", json);


                ArrayList<IntroItem> introItemList = new ArrayList<IntroItem>();
                // intro_screens is required, and each item needs image, text and title; text is
                // stored as the item's message.
                JSONArray joparray2 = subObj2.getJSONArray("intro_screens");
                for (int i = 0; i < joparray2.length(); i++) {
                    IntroItem introItem = new IntroItem();
                    JSONObject obj = joparray2.getJSONObject(i);
                    introItem.setImage(obj.getString("image"));
                    introItem.setMessage(obj.getString("text"));
                    introItem.setTitle(obj.getString("title"));
                    String profile_picture = obj.getString("image");
                    introItemList.add(introItem);
                }
                String json2 = gson.toJson(introItemList);
                SplashScreen.getPrefs(screen).saveString("intro_screens", json2);
                // force_update_status is kept both on the screen, where the routing below reads
                // it, and in prefs under appupdatestatus. new_version likewise goes to appVersion
                // and to playstoreVersion.
                screen.storeVersion = subObj2.optString("force_update_status");
                screen.appVersion = subObj2.optString("new_version");
                SplashScreen.getPrefs(screen).saveString("update_text_title", subObj2.optString("force_update_heading"));
                SplashScreen.getPrefs(screen).saveString("appupdatestatus", screen.storeVersion);
                SplashScreen.getPrefs(screen).saveString("playstoreVersion", screen.appVersion);
                SplashScreen.getPrefs(screen).saveString("updateNote", subObj2.optString("note_update"));
                // The routing checks run in order and the first match wins. Stored login "1" goes
                // to sign-in and "0" to the intro slider. Then force-update status "1" or "2" goes
                // to InAppUpdatesActivity and "3" to a dialog. Then a first run goes to the intro
                // slider, login "2" to home, and anything else to sign-in. With login "2" and
                // force_update_status "1", the user lands on InAppUpdatesActivity.
                if (SplashScreen.getPrefs(screen).getStringByKey("login").equalsIgnoreCase("1")) {
                    SplashScreen.getPrefs(screen).setFirstLocation(false);
                    Intent i = new Intent(screen, SignInActivity.class);
                    // Unlike the other navigating branches, this one does not call finish, so the
                    // splash stays beneath sign-in on the back stack.
                    screen.startActivity(i);
                } else if (SplashScreen.getPrefs(screen).getStringByKey("login").equalsIgnoreCase("0")) {
                    SplashScreen.getPrefs(screen).setFirstLocation(false);
                    Intent i1 = new Intent(screen, IntroSliderActivity.class);
                    screen.startActivity(i1);
                    screen.finish();
                } else if (screen.storeVersion.equalsIgnoreCase("1")) {
                    SplashScreen.getPrefs(screen).setFirstLocation(false);
                    Intent i = new Intent(screen, InAppUpdatesActivity.class);
                    screen.startActivity(i);
                    screen.finish();
                } else if (screen.storeVersion.equalsIgnoreCase("2")) {
                    SplashScreen.getPrefs(screen).setFirstLocation(false);
                    Intent i1 = new Intent(screen, InAppUpdatesActivity.class);
                    screen.startActivity(i1);
                    screen.finish();
                } else if (screen.storeVersion.equalsIgnoreCase("3")) {
                    // Status "3" neither navigates nor clears the first-location flag; the splash
                    // stays up showing force_update_text.
                    String forceUpdateText = subObj2.optString("force_update_text");
                    screen.showForceUpdateDialog(forceUpdateText);
                } else if (SplashScreen.getPrefs(screen).isFirst()) {
                    SplashScreen.getPrefs(screen).setFirstLocation(false);
                    Intent i1 = new Intent(screen, IntroSliderActivity.class);
                    screen.startActivity(i1);
                    screen.finish();
                } else if (SplashScreen.getPrefs(screen).getStringByKey("login").equalsIgnoreCase("2")) {
                    SplashScreen.getPrefs(screen).setFirstLocation(false);
                    Log.d("safiyas splash", "abcdf");
                    Intent i1 = new Intent(screen, HomeActivity.class);
                    screen.startActivity(i1);
                    screen.finish();
                } else {
                    // Each branch that leaves the splash first calls setFirstLocation(false).
                    SplashScreen.getPrefs(screen).setFirstLocation(false);
                    System.out.println("aaaaaaaaaaa  splash else ");
                    Intent i = new Intent(screen, SignInActivity.class);
                    screen.startActivity(i);
                    screen.finish();
                }
            } else {
                Toast.makeText(screen, "" + message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A JSONException ends parsing at the failing key or index, and values already saved
            // stay in prefs. The same ExceptionDialog as the network-error path is shown.
            e.printStackTrace();
            ExceptionDialog dialog = new ExceptionDialog(screen, 10);
            dialog.show(10);
        }
    }

}
