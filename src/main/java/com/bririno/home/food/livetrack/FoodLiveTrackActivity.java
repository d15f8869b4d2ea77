/*
 * Shows a live tracking screen for one order. The order id comes from preferences, and
 * fetchLiveTrack polls a tracking endpoint with a bearer token. Each response fills a status list
 * and an ETA line, picks two map markers and a driving route by service_id, de_status and whether
 * de_id is empty, then sets which of the cancel and call panels appear. The markers live in two
 * fields that onMapReady reads after getMapAsync, while DirectionsDownloadTask fetches directions
 * and hands the body to RouteParserTask, which draws the polyline. A non-empty time_to_refresh
 * starts LiveTrackLocationService, whose onTick clears the map and fetches again; onDestroy stops
 * that service.
 */
package com.bririno.home.food.livetrack;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.PictureInPictureParams;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.orders.livetrack.LiveTrackLocationService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.auth2.ExceptionDialog;
import app.food.livetrack.BearerTokenRequest;
import app.food.livetrack.CallBridgeRequest;
import app.food.livetrack.CallDriverResponseListener;
import app.food.livetrack.CancelOrderClickListener;
import app.food.livetrack.ContactDriverErrorListener;
import app.food.livetrack.DismissOnClickListener;
import app.food.livetrack.ReasonSelectClickListener;
import app.food.livetrack.CallBridgeResponseListener;
import app.food.livetrack.TrackerHideLoaderErrorListener;
import app.detail.DataParser;
import app.model.TrackModel;
import app.network.NetworkUtils;
import app.prefs.AppPrefs;
import app.prefs.ListDividerDecoration;
import app.prefs.VolleySingleton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the map-ready callback for SupportMapFragment and as the tick listener that
 * LiveTrackLocationService is configured with, so the map and the refresh loop both call back into
 * this one instance. State is kept in public fields that the response handler overwrites on each
 * poll. Nothing resets them between polls, so a field that a later response does not touch keeps
 * the value an earlier response gave it.
 */
public class FoodLiveTrackActivity  extends AppCompatActivity implements OnMapReadyCallback, LiveTrackLocationService.TrackTickListener {
    public static final int defaultIndex = 0;

    /**
     * Panel of order details that onPictureInPictureModeChanged hides while the activity is in
     * picture-in-picture mode and shows again on leaving it, so the small window shows only the
     * map.
     */
    public RelativeLayout trackDetailsLayout;
    public SupportMapFragment mapFragment;
    /**
     * Set only in onMapReady, so it stays null until the first getMapAsync call has completed.
     * onTick checks for null before clearing; RouteParserTask draws the route polyline on it and
     * needs it set by the time a route is ready.
     */
    public GoogleMap map;
    public RecyclerView statusList;
    public AppCompatTextView etaText;
    public RelativeLayout cancelOrderLayout;
    public RelativeLayout callLayout;
    public AppCompatTextView cancelOrderText;
    public FragmentManager fragmentManager;
    /**
     * Options for the first marker: the pickup point while de_id is empty under status 701,
     * otherwise the partner position from de_lat and de_lng. onMapReady adds it and centres the
     * camera on it, and every directions request in the handler uses its position as the origin.
     */
    public MarkerOptions deliveryMarker;
    /**
     * Options for the second marker, which every directions request in the handler uses as the
     * destination; depending on the branch it sits on pick_location or drop_location. The handler
     * writes both marker fields before getMapAsync so onMapReady reads a pair built from the same
     * response.
     */
    public MarkerOptions dropMarker;
    /**
     * Read once in onCreate from the fooduid preference and appended to the tracking URL on every
     * poll. If nothing is stored, the default is an empty string and the request goes out with an
     * empty order_id parameter.
     */
    public String orderId;
    /**
     * Preferences wrapper that supplies the stored order id, the access token for the
     * Authorization header, and the live track flag written in onCreate.
     */
    public AppPrefs session;
    /**
     * Parsed from the comma-separated pick_location and drop_location strings. Each branch fills
     * only the pair it needs, so the other pair may still hold values from an earlier response, or
     * 0.0 if never set.
     */
    public double pickLat, pickLng, dropLat, dropLng;
    /**
     * delivery_boy_mobile from the latest response; the handler stores it but the shown code does
     * not read it again.
     */
    public String deliveryBoyMobile;
    /**
     * de_status from the latest response, compared as text, ignoring case, against the codes in
     * the marker branches and in the button logic. It is assigned before the status_code check, so
     * even a rejected response changes it.
     */
    public String deliveryStatus;
    /**
     * service_id from the latest response; selects which of the five marker branch sets runs. A
     * value outside 1, 2, 3, 4, 9, 11 and 16 builds no markers, but the button logic still runs.
     */
    public String serviceId;
    /**
     * de_lat and de_lng kept as the raw server strings and parsed with Double.parseDouble only in
     * branches that place the partner marker; an empty or non-numeric value there throws
     * NumberFormatException, which the outer catch turns into ExceptionDialog.
     */
    public String deliveryLat;
    public String deliveryLng;
    /**
     * time_to_refresh as raw text. When non-empty it is handed to
     * LiveTrackLocationService.configure after each accepted response; when empty, no service
     * start happens for that response.
     */
    public String refreshTime;
    /**
     * Number dialled by callDeliveryPartner; the constructor sets it to "0" and no shown code
     * assigns it afterwards.
     */
    public String phoneNumber;
    public String note;
    /**
     * The activity itself, stored in the constructor and used for toasts, dialogs, adapters,
     * resources, intents and the Volley queue, including from the inner adapter and task classes
     * and the static helpers.
     */
    public Context context;


