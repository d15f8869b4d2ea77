/*
 * Runs the user profile screen. It binds the header views, loads the user record and the favourite
 * locations over Volley with a bearer token read from AppPrefs, and lets the user view or replace
 * the photo, edit name, email and city, change the password, or log out. Two dialogs are built
 * once in onCreateView and reused; the edit-profile and reset-password taps set dialogMode and
 * editing before showing them, and both submit buttons go through sendProfileUpdate, whose request
 * receives the fragment itself. All seven guarded tap handlers share lastClickTime, so a tap on
 * any of them within 1500 ms of an accepted tap on another is dropped.
 */
package com.bririno.pickdrop.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bririno.R;
import com.google.android.material.snackbar.Snackbar;

import app.prefs.VolleySingleton;
import app.auth2.ExceptionDialog;
import app.auth2.LogoutDialog;
import app.model.AddressItem;
import app.network.NetworkUtils;
import app.savedlocations.SavedLocationAdapter;
import app.pickdrop.screens.DefaultErrorListener;
import app.pickdrop.screens.EditProfileClickListener;
import app.pickdrop.screens.FavouriteLocationsListener;
import app.pickdrop.screens.ImageUploadRequest;
import app.pickdrop.screens.LocationsErrorListener;
import app.pickdrop.screens.LocationsResponseListener;
import app.pickdrop.screens.LoggingErrorListener;
import app.pickdrop.screens.ParamlessRequest;
import app.pickdrop.screens.ProfileErrorListener;
import app.pickdrop.screens.ProfileHeadersRequest;
import app.pickdrop.screens.ProfileImageUploadListener;
import app.pickdrop.screens.ProfileErrorListener;
import app.pickdrop.screens.ProfileUpdateListener;
import app.pickdrop.screens.ProfileUpdateRequest;
import app.pickdrop.screens.RemoveFavouriteResponseListener;
import app.prefs.LoadingHelper;
import app.prefs.AppPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

public class ProfileFragment extends Fragment {



    /**
     * Set in onAttach, filled from the activity's application context in onCreateView if still
     * null, and replaced with the application context in onDetach. The camera handler casts it to
     * Activity, so it must hold the attaching activity when that handler runs.
     */
    public Context context;

    /**
     * Filled only by loadUserProfile's response; until then the edit dialogs are opened with null
     * name and email.
     */
    public String userName;
    /**
     * May hold the literal text "null" when the server has no email; every reader compares against
     * that text rather than relying on a Java null alone.
     */
    public String userEmail;

    public AppPrefs sessionPrefs;

    /**
     * Overwritten by encodePhotoBytes each time a picked image comes back.
     */
    public String encodedPhoto = "";
    public String userMobile;

    public Dialog editNameEmailDialog, editPasswordDialog;
    /**
     * Set true whenever either edit dialog is opened; nothing in this class sets it back to false.
     */
    public boolean editing = false;

