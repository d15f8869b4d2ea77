/*
 * Handles the JSON reply to the home screen's callback request. On status 200 it shows the server
 * message and schedules a help-text update after the returned delay. For city "1" it also rebuilds
 * the fragment's category list from the nested arrays and then opens it. Any other status shows
 * the message as a warning. All results go into the fragment's public fields, so the fragment's
 * context and cityId must be set before the reply arrives. Every path, including both catches,
 * hides the loading indicator.
 */
package app.home;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.address.ContactDetails;
import app.auth2.ExceptionDialog;
import app.dashboard.items.LocationInfo;
import app.prefs.LoadingHelper;

import com.bririno.R;
import com.bririno.home.HomeFragment;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class HomeCallBackListener implements Response.Listener<JSONObject> {
    public final HomeFragment fragment;
    public final View view;

    public HomeCallBackListener(HomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            Log.v("URL_GET", "" + response.toString());
            // getInt throws JSONException when status_code is missing or not numeric, which lands
            // in the first catch and shows the exception dialog.
            int success = response.getInt("status_code");
            String message = response.getString("message");
            if (success == 200) {
                Toasty.normal(fragment.context, "" + message,
                        Toast.LENGTH_LONG).show();

                // The "time" value is used as the post delay in milliseconds; for example 5000
                // runs the help-text update five seconds later.
                fragment.refreshInterval = (int) response.getInt("time");
                // Both views are stored on the fragment before the delayed task is posted, so they
                // are already set whenever that task runs.
                fragment.tvCallBack = view.findViewById(R.id.tvCallBack);
                fragment.tvNeedHelp = view.findViewById(R.id.tvNeedHelp);
                // Handler() binds to the current thread's looper, and Volley delivers responses on
                // the main thread by default, so the delayed task also runs there.
                Handler mainHandler = new Handler();
                mainHandler.postDelayed(new HelpTextUpdater(this), fragment.refreshInterval);
                // Only city "1" parses the category tree; a null cityId throws here, and the
                // generic catch hides the loader without showing a dialog.
                if (fragment.cityId.equalsIgnoreCase("1")) {
                    LoadingHelper.hide();
                    fragment.areaId = String.valueOf(response.getInt("service_id"));
                    fragment.countryId = response.getString("vicinity");
                    fragment.extraInfo = response.getString("service_mode");
                    // A fresh list replaces any earlier one, so a repeated response does not
                    // append duplicate categories.
                    fragment.subCategories = new ArrayList<>();
                    JSONArray users = response.getJSONArray("all_categories_and_category_combinations");
                    for (int j = 0; j < (users.length()); j++) {
                        JSONObject subObj = users.getJSONObject(j);
                        LocationInfo model = new LocationInfo();
                        // Fields are mapped by use, not by name: image goes to name, name to
                        // address, subscription to score, id to rank, service_id to area,
                        // vehicle_type to kind and show_stores_status to landmark. The opt reads
                        // turn missing keys into "" or 0.
                        model.name = subObj.optString("category_image_for_mobile");
                        model.address = subObj.optString("name");
                        model.score = subObj.optInt("subscription");
                        model.rank = subObj.optInt("id");
                        model.area = subObj.optString("service_id");
                        model.kind = subObj.optInt("vehicle_type");
                        model.flatNo = fragment.extraInfo;
                        model.landmark = subObj.optString("show_stores_status");
                        // Unlike the opt reads above, a missing category_combinations array throws
                        // and abandons the whole list build.
                        JSONArray subArray = subObj.getJSONArray("category_combinations");
                        ArrayList<ContactDetails> newsInfoArray = new ArrayList<>();
                        for (int i = 0; i < subArray.length(); i++) {
                            JSONObject jo_inside = subArray.getJSONObject(i);
                            ContactDetails subModel = new ContactDetails();
                            subModel.phone = String.valueOf(jo_inside.getInt("category_id"));
                            // Optional keys fall back to the string "0"; a combination without
                            // main_service_id gets address "0", and one without admin_param gets
                            // email "0".
                            if (jo_inside.has("main_service_id")) {
                                subModel.address = String.valueOf(jo_inside.getInt("main_service_id"));
                            } else {
                                subModel.address = "0";
                            }
                            if (jo_inside.has("admin_param")) {
                                subModel.email = jo_inside.getString("admin_param");
                            } else {
                                subModel.email = "0";
                            }
                            jo_inside.getString("service_name");
                            subModel.lastName = jo_inside.getString("service_name");
                            subModel.firstName = String.valueOf(jo_inside.getInt("service_id"));
                            subModel.city = jo_inside.getString("mode");
                            newsInfoArray.add(subModel);
                        }
                        model.notes = newsInfoArray;
                        fragment.subCategories.add(model);
                        new ArrayList<>();
                    }
                    // Runs only after every category has been parsed, so the opened view sees the
                    // complete list.
                    fragment.openAllCategories(1);
                }
                LoadingHelper.hide();

            } else {
                LoadingHelper.hide();
                Toasty.warning(fragment.context, "" + message,
                        Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            LoadingHelper.hide();
            e.printStackTrace();
            new ExceptionDialog(fragment.context, 2).show(2);
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e2.getMessage());
            LoadingHelper.hide();
            e2.printStackTrace();
        }
    }
}
