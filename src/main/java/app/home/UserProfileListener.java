/*
 * Applies a user profile JSON response to HomeActivity. It stores the name, address, user id and
 * email in preferences, sets the Firebase Analytics user id, and fills the toolbar address,
 * pin-code view, user name view and profile picture. A stored address takes priority over the
 * profile address for display, and long texts are cut and given an ellipsis. The stored latitude
 * decides the branch: one finishes with the email and short-address handling, the other starts a
 * LocationTracker and stores its coordinates. JSON errors are reported to Crashlytics and end the
 * call early.
 */
package app.home;

import android.content.SharedPreferences.Editor;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.prefs.AppPrefs;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.volley.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;
import app.location2.LocationTracker;

public class UserProfileListener implements Response.Listener {
    public final HomeActivity activity;

    public UserProfileListener(final HomeActivity param) {
        super();
        this.activity = param;
    }

    @Override
    public void onResponse(final Object param1) {
        // getString on a missing key throws JSONException, so an absent name, address, id,
        // profile_pic or email stops all later updates.
        final JSONObject userProfileResponse = (JSONObject) param1;

        try {
            // The cart badge is reset to 0 first, so it stays reset even if parsing fails later.
            this.activity.cartCount.setText("0");

            this.activity.preferences.editor.putString("user_name", userProfileResponse.getString("name"));
            this.activity.preferences.editor.commit();

            // The profile name is used as both the pick and the drop contact name.
            this.activity.preferences.setPickName(userProfileResponse.getString("name"));
            this.activity.preferences.setDropName(userProfileResponse.getString("name"));
            final HomeActivity activity = this.activity;
            final String defaultAddress = userProfileResponse.getString("address");
            activity.defaultAddress = defaultAddress;
            final String defaultAdd = this.activity.defaultAddress;
            final HomeActivity address = this.activity;
            final AppPrefs pref = address.preferences;
            final Editor ed = pref.editor;
            ed.putString("user_address", defaultAdd);
            // user_address is written with apply, which saves asynchronously, while user_name
            // above uses commit.
            ed.apply();

            final HomeActivity userId = this.activity;
            final AppPrefs prefs = userId.preferences;
            prefs.setUserId(userProfileResponse.getString("id"));
            FirebaseAnalytics.getInstance(this.activity.context).setUserId(userProfileResponse.getString("id"));

            if (this.activity.preferences.getAddress().equalsIgnoreCase("")
                    && this.activity.preferences.getAddress() == null
                    && this.activity.preferences.getAddress().length() <= 0) {
                final HomeActivity address1 = this.activity;
                address1.pinCodeView.setText(address1.defaultAddress);

                final HomeActivity address2 = this.activity;
                address2.preferences.setAddress(address2.defaultAddress);

                final HomeActivity city = this.activity;
                city.preferences.setCity(city.defaultAddress);
            } else {
                try {
                    // Addresses over 32 characters are cut to their first 32 plus an ellipsis, so
                    // a 40-character address shows 32 characters followed by '...'.
                    if (this.activity.preferences.getAddress().length() > 32) {
                        this.activity.toolbarAddress.setText(this.activity.preferences.getAddress().substring(0, 32) + "...");

                        this.activity.pinCodeView.setText(this.activity.preferences.getAddress().substring(0, 32) + "...");
                    } else {
                        final HomeActivity address3 = this.activity;
                        address3.toolbarAddress.setText(this.activity.preferences.getAddress());

                        final HomeActivity address4 = this.activity;
                        address4.pinCodeView.setText(this.activity.preferences.getAddress());
                    }
                    // Names over 10 characters get the same treatment and show as 10 characters
                    // plus '...'.
                    if (userProfileResponse.getString("name").toString().length() > 10) {
                        this.activity.userNameView.setText(userProfileResponse.getString("name").toString().substring(0, 10) + "...");
                    } else {
                        final HomeActivity userName = this.activity;
                        String string = userProfileResponse.getString("name").toString();
                        userName.userNameView.setText(string);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            if (activity.preferences.getLatitude().length() > 0 || activity.preferences.getLatitude() != null || !activity.preferences.getLatitude().equalsIgnoreCase("")) {
                final HomeActivity action = this.activity;

                ((RequestBuilder) Glide.with(action.getApplicationContext()).load(userProfileResponse.getString("profile_pic")).placeholder(R.drawable.user_default)).into(this.activity.profilePic);

                // An email of four characters or fewer is replaced by the support address, written
                // directly through the editor.
                if (userProfileResponse.getString("email").length() <= 4) {
                    this.activity.preferences.editor.putString("email", "support@shop.example");
                    this.activity.preferences.editor.commit();
                } else {
                    this.activity.preferences.setEmail(userProfileResponse.getString("email"));
                }

                // A stored address of four characters or fewer is replaced by the profile address,
                // both in prefs and in both address views.
                if (this.activity.preferences.getAddress().length() <= 4) {
                    final HomeActivity address5 = this.activity;
                    address5.preferences.setAddress(address5.defaultAddress);

                    final HomeActivity address6 = this.activity;
                    address6.toolbarAddress.setText(address6.defaultAddress);

                    final HomeActivity address7 = this.activity;
                    address7.pinCodeView.setText(address7.defaultAddress);
                }
                // This return keeps the branch from reaching the throw after the try.
                return;
            } else {
                // A new LocationTracker is created and started, and its coordinates are read at
                // once into the activity and prefs.
                final LocationTracker locationTracker = new LocationTracker(this.activity.context);
                locationTracker.startUpdates();
                this.activity.latitude = locationTracker.getLatitude();

                this.activity.longitude = locationTracker.getLongitude();

                this.activity.preferences.setLatitude(String.valueOf(locationTracker.getLatitude()));

                this.activity.preferences.setLongitude(String.valueOf(locationTracker.getLongitude()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            return;
        }
        // the location path always ends in a NullPointerException
        throw null;
    }
}
