/*
 * Handles the server's reply to a city-list request for the sign-up screen. It parses the reply as
 * JSON. On success it appends each location to the activity's city list and binds that list to the
 * city spinner. A reply whose status is "Error" shows its message instead, and a parse failure is
 * only logged.
 */
package app.auth;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.auth.SignUpActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;

public class CityListResponseListener implements Response.Listener<String> {

    /**
     * Kept so the callback can reach the activity's cities list and spinner, and use the activity
     * as the toast and adapter context.
     */
    public final SignUpActivity activity;

    public CityListResponseListener(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    /**
     * Every reply dismisses the loader; an "Error" reply is printed to standard output and its
     * message is shown to the user.
     */
    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            System.out.println("aaaaaaaaaa   sucess "+response);
            System.out.println("aaaaaaaaaaaa   ststus  "+jsonObject.getString("status"));
            if (jsonObject.getString("status").equals("Error")) {
                String status = jsonObject.getString("status");
                String msg = jsonObject.getString("message");
                System.out.println("aaaaaaaaaaa  error  "+status+"   msg "+msg);
                LoadingHelper.dismiss();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            } else {
                String status = jsonObject.getString("status");
                // The status_code and message keys must be present, or getString throws a
                // JSONException and the spinner is never filled.
                String status_code = jsonObject.getString("status_code");
                String msg = jsonObject.getString("message");
                JSONArray locationArr = jsonObject.getJSONArray("locations");
                for (int i=0;i<locationArr.length();i++) {
                    String tempStr = locationArr.getString(i);
                    activity.cities.add(tempStr);
                }
                // Inserted at index 0 after the server entries are added, so the placeholder
                // becomes the spinner's first option. For example, a list that starts empty plus
                // locations [A, B] gives [Select City, A, B].
                activity.cities.add(0, "Select City");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.cities);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.spinnerCity.setAdapter(adapter);

                LoadingHelper.dismiss();
            }
        } catch (JSONException e) {
            LoadingHelper.dismiss();
            System.out.println("aaaaaaa  catchaa  " + e);
        }
    }
}
