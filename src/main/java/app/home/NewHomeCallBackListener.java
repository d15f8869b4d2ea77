/*
 * Handles the reply to the home screen's callback request, which arrives as a JSONObject. On
 * status_code 200 it toasts the server message and schedules a LabelUpdateTask after the reply's
 * time delay. When the fragment's categoryFlag is "1", it also rebuilds the fragment's category
 * list from the reply and opens the category view. Any other status shows the message as a
 * warning. Every path, including both exception handlers, hides the shared loader.
 */
package app.home;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.NewHomeFragment;

import app.address.ContactDetails;
import app.auth2.ExceptionDialog;
import app.dashboard.items.LocationInfo;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class NewHomeCallBackListener implements Response.Listener {
    public final NewHomeFragment fragment;

    public final View view;

    public NewHomeCallBackListener(NewHomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void onResponse(Object response) {
        String logTag = "status_code";
        // The cast is inside the try, so a reply that is not a JSONObject ends in the generic
        // Exception handler: it is recorded and the loader is hidden, but no dialog is shown.
        JSONObject jresponse = (JSONObject) response;
        try {
            Log.v("URL_GET", "" + jresponse.toString());
            int statusCode = jresponse.getInt(logTag);
            String msg = jresponse.getString("message");
            if (statusCode == 200) {
                Toasty.normal(this.fragment.context, "" + msg, Toast.LENGTH_LONG).show();
                // postDelayed reads time as milliseconds, so a time of 3000 runs LabelUpdateTask
                // three seconds later.
                this.fragment.responseTime = jresponse.getInt("time");
                this.fragment.tvCallBack = (AppCompatTextView) this.view.findViewById(R.id.tvCallBack);
                this.fragment.tvNeedHelp = (AppCompatTextView) this.view.findViewById(R.id.tvNeedHelp);
                // The task is posted before the categories are parsed, so it still runs if that
                // parsing fails.
                new Handler().postDelayed(new LabelUpdateTask(this), this.fragment.responseTime);
                // categoryFlag must not be null. A null value throws inside the try and ends in
                // the generic handler, with no dialog.
                if (this.fragment.categoryFlag.equalsIgnoreCase("1")) {
                    LoadingHelper.hide();
                    this.fragment.serviceId = String.valueOf(jresponse.getInt("service_id"));
                    this.fragment.vicinity = jresponse.getString("vicinity");
                    this.fragment.serviceMode = jresponse.getString("service_mode");

                    // The list is replaced before parsing starts. If a JSONException occurs
                    // partway through, the list keeps only the categories read so far and
                    // openAllCategories is not called.
                    this.fragment.locationInfos = new ArrayList<>();

                    JSONArray jmainArray = jresponse.getJSONArray("all_categories_and_category_combinations");
                    for (int i = 0; i < jmainArray.length(); i++) {
                        JSONObject jobj = jmainArray.getJSONObject(i);
                        // JSON values go into LocationInfo fields with different names: the mobile
                        // image into name, the category name into address, subscription into
                        // score, id into rank, service_id into area, vehicle_type into kind and
                        // screen_redirection into landmark. The reply's service mode goes into
                        // flatNo. A missing key gives "" or 0.
                        LocationInfo location_info = new LocationInfo();
                        location_info.name = jobj.optString("category_image_for_mobile");
                        location_info.address = jobj.optString("name");
                        location_info.score = jobj.optInt("subscription");
                        location_info.rank = jobj.optInt("id");
                        location_info.area = jobj.optString("service_id");
                        location_info.kind = jobj.optInt("vehicle_type");
                        location_info.flatNo = this.fragment.serviceMode;
                        location_info.landmark = jobj.optString("screen_redirection");
                        location_info.title = jobj.optString("category_disabled"); // the category grid reads it ("1" = disabled)

                        // Unlike the opt reads above, category_combinations is required. A missing
                        // array fails the whole reply with a JSONException.
                        JSONArray jItemsArray = jobj.getJSONArray("category_combinations");
                        ArrayList<ContactDetails> listItems = new ArrayList<>();
                        for (int j = 0; j < jItemsArray.length(); j++) {
                            JSONObject jElementObj = jItemsArray.getJSONObject(j);
                            // Each combination is stored in ContactDetails: category_id in phone,
                            // main_service_id in address, admin_param in email, service_name in
                            // lastName, service_id in firstName and mode in city. category_id and
                            // service_id must be ints.
                            ContactDetails contact_details = new ContactDetails();
                            contact_details.phone = String.valueOf(jElementObj.getInt("category_id"));

                            // Main Service id
                            if (jElementObj.has("main_service_id")) {
                                // A combination without main_service_id gets address "0", and one
                                // without admin_param gets email "0" in the same way.
                                contact_details.address = String.valueOf(jElementObj.getInt("main_service_id"));
                            } else {
                                contact_details.address = "0";
                            }
                            if (jElementObj.has("admin_param")) {
                                contact_details.email = jElementObj.getString("admin_param");
                            } else {
                                contact_details.email = "0";
                            }
                            String str = jElementObj.getString("service_name");
                            contact_details.lastName = jElementObj.getString("service_name");
                            contact_details.firstName = String.valueOf(jElementObj.getInt("service_id"));
                            contact_details.city = jElementObj.getString("mode");

                            listItems.add(contact_details);
                        }
                        location_info.notes = listItems;
                        this.fragment.locationInfos.add(location_info);

                        new ArrayList<>();
                    }
                    this.fragment.openAllCategories(1);
                }
                LoadingHelper.hide();
            } else {
                LoadingHelper.hide();
                Toasty.warning(this.fragment.context, "" + msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A JSON error is recorded in Crashlytics under the api_catch_exception key and opens
            // ExceptionDialog variant 2. Other exceptions below are recorded the same way, but no
            // dialog is shown.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            LoadingHelper.hide();
            e.printStackTrace();
            new ExceptionDialog(this.fragment.context, 2).show(2);
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e2.getMessage());
            LoadingHelper.hide();
            e2.printStackTrace();
        }
    }
}