    /**
     * Field defaults are set here, before onCreate runs, so context already refers to this
     * activity when onCreate builds AppPrefs and when any listener fires.
     */
    public FoodLiveTrackActivity() {
        new LatLng(17.4400802, 78.3489168);
        new LatLng(17.5169014, 78.3428304);
        phoneNumber = "0";
        note = "";
        context = this;
    }


    /**
     * Builds the screen and starts the first poll. The live track flag is set to false before any
     * request goes out. Views are looked up once and kept in fields, because the response handler
     * and the adapters reach them again on every poll.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_live_track);
        getSupportActionBar().hide();
        session = new AppPrefs(context);
        // Empty string is the default when no fooduid is stored; the value is not checked before
        // it is used in the tracking URL.
        orderId = session.prefs.getString("fooduid", "");
        new ArrayList<>();
        session.setLiveTrackFlag(Boolean.FALSE);
        fragmentManager  = getSupportFragmentManager();

        statusList = findViewById(R.id.recyclerview_order_status_list);
        etaText = findViewById(R.id.tv_eta_timing);
        cancelOrderLayout = findViewById(R.id.rl_cancel_order);
        callLayout = findViewById(R.id.rl_call_delivery_partner);
        RelativeLayout trackOrderLayout = findViewById(R.id.rl_track_order);
        FrameLayout mapLayout = findViewById(R.id.framelayout_map);
        cancelOrderText = findViewById(R.id.textview_cancel_order);
        trackDetailsLayout = findViewById(R.id.rl_track_details);
        LinearLayout mockPlayerLayout = findViewById(R.id.frame_mock_player);
        // INVISIBLE rather than GONE keeps the space of both panels in the layout until the first
        // accepted response picks GONE or VISIBLE for each.
        cancelOrderLayout.setVisibility(View.INVISIBLE);
        callLayout.setVisibility(View.INVISIBLE);

        // A fetch is only attempted when NetworkUtils reports a connection. Offline, the user sees
        // a toast and nothing is queued, so the refresh service is not started either, because
        // that start only happens inside an accepted response.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            // The thread only builds the Volley request and adds it to the queue; the network call
            // itself runs in Volley's own dispatch threads, so this thread ends almost at once.
            Thread thread = new  Thread(new Runnable() {
                @Override
                public void run() {
                    fetchLiveTrack();
                }
            });
            thread.start();
        }else{
            Toast.makeText(context, "No Internet Connection!!",    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTick() {
        // This clears every marker and the route before the refetch. The response then adds them
        // again through getMapAsync and the directions tasks. A tick that arrives before
        // onMapReady has set map skips the clear.
        if (map != null) {
            map.clear();
        }
        // Same connection check and worker thread as in onCreate. When offline, this tick has
        // already cleared the markers and route above but queues no fetch, so the map stays empty
        // until a later tick succeeds.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            Thread thread = new  Thread(new Runnable() {
                @Override
                public void run() {
                    fetchLiveTrack();
                }
            });
            thread.start();
        }else{
            Toast.makeText(getApplicationContext(), "No Internet Connection!!",    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called after the getMapAsync in the response handler, so every accepted poll re-adds the two
     * markers currently held in the fields. The camera jumps without animation to deliveryMarker
     * at zoom 12. Any exception, for example when no marker has been built yet, is printed and the
     * map is left as it is; map is still assigned first, so onTick and RouteParserTask can use it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            map = googleMap;
            googleMap.addMarker(deliveryMarker);
            map.addMarker(dropMarker);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(deliveryMarker.getPosition(), 12.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Wired to the call panel's click by the response handler. Sends an authenticated GET for the
     * partner's contact; CallDriverResponseListener gets this activity and the order id, and
     * TrackerHideLoaderErrorListener handles failure. The order id is concatenated into the query
     * string as it is, without encoding.
     */
    public void requestDeliveryBoyContact(String orderId) {
        String url = "https://api.delivery.example/api/get-delivery-boy-contact2?order_id=" + orderId;
        BearerTokenRequest bearerRequest = new BearerTokenRequest(
                this,
                Request.Method.GET,
                url,
                null,  // No request body for GET request
                new CallDriverResponseListener(this, orderId),
                new TrackerHideLoaderErrorListener(this)
        );

        // DefaultRetryPolicy(55000, 4, 0): each attempt may wait 55 s, and with a backoff
        // multiplier of 0 the timeout never grows. A silent server therefore costs up to 5
        // attempts, about 275 s, before the error listener runs.
        bearerRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        VolleySingleton.getInstance(context).getRequestQueue().add(bearerRequest);
    }