    public static final int UNSET = 0;
    /**
     * Becomes 1 when the name/email dialog opens and 2 when the password dialog opens; nothing
     * here resets it to UNSET, so it keeps the last dialog's mode.
     */
    public int dialogMode = UNSET;
    public TextView submitNameEmailText, submitPasswordText, resetPassText;
    public EditText fullNameInput, emailInput;
    public Spinner citySpinner;
    public TextView passNameText, passEmailText, currentPasswordText, newPasswordText;
    /**
     * Stays null until the profile response arrives, so the enlarged-photo dialog loads null
     * before that.
     */
    public String profilePicUrl = null;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * seven bound views below.
     */
    public Unbinder unbinder;
    /**
     * Filled by ProfileFragment_ViewBinding and set to null on unbind; the profile response checks
     * one of them for null to detect a destroyed view.
     */
    @BindView(R.id.clImgProfile) public CircleImageView imgProfile;
    @BindView(R.id.imgCameras) public AppCompatImageView imgCameras;
    @BindView(R.id.tvUsernameValueProfile) public AppCompatTextView tvUsernameValueProfile;
    @BindView(R.id.tvEmailValueProfile) public AppCompatTextView tvEmailValueProfile;
    @BindView(R.id.tvPhoneValueProfile) public AppCompatTextView tvPhoneValueProfile;
    @BindView(R.id.tvAddressValueProfile) public AppCompatTextView tvAddressValueProfile;
    @BindView(R.id.toolbar_logout) public AppCompatTextView toolbar_logout;
    public ArrayList<AddressItem> savedAddresses;
    public List<AddressItem> addressList;
    public RecyclerView savedAddressList;
    public SavedLocationAdapter adapter;
    public AppCompatTextView viewMoreText, editProfileText;
    public CardView savedAddressesCard;
    /**
     * Cleared before every serving-locations request so repeated edit taps do not pile up entries.
     */
    public List<String> servingLocationList;
    /**
     * Shared debounce clock for the guarded taps. Example: a tap accepted at 10000 ms elapsed
     * blocks any guarded tap at 11200 ms (1200 < 1500), while one at 11600 ms is accepted and
     * becomes the new reference.
     */
    public long lastClickTime = 0;