    /**
     * One poll of the tracking endpoint. The request carries the session's bearer token, and the
     * response listener does all the work: it parses the payload, updates the list and ETA,
     * chooses markers and a route by service_id and de_status, sets the panels, and re-arms the
     * refresh service. Both failure paths, an exception inside the listener and a Volley error,
     * end in ExceptionDialog.
     */
    public void fetchLiveTrack(){

        String url = "https://api.delivery.example/api/livetrack-two?order_id="+orderId;
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("morgans location track", response.toString());
                    // Values read here and then discarded still matter: getString throws
                    // JSONException when a key is missing, so every one of these keys must be
                    // present or the whole response is rejected through the JSONException catch
                    // below, before any field after the missing key is assigned.
                    response.getString("status");
                    String resp_status_code = response.getString("status_code");
                    deliveryStatus = response.getString("de_status");
                    response.getString("de_status_message");
                    String resp_de_id = response.getString("de_id");
                    response.getString("message");
                    response.getString("delivery_boy_name");
                    deliveryBoyMobile = response.getString("delivery_boy_mobile");
                    String resp_eta_timing = response.getString("eta_timing");
                    String resp_order_id = response.getString("order_id");
                    serviceId = response.getString("service_id");
                    response.getString("service_name");
                    String resp_pick_location = response.getString("pick_location");
                    String resp_drop_location = response.getString("drop_location");
                    String resp_from_location = response.getString("from_location");
                    String resp_to_location = response.getString("to_location");
                    deliveryLat = response.getString("de_lat");
                    deliveryLng = response.getString("de_lng");
                    response.getString("cancle_order_button");
                    // Captured by the cancel click listener further down, so the reasons a dialog
                    // shows come from the response that installed that listener.
                    JSONArray predefined_texts = response.getJSONArray("cancellation_reason_predefined_texts");

                    // One TrackModel per tracking_details entry, in server order; each entry must
                    // carry track_id, track_status and track_reason or the whole response fails.
                    // An empty array gives an empty list, which the UI update below skips, leaving
                    // the previous list on screen.
                    final List<TrackModel> trackList = new ArrayList<>();
                    JSONArray trackingDetails = response.getJSONArray("tracking_details");

                    for (int i = 0; i < trackingDetails.length(); i++) {
                        TrackModel trackModel = new TrackModel();
                        JSONObject trackObj = trackingDetails.getJSONObject(i);
                        trackModel.setTrackId(trackObj.getString("track_id"));
                        trackModel.setTrackStatus(trackObj.getString("track_status"));
                        trackModel.setTrackReason(trackObj.getString("track_reason"));
                        trackList.add(trackModel);
                    }

                    // Read before the status check, so refreshTime, like deliveryStatus, serviceId
                    // and the partner coordinates above, is overwritten even when status_code is
                    // not 200.
                    refreshTime = response.getString("time_to_refresh");
                    // The key is read as vechile_type. Only the service_id 3 branches use the
                    // value, to choose between the bike and car icons for the partner marker.
                    String resp_vehicle_type = response.getString("vechile_type");
                    // Only the text 200 passes. Any other code ends the handler here: no list or
                    // ETA update, no new markers, no panel change and no service start, while the
                    // fields assigned above keep the new values.
                    if (!resp_status_code.equalsIgnoreCase("200")) {
                        return;
                    }
                    // Posts the list and ETA update to the UI thread. trackList and
                    // resp_eta_timing are locals of this response, so a later poll cannot change
                    // what this runnable shows; exceptions inside are printed without any dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An empty eta_timing leaves the previous ETA text unchanged
                                // instead of clearing it.
                                if (!TextUtils.isEmpty(resp_eta_timing)) {
                                    etaText.setText("ETA : " + resp_eta_timing);
                                }
                                if (trackList.size() > 0) {
                                    // A new adapter is built per response rather than updating the
                                    // old one. setLayoutManager also runs each time, but a divider
                                    // is added only while none exists, so repeated polls do not
                                    // stack dividers under each row.
                                    RecyclerView.Adapter adapter = new TrackStatusAdapter(trackList);
                                    statusList.invalidate();
                                    statusList.setHasFixedSize(true);
                                    statusList.setLayoutManager(new LinearLayoutManager(context));

                                    if (statusList.getItemDecorationCount() == 0) {
                                        statusList.addItemDecoration(new ListDividerDecoration(context));
                                    }
                                    statusList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });


                    // Marker setup is chosen first by service_id, then by de_status and whether
                    // de_id is empty. Each building branch runs the same steps: split and parse
                    // coordinates, build both markers, start the directions download from
                    // deliveryMarker to dropMarker, then request the map. A service_id or
                    // de_status without a branch builds nothing and calls no getMapAsync, so after
                    // an onTick clear the map stays empty for that poll.
                    if (serviceId.equalsIgnoreCase("1")){

                        // With no partner assigned the first marker is the pickup point and the
                        // second the drop point, so the route runs pickup to drop. Worked split:
                        // "12.5,77.25" with limit 2 gives ["12.5", "77.25"]. A value without a
                        // comma gives one element and index 1 throws, and "12.5,77.25,3" gives
                        // ["12.5", "77.25,3"], which parseDouble rejects. These parses sit outside
                        // the inner try, so such failures reach the outer catch and
                        // ExceptionDialog.
                        if (deliveryStatus.equalsIgnoreCase("701") && resp_de_id.equals("")) {
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            // This try covers only marker building and the directions task; if it
                            // throws, the getMapAsync below still runs and onMapReady adds
                            // whatever the marker fields hold, possibly markers from an earlier
                            // response.
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("PickUp  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1))
                                        .snippet(resp_from_location);
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                // The URL is built here, but the download runs in
                                // DirectionsDownloadTask's background step and the drawing in
                                // RouteParserTask, so nothing orders the route against the markers
                                // that getMapAsync adds.
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The fragment is looked up again on every accepted response; if
                            // R.id.map finds no fragment, the getMapAsync call throws and the
                            // outer catch shows ExceptionDialog.
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }else if(deliveryStatus.equalsIgnoreCase("701") && !resp_de_id.equals("")){
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Pick Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);
                        }
                        else if(deliveryStatus.equalsIgnoreCase("702") && !resp_de_id.equals("")){

                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Pick Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }

                        else if(deliveryStatus.equalsIgnoreCase("718") && !resp_de_id.equals("")){
                            String[] DropLatlng = resp_drop_location.split(",", 2);

                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }

                        else if(deliveryStatus.equalsIgnoreCase("719") && !resp_de_id.equals("")){
                            String[] DropLatlng = resp_drop_location.split(",", 2);

                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }

                        else if(deliveryStatus.equalsIgnoreCase("716") || (deliveryStatus.equalsIgnoreCase("715") && !resp_de_id.equals(""))){
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Pick Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);
                        }