    /**
     * Receives the image picker's result because the picker is started with this fragment. On
     * success it decodes the returned file and uploads it; other result codes only show a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;

        if (resultCode == Activity.RESULT_OK) {


            File f = null;
            if (data != null) {
                String filePath = data.getStringExtra("extra.file_path");
                f = (filePath != null ? new File(filePath) : null);
            }

            String path;
            String filePath = null;
            if (data != null) {
                filePath = data.getStringExtra("extra.file_path");
            }
            path = filePath;
            // Only the name of this File is used: the current time in milliseconds followed by
            // .jpg, sent as the upload's file name; no file is created here.
            File _photo = new File(path, System.currentTimeMillis() + ".jpg");
            String filename = _photo.getName();
            // BitmapFactory.decodeFile returns null when the path cannot be decoded, and that null
            // is what is then handed to the upload request.
            bitmap = BitmapFactory.decodeFile(path);

            encodePhotoBytes();


            ImageUploadRequest strRequest = new ImageUploadRequest(ProfileFragment.this, Request.Method.POST, "https://backend.example/api/edit-profile", new ProfileUpdateListener(ProfileFragment.this), new ProfileErrorListener(ProfileFragment.this), filename, bitmap);
            // 55 s timeout with up to 4 retries; the 0.0 multiplier keeps every retry at 55 s, so
            // one upload can take up to five attempts, 275 s in all.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(55000,
                    4, 0.0f));
            VolleySingleton.getInstance(context).addToRequestQueue(strRequest);


        } else if (resultCode == 64) {
            // the image picker reported an error
            String error = data != null ? data.getStringExtra("extra.error") : null;
            Toast.makeText(context, error != null ? error : "Unknown Error!", Toast.LENGTH_SHORT).show();
        } else {
            // Reached for every other result code, including a cancelled picker.
            Toast.makeText(context, "some error", Toast.LENGTH_SHORT).show();
        }
    }

    // stores the Base64 form of a fresh, empty byte stream
    public String encodePhotoBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        encodedPhoto = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return encodedPhoto;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Volley queue, toasts, Glide and dialogs that run after this callback.
        this.context = context;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.profile_fragment, container, false);
        // Must run before any bound view is touched; the listeners set just below rely on
        // imgCameras, imgProfile and toolbar_logout being filled.
        unbinder = ButterKnife.bind(this, root);
        if (context == null)
            context = getActivity().getApplicationContext();
        // Created anew each time the view is built; request headers read the access token from it.
        sessionPrefs = new AppPrefs(context);


        // After the debounce it either shows a rationale toast or requests CAMERA with request
        // code 1, then starts the picker in the same tap without waiting for the permission
        // result.
        imgCameras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // preventing double clicks, using threshold of 1500 ms

                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)) {
                    //If the user has denied the permission previously your code will come to this block
                    Toast.makeText(context, "CAMERA permission allows us to Access CAMERA app", Toast.LENGTH_LONG).show();
                } else {
                    //ask for the permission
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 1);
                }

                // configure and launch the image picker
                com.github.dhaval2404.imagepicker.ImagePicker.with(ProfileFragment.this)
                        .crop()
                        .compress(800)
                        .maxResultSize(600, 600)
                        .start();
            }
        });


        // Both dialogs use getContext() rather than the stored context; their child views are
        // looked up at once so listeners can be attached further down.
        editNameEmailDialog = new Dialog(getContext(), R.style.DialogStyle);
        editPasswordDialog = new Dialog(getContext(), R.style.DialogStyle);
        editNameEmailDialog.setContentView(R.layout.dialog_edit_name_email);
        editPasswordDialog.setContentView(R.layout.dialog_edit_password);
        fullNameInput = editNameEmailDialog.findViewById(R.id.edit_full_name);
        citySpinner = editNameEmailDialog.findViewById(R.id.spnrCitySignUp);
        submitNameEmailText = editNameEmailDialog.findViewById(R.id.text_submit);
        emailInput = editNameEmailDialog.findViewById(R.id.edit_email);
        resetPassText = editNameEmailDialog.findViewById(R.id.text_reset_pass);
        passNameText = editPasswordDialog.findViewById(R.id.name_pass);
        passEmailText = editPasswordDialog.findViewById(R.id.pass_email);
        currentPasswordText = editPasswordDialog.findViewById(R.id.Current_Password);
        newPasswordText = editPasswordDialog.findViewById(R.id.New_Password);
        // Kept as a local and captured by the password submit handler for the match check.
        TextView confirmNewPasswordText = editPasswordDialog.findViewById(R.id.Confirm_New_Password);
        submitPasswordText = editPasswordDialog.findViewById(R.id.text_submit1);

        addressList = new ArrayList<>();
        savedAddressList = root.findViewById(R.id.recyclerSavedAddress);
        viewMoreText = root.findViewById(R.id.tvViewMore);
        editProfileText = root.findViewById(R.id.tvEditProfile);
        savedAddressesCard = root.findViewById(R.id.cardSavedAddresses);
        savedAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
        servingLocationList=new ArrayList<>();
        // Queued at once with no connectivity check, unlike loadUserProfile further down.
        loadFavouriteLocations();

        // getChildAt(0) is the selected item's view in the closed spinner; recolouring it on each
        // selection keeps the chosen city grey. The cast assumes that view is a TextView.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorTxtGreyLight));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to its full-screen editor, so
        // the dialog stays visible in landscape.
        fullNameInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        emailInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // rewrite the shared toast config, keeping typeface and size and turning both flags on


        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();
        sessionPrefs.setProfileOpened(true);

        // The logout button shows only when the stored value equals "1" ignoring case; a missing
        // key reads as "" and hides it.
        if(sessionPrefs.prefs.getString("logout_button_status", "").equalsIgnoreCase("1")) {
            toolbar_logout.setVisibility(View.VISIBLE);
        }else {
            toolbar_logout.setVisibility(View.GONE);
        }

        // The login flag is written and committed synchronously before the non-cancelable logout
        // dialog appears, so it is saved even if the process ends while that dialog is open.
        toolbar_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // preventing double clicks, using threshold of 1500 ms
                sessionPrefs.editor.putString("login", "0");
                sessionPrefs.editor.commit();
                LogoutDialog logoutDialog = new LogoutDialog(context);
                logoutDialog.dialog.show();
                logoutDialog.dialog.setCancelable(false);
            }
        });

        // Shows the current photo enlarged in an alert dialog, reusing the item-popup layout with
        // its title set to "Profile Photo"; Glide may serve it from memory or disk cache.
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // preventing double clicks, using threshold of 1500 ms
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.grocery_item_popup, null);
                builder.setView(dialogView);
                ImageView imgCart = dialogView.findViewById(R.id.item_image);
                TextView title = dialogView.findViewById(R.id.text_item);
                title.setText("Profile Photo");
                Glide.with(context)
                        .load(profilePicUrl)
                        .placeholder(context.getResources().getDrawable(R.drawable.user_default))
                        .apply(RequestOptions.skipMemoryCacheOf(false))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(imgCart);

                builder.setNeutralButton("cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert1 = builder.create();
                alert1.show();

            }
        });

        // Fetched once and captured by both submit handlers to close the keyboard before sending.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // An indefinite snackbar stays until dismissed, and the profile is not retried when the
        // connection returns.
        if (NetworkUtils.isConnected(getContext())) {
            loadUserProfile();
        } else {
            Snackbar.make(root, "No Internet Connection!", Snackbar.LENGTH_INDEFINITE).show();
        }

        // consume all touches on the root view
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        submitNameEmailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // preventing double clicks, using threshold of 1500 ms
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
                ProfileFragment.sendProfileUpdate(ProfileFragment.this);
            }
        });

        submitPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // preventing double clicks, using threshold of 1500 ms

                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
                // Compares the exact texts, so two empty fields count as a match and the update is
                // still sent.
                if (!newPasswordText.getText().toString().equals(confirmNewPasswordText.getText().toString())) {
                    Toast.makeText(context, "Passwords do not match", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProfileFragment.sendProfileUpdate(ProfileFragment.this);
            }
        });

        // The serving-locations request is queued before the connectivity check, so it goes out
        // even when the dialog is not shown, and the dialog may appear before its response
        // arrives.
        editProfileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // preventing double clicks, using threshold of 1500 ms

                servingLocationList.clear();
                Request<String> loggedJsonObjRequest=new ParamlessRequest(ProfileFragment.this,Request.Method.GET,"https://backend.example/api/get-serving-locations",new LocationsResponseListener(ProfileFragment.this),new LocationsErrorListener(ProfileFragment.this));

                loggedJsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(55000,
                        4, 0.0f));

                VolleySingleton.getInstance(context).getRequestQueue().add(loggedJsonObjRequest);

                if(NetworkUtils.isConnected(getContext()))
                {
                    dialogMode = 1;
                    editing = true;

                    fullNameInput.setText(userName);
                    // An absent or "null" email leaves the field with whatever it held before.
                    if (userEmail != null && !userEmail.equalsIgnoreCase("null"))
                        emailInput.setText(userEmail);

                    editNameEmailDialog.show();
                }
                else {
                    Snackbar.make(root, "No Internet Connection!", Snackbar.LENGTH_INDEFINITE).show();
                }

            }
        });

        // Opened from inside the name/email dialog, which is not dismissed, so the password dialog
        // appears on top of it.
        resetPassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // preventing double clicks, using threshold of 1500 ms
                dialogMode = 2;
                editing = true;

                passNameText.setText(userName);
                if (userEmail != null && !userEmail.equalsIgnoreCase("null"))
                    passEmailText.setText(userEmail);
                editPasswordDialog.show();
            }
        });



        return root;
    }


    /**
     * Shared by both submit buttons; the request gets the fragment, so it is static and reads no
     * instance state itself. With multiplier 10, Volley grows each timeout by ten times itself:
     * 55000 ms, then 605000 ms, then 6655000 ms, and so on for up to four retries.
     */
    public static void sendProfileUpdate(ProfileFragment fragment) {

        Request<com.android.volley.NetworkResponse> loggedJsonObjRequest=new ProfileUpdateRequest(fragment,Request.Method.POST, "https://backend.example/api/edit-profile",new ProfileImageUploadListener(fragment),new ProfileErrorListener(fragment));
        loggedJsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(55000,
                4, 10.0f));
        VolleySingleton.getInstance(fragment.context).addToRequestQueue(loggedJsonObjRequest);
    }



    @Override
    public void onDestroyView() {
        // Guarded because onCreateView may not have reached ButterKnife.bind; after unbind, late
        // responses find the bound views null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Swaps in the application context so callbacks that arrive after detach still have a
        // Context that outlives the activity.
        context = getActivity().getApplicationContext();
    }
    /**
     * Requests the favourite locations and hands the response to FavouriteLocationsListener with
     * this fragment; failures go only to the shared logging listener, with no loader involved.
     */
    public void loadFavouriteLocations() {



        String url = "https://backend.example/api/favourite-locations-get-two";



        JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.GET, url, null, new FavouriteLocationsListener(this), LoggingErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getHeaders() {
                // Built each time Volley sends the request, so the token read is the one current
                // at that moment.
                HashMap headers = new HashMap();
                if (sessionPrefs != null) {
                    headers.put("Authorization", "Bearer" + " " + sessionPrefs.getAccessToken());

                } else {
                    // When sessionPrefs is null an ExceptionDialog is shown and the request is
                    // sent with no Authorization header.
                    new ExceptionDialog(context, 1).show(0x1);
                }
                return headers;
            }
        };

        strRequest.setRetryPolicy(new DefaultRetryPolicy(55000,
                4, 0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(strRequest);
    }
    /**
     * Shows the loader, fetches the user record and fills the header views; both the success and
     * error paths hide the loader first.
     */
    public void loadUserProfile() {

        LoadingHelper.show(getContext());

        String url = "https://backend.example/api/user";


        JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                JSONObject jsonObject = (JSONObject)response;
                LoadingHelper.hide();
                // A null bound view means onDestroyView has already unbound, so the response is
                // dropped after hiding the loader.
                if (tvUsernameValueProfile == null) return;
                Log.d("jordans user data ",jsonObject.toString() );
                try {

                    // Each getString throws if its key is missing, which skips every later
                    // assignment and view update; values read before that point stay set.
                    sessionPrefs.setUserId(jsonObject.getString("id"));
                    userName = jsonObject.getString("name");
                    userEmail = jsonObject.getString("email");
                    userMobile = jsonObject.getString("mobile");

                    tvUsernameValueProfile.setText(userName);
                    // When the server has no email the field turns into a red "Update Email"
                    // prompt whose tap opens the edit flow.
                    if (!userEmail.equalsIgnoreCase("null"))
                        tvEmailValueProfile.setText(userEmail);
                    else
                    {
                        tvEmailValueProfile.setText("Update Email");
                        tvEmailValueProfile.setTextColor(context.getResources().getColor(R.color.redColor));
                        tvEmailValueProfile.setOnClickListener(new EditProfileClickListener(ProfileFragment.this));
                    }


                    // Kept for the enlarged-photo dialog opened by tapping the avatar.
                    profilePicUrl = jsonObject.getString("profile_pic");
                    tvPhoneValueProfile.setText(userMobile);
                    tvAddressValueProfile.setText(jsonObject.getString("address"));

                    Glide.with(context)
                            .load(jsonObject.getString("profile_pic"))
                            .placeholder(R.drawable.user_default)
                            .into(imgProfile);

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingHelper.hide();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {


                HashMap headers = new HashMap();
                // No null check here; this method is called from onCreateView only after
                // sessionPrefs has been created.
                headers.put("Authorization", "Bearer" + " " + sessionPrefs.getAccessToken());
                return headers;
            }
        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(55000,
                4, 0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(strRequest);
    }

    /**
     * Shows the loader and asks the server to remove the location whose id is sent as a query
     * parameter; the result goes to listeners that receive this fragment. No retry policy is set,
     * so the queue's default applies.
     */
    public final void removeFavouriteLocation(final int id)
    {


        LoadingHelper.show(getContext());
        VolleySingleton.getInstance(context).getRequestQueue().add(new ProfileHeadersRequest(this, Request.Method.GET, "https://backend.example/api/remove-favourite-locations?id="+id, new RemoveFavouriteResponseListener(this),new DefaultErrorListener(this)));
    }
}