                        else if (deliveryStatus.equalsIgnoreCase("703")) {
                            // Opens the orders list over home, as OrderPlacedDialog does, and ends
                            // this screen. No new markers are built for this status.
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("open", "orders");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }

                    }

                    else if (serviceId.equalsIgnoreCase("3")){

                        // Service 3 handles 701, 702 and 718 like service 1, but picks the partner
                        // icon from vechile_type, and 715, 716 and 717 share one branch routing to
                        // the drop point. Status 719 has no branch in this service, so it builds
                        // no markers.
                        if (deliveryStatus.equalsIgnoreCase("701") && resp_de_id.equals("")) {
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("PickUp  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1))
                                        .snippet(resp_from_location);
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }else if(deliveryStatus.equalsIgnoreCase("701") && !resp_de_id.equals("")){
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                // The partner's marker icon depends on the vehicle type
                                if (resp_vehicle_type.equalsIgnoreCase("bike")) {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                            .snippet("");
                                } else if (resp_vehicle_type.equalsIgnoreCase("car")) {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_boy_car_icon))
                                            .snippet("");
                                } else {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                            .snippet("");
                                }
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Pick Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);
                        }
                        else if(deliveryStatus.equalsIgnoreCase("702") && !resp_de_id.equals("")){
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                // Vehicle type is compared ignoring case: "Car" or "CAR" selects
                                // the car icon, "bike" the bike icon, and any other text,
                                // including an empty string, falls back to the bike icon.
                                if (resp_vehicle_type.equalsIgnoreCase("bike")) {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                            .snippet("");
                                } else if (resp_vehicle_type.equalsIgnoreCase("car")) {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_boy_car_icon))
                                            .snippet("");
                                } else {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                            .snippet("");
                                }
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Pick Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }

                        else if(deliveryStatus.equalsIgnoreCase("718") && !resp_de_id.equals("")){
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                if (resp_vehicle_type.equalsIgnoreCase("bike")) {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                            .snippet("");
                                } else if (resp_vehicle_type.equalsIgnoreCase("car")) {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_boy_car_icon))
                                            .snippet("");
                                } else {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                            .snippet("");
                                }
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }

                        else if((deliveryStatus.equalsIgnoreCase("715") || deliveryStatus.equalsIgnoreCase("716") || deliveryStatus.equalsIgnoreCase("717")) && !resp_de_id.equals("")){
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                if (resp_vehicle_type.equalsIgnoreCase("bike")) {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                            .snippet("");
                                } else if (resp_vehicle_type.equalsIgnoreCase("car")) {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_boy_car_icon))
                                            .snippet("");
                                } else {
                                    deliveryMarker = new MarkerOptions()
                                            .position(new LatLng(deLat, deLng))
                                            .title("DE  Location")
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                            .snippet("");
                                }
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }
                        else if (deliveryStatus.equalsIgnoreCase("703")) {

                            // For this service home opens My Drives instead of My Orders.
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("open", "mydrives");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        }

                    }else if (serviceId.equalsIgnoreCase("11")){



                        // For service 11 with no partner, both markers are built at the pickup
                        // point with the same icon, the second with empty title and snippet. The
                        // directions request therefore has identical origin and destination, and
                        // the camera centres on the pickup.
                        if (deliveryStatus.equalsIgnoreCase("701") && resp_de_id.equals("")) {
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("PickUp  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1))
                                        .snippet(resp_from_location);
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1))
                                        .snippet("");
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }else if(deliveryStatus.equalsIgnoreCase("701") && !resp_de_id.equals("")){
                            // From here service 11 has one branch per status with a partner: 701,
                            // 702 and 715 route from the partner to pick_location, 716 and 717 to
                            // drop_location. Statuses 718 and 719 have no branch in this service.
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);
                        }
                        else if(deliveryStatus.equalsIgnoreCase("702") && !resp_de_id.equals("")){
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }
                        else if(deliveryStatus.equalsIgnoreCase("715") && !resp_de_id.equals("")){
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }
                        else if(deliveryStatus.equalsIgnoreCase("716") && !resp_de_id.equals("")){
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }
                        else if(deliveryStatus.equalsIgnoreCase("717") && !resp_de_id.equals("")){
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        }
                        else if (deliveryStatus.equalsIgnoreCase("703")) {
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("open", "orders");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        }
                    }

                    else if (serviceId.equalsIgnoreCase("4") || serviceId.equalsIgnoreCase("9") || serviceId.equalsIgnoreCase("16")) {

                        // Services 4, 9 and 16 share one branch set. With no partner both markers
                        // sit at the pickup point, as in service 11; with a partner, 701 and 715
                        // route to the pickup, 718 and 719 to the drop point. Statuses 702, 716
                        // and 717 have no branch here, and 703 leaves the screen only when
                        // service_id is 16.
                        if (deliveryStatus.equalsIgnoreCase("701") && resp_de_id.equals("")) {
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("PickUp  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1))
                                        .snippet(resp_from_location);
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1))
                                        .snippet("");
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        } else if (deliveryStatus.equalsIgnoreCase("701") && !resp_de_id.equals("")) {
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Pick Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);
                        } else if (deliveryStatus.equalsIgnoreCase("715") && !resp_de_id.equals("")) {

                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Pick Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);


                        } else if (deliveryStatus.equalsIgnoreCase("718") && !resp_de_id.equals("")) {
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        } else if (deliveryStatus.equalsIgnoreCase("719") && !resp_de_id.equals("")) {
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        } else if (deliveryStatus.equalsIgnoreCase("703") && serviceId.equalsIgnoreCase("16")) {
                            // Opens the orders list over home and ends this screen
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("open", "orders");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }

                    else if (serviceId.equalsIgnoreCase("2")) {

                        // Service 2 follows the 4, 9 and 16 set: pickup-only markers while
                        // unassigned, partner to pickup for 701 and 715, partner to drop for 718
                        // and 719, and 703 returns to the orders list without any extra condition.
                        if (deliveryStatus.equalsIgnoreCase("701") && resp_de_id.equals("")) {
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("PickUp  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1))
                                        .snippet(resp_from_location);
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1))
                                        .snippet("");
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        } else if (deliveryStatus.equalsIgnoreCase("701") && !resp_de_id.equals("")) {
                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Pick Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);
                        } else if (deliveryStatus.equalsIgnoreCase("715") && !resp_de_id.equals("")) {

                            String[] PickLatlng = resp_pick_location.split(",", 2);
                            resp_drop_location.split(",", 2);
                            pickLat = Double.parseDouble(PickLatlng[0]);
                            pickLng = Double.parseDouble(PickLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(pickLat, pickLng))
                                        .title("Pick Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_from_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);


                        } else if (deliveryStatus.equalsIgnoreCase("718") && !resp_de_id.equals("")) {
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        } else if (deliveryStatus.equalsIgnoreCase("719") && !resp_de_id.equals("")) {
                            String[] DropLatlng = resp_drop_location.split(",", 2);
                            dropLat = Double.parseDouble(DropLatlng[0]);
                            dropLng = Double.parseDouble(DropLatlng[1]);
                            double deLat = Double.parseDouble(deliveryLat);
                            double deLng = Double.parseDouble(deliveryLng);
                            try {
                                deliveryMarker = new MarkerOptions()
                                        .position(new LatLng(deLat, deLng))
                                        .title("DE  Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6))
                                        .snippet("");
                                dropMarker = new MarkerOptions()
                                        .position(new LatLng(dropLat, dropLng))
                                        .title("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3))
                                        .snippet(resp_to_location);
                                String directionsUrl = buildDirectionsUrl(FoodLiveTrackActivity.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsDownloadTask().execute(directionsUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(FoodLiveTrackActivity.this);

                        } else if (deliveryStatus.equalsIgnoreCase("703")) {
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("open", "orders");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        }
                    }

                    // Cancel and call buttons depend on the delivery status
                    if (deliveryStatus.equalsIgnoreCase("701") && resp_de_id.equals("")) {
                        cancelOrderLayout.setVisibility(View.VISIBLE);
                        cancelOrderText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                        cancelOrderText.setTextColor(context.getResources().getColor(R.color.white));
                        callLayout.setVisibility(View.GONE);
                        // ETA is hidden while no partner is assigned and made visible by both call
                        // branches; in the branch that hides both panels, the ETA keeps whatever
                        // visibility the previous response set.
                        etaText.setVisibility(View.INVISIBLE);
                        // The listener is replaced on every accepted 701 response without a de_id,
                        // and each click builds a fresh bottom sheet. The dialog is not
                        // cancelable, so back presses and taps outside do not close it; only the
                        // close image's DismissOnClickListener and the reason button's listener
                        // act on it.
                        cancelOrderLayout.setOnClickListener(v -> {
                            BottomSheetDialog dialog = new BottomSheetDialog(context, 0);
                            dialog.setContentView(R.layout.dialog_reason_cancel_new);
                            dialog.setCancelable(false);
                            Button reasonButton = (Button) dialog.findViewById(R.id.btn_reason);
                            RecyclerView reasonList = (RecyclerView) dialog.findViewById(R.id.recyclerview_cancel_order_status_list);
                            ((ImageView) dialog.findViewById(R.id.img_close))
                                    .setOnClickListener(new DismissOnClickListener(FoodLiveTrackActivity.this, dialog));
                            try {
                                // Each array entry is cast to String. A non-string entry throws
                                // ClassCastException, caught below, before the adapter is set, so
                                // the dialog still opens with no reasons; an empty array likewise
                                // opens it with an empty list.
                                ArrayList<String> reasons = new ArrayList<>();
                                for (int i = 0; i < predefined_texts.length(); i++) {
                                    reasons.add((String) predefined_texts.get(i));
                                }
                                if (reasons.size() > 0) {
                                    // The adapter receives the order id from this response
                                    // together with the reason texts; the first reason starts
                                    // ticked because selectedPosition begins at 0.
                                    CancelReasonAdapter reasonAdapter = new CancelReasonAdapter(reasons, resp_order_id);
                                    reasonList.setHasFixedSize(true);
                                    reasonList.setLayoutManager(new LinearLayoutManager(context));
                                    reasonList.setAdapter(reasonAdapter);
                                    reasonAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.show();
                            // The reason button's listener is attached after show() and receives
                            // this activity, the dialog and the order id from the response that
                            // installed the click listener.
                            reasonButton.setOnClickListener(new CancelOrderClickListener(FoodLiveTrackActivity.this, dialog, resp_order_id));
                        });
                    } else if (deliveryStatus.equalsIgnoreCase("701") && !resp_de_id.equals("")) {
                        callLayout.setVisibility(View.VISIBLE);
                        cancelOrderLayout.setVisibility(View.GONE);
                        etaText.setVisibility(View.VISIBLE);
                        // The call listener captures resp_order_id from the latest response; each
                        // accepted poll in these states replaces it, so a tap always asks for the
                        // contact of the order most recently fetched.
                        callLayout.setOnClickListener(v -> requestDeliveryBoyContact(resp_order_id));
                    } else if (!deliveryStatus.equalsIgnoreCase("702")
                            && !deliveryStatus.equalsIgnoreCase("718")
                            && !deliveryStatus.equalsIgnoreCase("703")
                            && !deliveryStatus.equalsIgnoreCase("716")
                            && !deliveryStatus.equalsIgnoreCase("719")
                            && !deliveryStatus.equalsIgnoreCase("715")
                            && !deliveryStatus.equalsIgnoreCase("717")) {
                        cancelOrderLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.GONE);
                    } else {
                        // Reached for 702, 703 and 715 through 719, the statuses excluded by the
                        // condition above; the call panel appears whether or not de_id is empty.
                        callLayout.setVisibility(View.VISIBLE);
                        cancelOrderLayout.setVisibility(View.GONE);
                        etaText.setVisibility(View.VISIBLE);
                        callLayout.setOnClickListener(v -> requestDeliveryBoyContact(resp_order_id));
                    }

                    // Polling continues only while the server sends a non-empty time_to_refresh.
                    // The value is passed through unparsed to LiveTrackLocationService. The
                    // service is started before it is configured.
                    if (!TextUtils.isEmpty(refreshTime)) {
                        startService(new Intent(context, LiveTrackLocationService.class));
                        // configure is given this activity as the TrackTickListener, which is how
                        // onTick gets called on later ticks; LiveTrackLocationService decides how
                        // the refreshTime text is read. startService is repeated on every accepted
                        // response with a non-empty time_to_refresh.
                        LiveTrackLocationService.configure(FoodLiveTrackActivity.this, refreshTime);
                    }
                }
                catch (JSONException e) {

                    // Missing keys or wrong value types anywhere in the parse land here. The
                    // fields already assigned keep their new values, and because the service start
                    // at the end is skipped, this response does not re-arm polling.
                    e.printStackTrace();
                    new ExceptionDialog(context, 2).show(2);

                } catch (Exception e) {
                    // Catches coordinate failures such as NumberFormatException from parseDouble
                    // or ArrayIndexOutOfBoundsException from a split without a comma, plus any
                    // other runtime failure in the handler, with the same dialog as a JSON error.
                    e.printStackTrace();
                    new ExceptionDialog(context, 2).show(2);
                }
            }
        }, new Response.ErrorListener() {
            // Runs after the retry policy is used up, for timeouts and network failures, and for
            // HTTP codes outside 2xx, which Volley reports as errors. It shows the same dialog as
            // a parse failure plus a toast with the Volley message.
            @Override
            public void onErrorResponse(VolleyError error) {
                new ExceptionDialog(context, 2).show(2);
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + session.getAccessToken());
                return headers;
            }
        };

        // Same retry numbers as the contact request: up to 5 attempts of 55 s each. With polling
        // active, a slow server can still be answering one poll when the next tick queues another.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
        VolleySingleton.getInstance(getApplicationContext()).getRequestQueue().add(jsonRequest);
    }


    /**
     * Places a direct call to phoneNumber, for example the URI tel:0 for the constructor default.
     * Without CALL_PHONE, this method only requests the permission with request code 10 and
     * returns; it does not dial afterwards, so the call needs a new invocation once the permission
     * is granted.
     */
    public void callDeliveryPartner() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 10);
            return;
        }
        try {
            // ActivityNotFoundException, thrown when no app handles ACTION_CALL, is caught with an
            // empty block, so the attempt silently does nothing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes a plain activity; the extra finish makes sure this
        // screen closes even if the back press is handled differently.
        super.onBackPressed();
        finish();
    }

    /**
     * Stops LiveTrackLocationService when the list of running services contains it, matching by
     * fully qualified class name. Any failure during the lookup, such as a null ActivityManager,
     * is printed and ignored, so destruction always completes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            boolean serviceRunning = false;
            // Integer.MAX_VALUE puts no cap on how many running services are returned, so the
            // search is not cut short before reaching the tracking service.
            for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LiveTrackLocationService.class.getName().equals(info.service.getClassName())) {
                    serviceRunning = true;
                    break;
                }
            }
            if (serviceRunning) {
                stopService(new Intent(context, LiveTrackLocationService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every pause on API 26 or later tries to shrink the screen into picture-in-picture with a
     * 200:150 window, which reduces to 4:3. Below API 26 it only shows a toast.
     * IllegalStateException, for example when the activity cannot enter picture-in-picture, is
     * printed and the pause continues normally.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The action bar is hidden before entering picture-in-picture so it does not take
                // room in the small window; onPictureInPictureModeChanged hides it again once the
                // mode is active.
                getSupportActionBar().hide();
                PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                builder.setAspectRatio(new Rational(200, 150));
                enterPictureInPictureMode(builder.build());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "API 26 needed to perform PiP", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (!isInPictureInPictureMode) {
            trackDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            trackDetailsLayout.setVisibility(View.GONE);
            getSupportActionBar().hide();
        }
    }


    /**
     * Lists the cancellation reasons, ticking the row at selectedPosition, which starts at 0 so
     * the first reason is ticked before any tap. Each row's image gets a ReasonSelectClickListener
     * built with this adapter and the row position.
     */
    public class CancelReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int selectedPosition = 0;
        public ArrayList<String> reasons;

        public CancelReasonAdapter(ArrayList<String> reasons, String orderId) {
            this.reasons = reasons;
        }

        @Override
        public int getItemCount() {
            return reasons.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            ReasonViewHolder holder = (ReasonViewHolder) viewHolder;
            try {
                holder.titleText.setText(reasons.get(position));
                if (selectedPosition == position) {
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.cancel_order_tick_mark));
                } else {
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.cancel_order_check_grey));
                }
                holder.statusImage.setOnClickListener(new ReasonSelectClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
            // parent is passed so layout params from the XML are kept.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cancel_reason_adapter, parent, false);
            return new ReasonViewHolder(view);
        }

        /**
         * Caches the two row views once per inflated row so binding does not repeat findViewById.
         */
        public class ReasonViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView titleText;
            public CircularImageView statusImage;

            public ReasonViewHolder(View view) {
                super(view);
                titleText = (AppCompatTextView) view.findViewById(R.id.tv_cance_order_status_title);
                statusImage = (CircularImageView) view.findViewById(R.id.imageview_cancel_order_status);
            }
        }
    }

    /**
     * Shows the tracking steps from one response; a new instance is built per accepted poll with
     * that response's list, which it holds by reference.
     */
    public class TrackStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<TrackModel> trackList;

        public TrackStatusAdapter(List<TrackModel> trackList) {
            this.trackList = trackList;
        }

        @Override
        public int getItemCount() {
            return trackList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StatusViewHolder holder = (StatusViewHolder) viewHolder;
            TrackModel trackModel = trackList.get(position);
            try {
                String trackId = trackModel.trackId;
                String trackStatus = trackModel.trackStatus;
                String trackReason = trackModel.trackReason;
                if (trackId.equalsIgnoreCase("0") && trackReason.equalsIgnoreCase("1")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("1") && trackReason.equalsIgnoreCase("0")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("1") && trackReason.equalsIgnoreCase("1")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("2") && trackReason.equalsIgnoreCase("0")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("2") && trackReason.equalsIgnoreCase("1")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("3") && trackReason.equalsIgnoreCase("0")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("3") && trackReason.equalsIgnoreCase("1")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("4") && trackReason.equalsIgnoreCase("0")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("4") && trackReason.equalsIgnoreCase("1")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("5") && trackReason.equalsIgnoreCase("0")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("5") && trackReason.equalsIgnoreCase("1")) {
                    holder.titleText.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                holder.titleText.setText(trackStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_track_status_adapter, parent, false);
            return new StatusViewHolder(view);
        }

        /**
         * Holds the title and status image of one tracking row, looked up once when the row is
         * inflated.
         */
        public class StatusViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView titleText;
            public CircularImageView statusImage;

            public StatusViewHolder(View view) {
                super(view);
                titleText = (AppCompatTextView) view.findViewById(R.id.tv_order_status_title);
                statusImage = (CircularImageView) view.findViewById(R.id.imageview_order_status);
                LinearLayout statusLayout = (LinearLayout) view.findViewById(R.id.ll_order_status);
            }
        }
    }


    /**
     * Second stage of the route: parses the directions JSON off the UI thread with DataParser and
     * draws the result on the map in onPostExecute, which AsyncTask runs on the UI thread. Each
     * route is a list of points, each point a map with lat and lng text.
     */
    public class RouteParserTask extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {
        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            // Any failure, including text that is not a JSON object such as the result of a failed
            // download, makes routes null, which onPostExecute treats as nothing to draw.
            List<List<HashMap<String, String>>> routes;
            try {
                JSONObject jsonObject = new JSONObject(jsonData[0]);
                routes = new DataParser().parse(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                routes = null;
            }
            return routes;
        }

        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> routes) {
            // Nothing to draw when the route could not be parsed
            if (routes == null) {
                return;
            }
            // Each point map must carry lat and lng keys with numeric text, since parseDouble runs
            // without a catch here. Example: one route of three points gives one polyline through
            // them, 20 px wide, geodesic, in colorTxtNavBlue.
            ArrayList<LatLng> points = new ArrayList<>();
            PolylineOptions lineOptions = new PolylineOptions();
            for (int i = 0; i < routes.size(); i++) {
                List<HashMap<String, String>> path = routes.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    points.add(new LatLng(lat, lng));
                }
                lineOptions.addAll(points);
                lineOptions.width(20.0F);
                lineOptions.color(context.getColor(R.color.colorTxtNavBlue));
                lineOptions.geodesic(true);
            }
            // A result with no routes, or only empty paths, adds nothing. map must already have
            // been set by onMapReady when this runs.
            if (points.size() != 0) {
                map.addPolyline(lineOptions);
            }
        }
    }

    /**
     * First stage of the route: downloads the directions body on a background thread and starts a
     * RouteParserTask with it on the UI thread. A failure is logged and replaced with an empty
     * string, which the parser cannot read, so no route is drawn for that poll.
     */
    public class DirectionsDownloadTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... urls) {
            String data;
            try {
                data = downloadUrl(FoodLiveTrackActivity.this, urls[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
                data = "";
            }
            return data;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            new RouteParserTask().execute(result);
        }
    }

    /**
     * Builds a driving directions request from two points by plain concatenation. Example: start
     * 12.5,77.25 and destination 12.75,77.5 give base +
     * "json?origin=12.5,77.25&destination=12.75,77.5&sensor=false&mode=driving&key=" + mapApiKey.
     * Coordinates are written with Java's default double formatting, and nothing is URL-encoded.
     */
    public static String buildDirectionsUrl(FoodLiveTrackActivity context, LatLng startLatLng,LatLng destinationLatLng) {

        String str_origin = "origin=" + startLatLng.latitude + "," + startLatLng.longitude;
        String str_destination = "destination=" + destinationLatLng.latitude + "," + destinationLatLng.longitude;
        String sensor = "sensor=false";

        String parameters = str_origin + "&" + str_destination + "&" + sensor;
        String mode = "mode=driving";

        parameters = parameters + "&" + mode;
        String mapApiKey = "YOUR_MAPS_API_KEY";
        String output = "json";
        String base = "https://maps.googleapis.com/maps/api/directions/";
        String apiParams = output + "?" + parameters + "&key=" + mapApiKey;
        return base + apiParams;

    }



    /**
     * Reads the whole HTTP response body as one string, joining lines without their line breaks,
     * which JSON parsing does not need. Connection and read errors are logged and give back an
     * empty string; for example, a 4xx or 5xx reply makes getInputStream throw and yields an empty
     * result. Only an IOException from closing the stream in finally leaves the method.
     */
    public static String downloadUrl(FoodLiveTrackActivity context,String url) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL gmap_url = new URL(url);
            urlConnection = (HttpURLConnection) gmap_url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();

            BufferedReader MyReader = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = MyReader.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();
            MyReader.close();
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }


    /**
     * Posts the order id and uid to the given URL through CallBridgeRequest.
     * CallBridgeResponseListener handles success and ContactDriverErrorListener, given
     * deliveryBoyMobile, handles failure. The queue comes from the activity's context field, the
     * same shared queue the other requests use.
     */
    public static void sendPostRequest(FoodLiveTrackActivity context,String uid,String orderId,String url, String deliveryBoyMobile) {
        String finalUrl = url ;

        CallBridgeRequest stringRequest = new CallBridgeRequest(
                context,
                Request.Method.POST,
                finalUrl,
                new CallBridgeResponseListener(context),
                new ContactDriverErrorListener(context, deliveryBoyMobile),
                orderId,
                uid
        );

        // DefaultRetryPolicy(10000, 10, 0): each attempt waits 10 s, and with a multiplier of 0
        // the timeout never grows, so up to 11 attempts, about 110 s in total, pass before the
        // error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 10, 0.0f));

        // Access a Global Request Queue
        VolleySingleton.getInstance(context.context)
                .getRequestQueue().add(stringRequest);
    }


}
