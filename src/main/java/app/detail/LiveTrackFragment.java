/*
 * Shows live tracking for a single order. It fetches a tracking JSON document with a bearer token,
 * fills a status list and an ETA, places two markers and a driving route on a Google map, and
 * offers either a cancel control or a call control depending on the returned status codes.
 * onCreateView binds the views and preferences and starts the first fetch. Each accepted response
 * then calls LiveTrackLocationService.configure and starts that service, and every onTick repeats
 * the fetch. The route is drawn in two stages: DirectionsFetchTask downloads Directions JSON in
 * the background and hands it to DirectionsParseTask, which adds a polyline, while onMapReady
 * clears the map and draws the markers. The public fields are the state these steps share, written
 * by the response handler and read by onMapReady and the adapters, so onCreateView must run before
 * any fetch.
 */
package app.detail;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import com.bririno.home.orders.MyDrivesFragment;
import com.bririno.home.orders.MyOrdersFragment;
import com.bririno.home.orders.livetrack.LiveTrackLocationService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.auth2.ExceptionDialog;
import app.cart2.OrdersFragment;
import app.home.BlankFragment;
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
 * Serves as the callback that every getMapAsync lambda in the response handler forwards to, and as
 * the TrackTickListener whose onTick repeats the tracking fetch, so both onMapReady and onTick are
 * entered from outside the response flow.
 */
public class LiveTrackFragment extends BlankFragment implements OnMapReadyCallback, LiveTrackLocationService.TrackTickListener {

    public static final int NO_REASON = 0;

    /**
     * A new dialog is built on every tap of the cancel layout, so this holds the most recent one
     * and stays null until the first tap.
     */
    public BottomSheetDialog cancelDialog;

    /**
     * Looked up from childFragmentManager by R.id.map in each routing branch, right after that
     * branch starts the route fetch. DirectionsParseTask later draws through it, so it is already
     * set when a parse finishes.
     */
    public SupportMapFragment mapFragment;

    /**
     * Set by onMapReady to the map it receives and used there for the second marker and the camera
     * move.
     */
    public GoogleMap map;

    /**
     * Bound once in onCreateView and then rewritten by every accepted tracking response:
     * statusList gets a fresh adapter and etaText the ETA text.
     */
    public RecyclerView statusList;

    public AppCompatTextView etaText;

    /**
     * The cancel and call layouts start INVISIBLE and are switched between VISIBLE and GONE by the
     * control block at the end of each response, which also replaces their click listeners.
     */
    public RelativeLayout cancelOrderLayout;

    public RelativeLayout callPartnerLayout;

    /**
     * Given the colorPrimary background and white text whenever cancelling is offered.
     */
    public AppCompatTextView cancelOrderText;

    /**
     * Saved in onCreateView because the map fragment is a child of this fragment's layout and can
     * only be found through this manager.
     */
    public FragmentManager childFragmentManager;

    /**
     * If nothing set it earlier, onCreateView falls back to the application context. The adapters,
     * ExceptionDialog, the contact request and makePhoneCall use it.
     */
    public Context context;

    /**
     * Start point of the route and the camera target in onMapReady. For status 701 without a de_id
     * it holds the pickup point, and otherwise the de_lat/de_lng point.
     */
    public MarkerOptions deliveryMarker;

    /**
     * End point of the route, which is the drop point or the pickup point depending on the service
     * id and de_status.
     */
    public MarkerOptions dropMarker;

    /**
     * Supplies the access token for the Authorization header, and receives setCartVisible(false)
     * when the view is created.
     */
    public AppPrefs sessionStore;

    /**
     * Pickup coordinates parsed from pick_location. Only branches that parse pick_location write
     * them, so they can still hold values from an earlier response.
     */
    public double pickLat;

    public double pickLng;

    /**
     * Drop coordinates parsed from drop_location. Only branches that parse drop_location write
     * them; otherwise they keep what an earlier response set.
     */
    public double dropLat;

    public double dropLng;

    /**
     * Copied from delivery_boy_mobile on every response, before the status_code check.
     */
    public String deliveryBoyMobile;

    /**
     * Raw de_status code of the last response. It is stored before status_code is checked, so even
     * a response rejected by that check updates it.
     */
    public String deStatus;

    /**
     * Raw service_id of the last response; it selects which group of routing branches runs.
     */
    public String serviceId;

    /**
     * de_lat and de_lng are kept as strings and parsed with Double.parseDouble only in the
     * branches that place the DE marker.
     */
    public String deLat;

    public String deLng;

    /**
     * time_to_refresh as returned. When non-empty it is passed unchanged to
     * LiveTrackLocationService.configure; when empty, that response does not start the service.
     */
    public String timeToRefresh;

    /**
     * makePhoneCall dials "tel:" followed by this value; it starts as "0".
     */
    public String phoneNumber = "0";

    public String orderType = "";

    /**
     * Appended to the livetrack URL query. The cancel and call listeners receive the order_id from
     * the response instead of this field.
     */
    public String orderId;

    /**
     * Takes the order to track. The id is read only when fetchLiveTrack builds its URL.
     */
    public LiveTrackFragment(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Downloads a URL with a GET over HttpURLConnection and returns the body as one string. If
     * connecting or reading throws, the error is logged and swallowed and an empty string is
     * returned. The declared IOException can only come from closing the stream in the finally
     * block.
     */
    public static String readUrl(LiveTrackFragment fragment, String strurl) throws IOException {
        String data = "";
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            // openConnection followed by connect issues a plain GET with the connection's default
            // settings.
            connection = (HttpURLConnection) new URL(strurl).openConnection();
            connection.connect();
            is = connection.getInputStream();
            // readLine drops line terminators, so a body of three lines "{", "a":1 and "}" comes
            // back joined as one string without breaks. JSON does not need those breaks.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            // Any failure, including a 4xx or 5xx status that makes getInputStream throw, is only
            // logged, and data stays empty for the caller.
            Log.d("Exception", e.toString());
        } finally {
            // The stream and the connection are released whether or not reading succeeded. A
            // failure while closing is the IOException this method declares.
            if (is != null) {
                is.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Empty when anything above failed; DirectionsFetchTask passes it on, and
        // DirectionsParseTask turns it into a null route list.
        return data;
    }

    /**
     * Queues a POST built by ClickToCallRequest, with a response listener and an error listener
     * that also receives order_id. The request constructor receives to before from. The request
     * goes to the shared VolleySingleton queue obtained with fragment.context.
     */
    public static void sendRequest(LiveTrackFragment fragment, String from, String to, String url, String order_id) {
        Request<String> obj = new ClickToCallRequest(fragment, Request.Method.POST, url, new ClickToCallResponseListener(fragment),
                new ClickToCallErrorListener(fragment, order_id), to, from);
        // Each attempt gets 10 s and up to 10 retries are allowed. A backoff of 0 keeps the
        // timeout from growing, so a request that keeps timing out fails after 11 attempts, about
        // 110 s.
        obj.setRetryPolicy(new DefaultRetryPolicy(10000, 10, 0.0f));
        VolleySingleton.getInstance(fragment.context).getRequestQueue().add(obj);
    }

    /**
     * Builds a Directions API query for driving between two points. For start 12.5,77.25 and end
     * 13.0,77.5 the parameters read
     * origin=12.5,77.25&destination=13.0,77.5&sensor=false&mode=driving, with the key parameter
     * appended after them. Coordinates use Java's default double formatting, so 13 appears as
     * 13.0.
     */
    public static String buildDirectionsUrl(LiveTrackFragment fragment, LatLng startPoint, LatLng endPoint) {
        String str_origin = "origin=" + startPoint.latitude + "," + startPoint.longitude;
        String str_dest = "destination=" + endPoint.latitude + "," + endPoint.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;
        return "https://maps.googleapis.com/maps/api/directions/json?" + parameters + "&key=YOUR_GOOGLE_MAPS_API_KEY";
    }

    /**
     * Shows a fragment in R.id.container of the host activity. For any tag other than "home"
     * (ignoring case) it acts only when no fragment carries that tag yet: it clears the back
     * stack, then adds with a back stack entry if is_firstcheck is true or replaces without one if
     * not. For "home" it always replaces without a back stack entry, and is_firstcheck makes no
     * difference.
     */
    public static void replaceFragment(LiveTrackFragment liveTrackFragment, Fragment fragment, boolean is_firstcheck, String tag) {
        FragmentTransaction fragmentTransaction = liveTrackFragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        FragmentManager fm = liveTrackFragment.getActivity().getSupportFragmentManager();
        // Flushing pending transactions first lets findFragmentByTag see fragments whose commits
        // were still queued, so a quick second call with the same tag finds the first fragment.
        fm.executePendingTransactions();
        if (!tag.equalsIgnoreCase("home")) {
            // When the tag is already present nothing is committed, and the transaction begun
            // above is simply dropped.
            if (liveTrackFragment.getActivity().getSupportFragmentManager().findFragmentByTag(tag) == null) {
                try {
                    // A null name with flag 1 (POP_BACK_STACK_INCLUSIVE) pops every back stack
                    // entry. The pop is queued, and it runs ahead of the transaction committed
                    // below.
                    liveTrackFragment.getActivity().getSupportFragmentManager().popBackStack(null, 1);
                    // True adds the fragment on top of the container's current content and records
                    // a back stack entry; false replaces the container's content without one.
                    if (is_firstcheck) {
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.add(R.id.container, fragment, tag);
                        // commitAllowingStateLoss does not throw after the activity has saved its
                        // state, but the change may be lost if the activity is later restored.
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        fragmentTransaction.replace(R.id.container, fragment, tag);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // This path uses plain commit, which throws IllegalStateException once state is saved.
            // The catch below only prints it, and no transaction takes place.
            try {
                if (is_firstcheck) {
                    fragmentTransaction.replace(R.id.container, fragment, tag);
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.replace(R.id.container, fragment, tag);
                    fragmentTransaction.commit();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the delivery contact for an order with a GET through BearerHeaderRequest. The JSON
     * result goes to CallDriverResponseListener together with the order id, and failures go to
     * ContactErrorListener. The call layout's click listener calls it with the order_id of the
     * response that installed that listener.
     */
    public void fetchDeliveryBoyContact(String order_id) {
        Request<JSONObject> obj = new BearerHeaderRequest(this, Request.Method.GET,
                "https://backend.example/api/get-delivery-boy-contact2?order_id=" + order_id, null,
                new CallDriverResponseListener(this, order_id), new ContactErrorListener(this));
        // Each attempt gets 55 s, up to 4 retries, and the timeout never grows. A request that
        // keeps timing out therefore ends after 5 attempts, about 275 s.
        obj.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(obj);
    }

    /**
     * Fetches the tracking document for orderId and applies it to the screen. The listener reads
     * every field first and returns early unless status_code is "200". It then refreshes the ETA
     * and status list, picks markers and a route for the service id and de_status, sets up the
     * cancel or call control, and starts LiveTrackLocationService when time_to_refresh is
     * non-empty. Exceptions that reach its outer catch, and any network error, show
     * ExceptionDialog.
     */
    public void fetchLiveTrack() {
        Request<JSONObject> obj = new JsonObjectRequest(Request.Method.GET,
                "https://backend.example/api/livetrack-two?order_id=" + orderId, null,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jSONObject) {
                try {
                    Log.d("tester location track", jSONObject.toString());
                    // These results are discarded, but getString still throws JSONException when a
                    // key is absent. A response missing status, de_status_message, message,
                    // delivery_boy_name, service_name or cancle_order_button is therefore rejected
                    // with ExceptionDialog.
                    jSONObject.getString("status");
                    String statusCode = jSONObject.getString("status_code");
                    // These fields, and timeToRefresh below, are written before the status_code
                    // check, so a non-200 response still updates them.
                    deStatus = jSONObject.getString("de_status");
                    jSONObject.getString("de_status_message");
                    // Most branches below also test whether de_id is empty. Only status 701 with
                    // an empty de_id draws markers without the de_lat/de_lng point.
                    final String deId = jSONObject.getString("de_id");
                    jSONObject.getString("message");
                    jSONObject.getString("delivery_boy_name");
                    deliveryBoyMobile = jSONObject.getString("delivery_boy_mobile");
                    // Declared final so the UI Runnable below can read it.
                    final String etaTiming = jSONObject.getString("eta_timing");
                    // This response order id, not the orderId field, is what the cancel adapter,
                    // the submit listener and the contact fetch receive.
                    final String responseOrderId = jSONObject.getString("order_id");
                    serviceId = jSONObject.getString("service_id");
                    jSONObject.getString("service_name");
                    String pickLocation = jSONObject.getString("pick_location");
                    String dropLocation = jSONObject.getString("drop_location");
                    String fromLocation = jSONObject.getString("from_location");
                    String toLocation = jSONObject.getString("to_location");
                    deLat = jSONObject.getString("de_lat");
                    deLng = jSONObject.getString("de_lng");
                    jSONObject.getString("cancle_order_button");
                    // Captured here but read only when the user taps the cancel layout. The dialog
                    // therefore lists the texts of the response that installed the tap listener.
                    final JSONArray cancelReasons = jSONObject.getJSONArray("cancellation_reason_predefined_texts");
                    final List<TrackModel> trackItems = new ArrayList<>();
                    JSONArray trackingDetails = jSONObject.getJSONArray("tracking_details");
                    // Each tracking_details entry becomes a TrackModel with its track_id,
                    // track_status and track_reason strings. An entry missing any of them fails
                    // the whole response with JSONException.
                    for (int i = 0; i < trackingDetails.length(); i++) {
                        TrackModel trackItem = new TrackModel();
                        JSONObject trackObject = trackingDetails.getJSONObject(i);
                        trackItem.setTrackId(trackObject.getString("track_id"));
                        trackItem.setTrackStatus(trackObject.getString("track_status"));
                        trackItem.setTrackReason(trackObject.getString("track_reason"));
                        trackItems.add(trackItem);
                    }
                    // Read before the status_code check, like the fields above.
                    timeToRefresh = jSONObject.getString("time_to_refresh");
                    // The key is spelled as the backend sends it, and it must be present even for
                    // services that never look at the vehicle type.
                    String vehicleType = jSONObject.getString("vechile_type");
                    // Any status_code other than "200" stops here silently: no dialog, no UI
                    // change and no service start, although the fields above already hold the new
                    // values.
                    if (!statusCode.equalsIgnoreCase("200")) {
                        return;
                    }
                    // The ETA and list updates are posted to the UI thread. An exception inside
                    // this Runnable is caught there and never reaches the listener's catch blocks.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An empty eta_timing leaves the previous text. Otherwise the text
                                // becomes "ETA : " followed by the value, for example "ETA : 15
                                // mins".
                                if (!TextUtils.isEmpty(etaTiming)) {
                                    etaText.setText("ETA : " + etaTiming);
                                }
                                // With no tracking entries, the list keeps whatever adapter an
                                // earlier response installed.
                                if (trackItems.size() > 0) {
                                    // Every accepted response installs a new adapter and a new
                                    // layout manager instead of updating the old adapter.
                                    RecyclerView.Adapter adapter = new OrderStatusAdapter(trackItems);
                                    statusList.invalidate();
                                    statusList.setHasFixedSize(true);
                                    statusList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    // Adding the divider only when none exists stops repeated
                                    // refreshes from stacking one more divider per response.
                                    if (statusList.getItemDecorationCount() == 0) {
                                        statusList.addItemDecoration(new ListDividerDecoration(getActivity()));
                                    }
                                    statusList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The service type and the delivery status decide which two points are routed on the map
                    if (serviceId.equalsIgnoreCase("1")) {
                        // Status 701 with an empty de_id puts the start marker on the pickup point
                        // and the end marker on the drop point, with from_location and to_location
                        // as snippets. The route runs from pickup to drop.
                        if (deStatus.equalsIgnoreCase("701") && deId.equals("")) {
                            // Both locations must be "lat,lng": "12.97,77.59" splits into "12.97"
                            // and "77.59". With limit 2, "1,2,3" gives "1" and "2,3", and parsing
                            // the second throws NumberFormatException. A string without a comma
                            // makes index 1 throw ArrayIndexOutOfBoundsException. Both failures
                            // happen outside the inner try, reach the outer catch and show
                            // ExceptionDialog.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            String[] dropLatLong = dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            // Failures while building the markers or starting the route fetch are
                            // only printed. The map lookup below still runs, and onMapReady then
                            // draws whatever the marker fields hold.
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(pickLat, pickLng));
                                startMarker.title("PickUp  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1));
                                startMarker.snippet(fromLocation);
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                // The route is requested alongside getMapAsync. The parse task
                                // draws through getMapAsync once the map is ready.
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                // The fetch and parse tasks run on AsyncTask's default serial
                                // executor, so tasks from successive refreshes run one after
                                // another.
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // findFragmentById returns null when the layout holds no R.id.map
                            // fragment. The next call would then throw into the outer catch.
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            // The markers must be stored before this call, because the lambda
                            // forwards straight to onMapReady, which reads deliveryMarker and
                            // dropMarker.
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("701") && !deId.equals("")) {
                            // Status 701 with a de_id puts the start marker on the de_lat/de_lng
                            // point and the end marker on the pickup point, titled "Pick
                            // Location". The route runs from that point to the pickup.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            // The split result is discarded, so this branch does not update
                            // dropLat and dropLng.
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            // An empty or non-numeric de_lat or de_lng throws
                            // NumberFormatException here, outside the inner try, and ends in
                            // ExceptionDialog.
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Pick Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("702") && !deId.equals("")) {
                            // Status 702 with a de_id is drawn exactly like 701 with a de_id, from
                            // the de_lat/de_lng point to the pickup point.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Pick Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("716") || (deStatus.equalsIgnoreCase("715") && !deId.equals(""))) {
                            // Status 716 enters here even with an empty de_id, while 715 needs a
                            // non-empty one. Both route from the de_lat/de_lng point to the pickup
                            // point. A 715 with an empty de_id matches no branch and leaves the
                            // map unchanged.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Pick Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("718") && !deId.equals("")) {
                            // Status 718 with a de_id moves the end marker to the drop point,
                            // titled "Drop Location" with to_location as snippet. The route runs
                            // from the de_lat/de_lng point to the drop, and pick_location is not
                            // parsed.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("719") && !deId.equals("")) {
                            // Status 719 with a de_id draws the same pair as 718, from the
                            // de_lat/de_lng point to the drop point.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("703")) {
                            // Status 703 replaces the container with MyOrdersFragment under the
                            // tag "tag", using slide and fade animations. Plain commit throws once
                            // state is saved, which the outer catch turns into ExceptionDialog.
                            // The handler keeps running after the commit, so the control and
                            // service steps below still run for 703.
                            MyOrdersFragment ordersFragment = new MyOrdersFragment();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            transaction.replace(R.id.container, ordersFragment, "tag");
                            transaction.commit();
                        }
                    } else if (serviceId.equalsIgnoreCase("3")) {
                        if (deStatus.equalsIgnoreCase("701") && deId.equals("")) {
                            // Service "3" with status 701 and an empty de_id uses the same
                            // pickup-to-drop markers as service "1".
                            String[] pickLatLong = pickLocation.split(",", 2);
                            String[] dropLatLong = dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(pickLat, pickLng));
                                startMarker.title("PickUp  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1));
                                startMarker.snippet(fromLocation);
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("701") && !deId.equals("")) {
                            // For service "3" the DE marker icon depends on vechile_type. This
                            // branch routes from the de_lat/de_lng point to the pickup point.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                // "car" in any letter case selects delivery_boy_car_icon; "bike"
                                // and every other value, including an empty string, use
                                // deliveryboy_icon6. Only the service "3" branches read the
                                // vehicle type.
                                if (vehicleType.equalsIgnoreCase("bike")) {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                } else if (vehicleType.equalsIgnoreCase("car")) {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_boy_car_icon));
                                } else {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                }
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Pick Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("702") && !deId.equals("")) {
                            // Status 702 with a de_id routes from the de_lat/de_lng point to the
                            // pickup point, with the vehicle-based icon.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                if (vehicleType.equalsIgnoreCase("bike")) {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                } else if (vehicleType.equalsIgnoreCase("car")) {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_boy_car_icon));
                                } else {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                }
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Pick Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("718") && !deId.equals("")) {
                            // Status 718 with a de_id routes from the de_lat/de_lng point to the
                            // drop point, with the vehicle-based icon.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                if (vehicleType.equalsIgnoreCase("bike")) {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                } else if (vehicleType.equalsIgnoreCase("car")) {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_boy_car_icon));
                                } else {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                }
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if ((deStatus.equalsIgnoreCase("715") || deStatus.equalsIgnoreCase("716")
                                || deStatus.equalsIgnoreCase("717")) && !deId.equals("")) {
                            // For service "3", statuses 715, 716 and 717 with a de_id all route to
                            // the drop point; for service "1", 715 and 716 route to the pickup.
                            // Service "3" has no branch for 719, so that status leaves the map
                            // unchanged.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                if (vehicleType.equalsIgnoreCase("bike")) {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                } else if (vehicleType.equalsIgnoreCase("car")) {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_boy_car_icon));
                                } else {
                                    startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                }
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("703")) {
                            // For service "3", a 703 status opens MyDrivesFragment instead of
                            // MyOrdersFragment, without custom animations.
                            MyDrivesFragment myDrivesFragment = new MyDrivesFragment();
                            FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction2.replace(R.id.container, myDrivesFragment, "tag");
                            transaction2.commit();
                        }
                    } else if (serviceId.equalsIgnoreCase("11")) {
                        if (deStatus.equalsIgnoreCase("701") && deId.equals("")) {
                            // Service "11" with status 701 and no de_id places both markers on the
                            // pickup coordinates, the second with an empty title and snippet, so
                            // the route request has the same origin and destination. dropLat and
                            // dropLng are still parsed into the fields.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            String[] dropLatLong = dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(pickLat, pickLng));
                                startMarker.title("PickUp  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1));
                                startMarker.snippet(fromLocation);
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1));
                                endMarker.snippet("");
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("701") && !deId.equals("")) {
                            // Service "11" with status 701 and a de_id routes from the
                            // de_lat/de_lng point to the pickup point.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                // The end marker is titled "Drop Location" but sits at the pickup
                                // coordinates, with from_location as snippet.
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("702") && !deId.equals("")) {
                            // Status 702 with a de_id is handled like 701 with a de_id for service
                            // "11".
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("715") && !deId.equals("")) {
                            // For service "11", status 715 with a de_id also routes to the pickup
                            // point.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("716") && !deId.equals("")) {
                            // For service "11", 716 with a de_id is the first status that routes
                            // to the drop point, with to_location as snippet.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("717") && !deId.equals("")) {
                            // Status 717 is drawn like 716. Service "11" has no branch for 718 or
                            // 719, so those statuses leave the map unchanged.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("703")) {
                            // For service "11", a 703 status replaces the container with
                            // MyOrdersFragment, without custom animations.
                            MyOrdersFragment ordersFragment2 = new MyOrdersFragment();
                            FragmentTransaction transaction3 = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction3.replace(R.id.container, ordersFragment2, "tag");
                            transaction3.commit();
                        }
                    } else if (serviceId.equalsIgnoreCase("4") || serviceId.equalsIgnoreCase("9") || serviceId.equalsIgnoreCase("16")) {
                        if (deStatus.equalsIgnoreCase("701") && deId.equals("")) {
                            // Services "4", "9" and "16" share one set of branches. As with
                            // service "11", status 701 without a de_id puts both markers on the
                            // pickup point.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            String[] dropLatLong = dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(pickLat, pickLng));
                                startMarker.title("PickUp  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1));
                                startMarker.snippet(fromLocation);
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1));
                                endMarker.snippet("");
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("701") && !deId.equals("")) {
                            // Status 701 with a de_id routes from the de_lat/de_lng point to the
                            // pickup point, titled "Pick Location".
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Pick Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("715") && !deId.equals("")) {
                            // Status 715 with a de_id also routes to the pickup point. This group
                            // has no branch for 702, 716 or 717.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Pick Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("718") && !deId.equals("")) {
                            // Status 718 with a de_id routes from the de_lat/de_lng point to the
                            // drop point.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("719") && !deId.equals("")) {
                            // Status 719 with a de_id routes to the drop point, like 718.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("703")) {
                            // Status 703 is the only case where "16" behaves differently from "4"
                            // and "9".
                            if (serviceId.equalsIgnoreCase("16")) {
                                // With the "home" tag, replaceFragment replaces the container with
                                // OrdersFragment and commits without a back stack entry. The true
                                // argument has no effect on that path.
                                replaceFragment(LiveTrackFragment.this, new OrdersFragment(), true, "home");
                            } else {
                                // For "4" and "9", a 703 status goes to MyOrdersFragment, without
                                // custom animations.
                                MyOrdersFragment ordersFragment3 = new MyOrdersFragment();
                                FragmentTransaction transaction4 = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction4.replace(R.id.container, ordersFragment3, "tag");
                                transaction4.commit();
                            }
                        }
                    } else if (serviceId.equalsIgnoreCase("2")) {
                        if (deStatus.equalsIgnoreCase("701") && deId.equals("")) {
                            // Service "2" uses the same status mapping as "4", "9" and "16":
                            // status 701 without a de_id keeps both markers on the pickup point.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            String[] dropLatLong = dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(pickLat, pickLng));
                                startMarker.title("PickUp  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1));
                                startMarker.snippet(fromLocation);
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_pick1));
                                endMarker.snippet("");
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("701") && !deId.equals("")) {
                            // Status 701 with a de_id routes from the de_lat/de_lng point to the
                            // pickup point.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Pick Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("715") && !deId.equals("")) {
                            // Status 715 with a de_id routes to the pickup point, like 701 with a
                            // de_id.
                            String[] pickLatLong = pickLocation.split(",", 2);
                            dropLocation.split(",", 2);
                            pickLat = Double.parseDouble(pickLatLong[0]);
                            pickLng = Double.parseDouble(pickLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(pickLat, pickLng));
                                endMarker.title("Pick Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(fromLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("718") && !deId.equals("")) {
                            // Status 718 with a de_id routes from the de_lat/de_lng point to the
                            // drop point.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("719") && !deId.equals("")) {
                            // Status 719 with a de_id routes to the drop point, like 718.
                            String[] dropLatLong = dropLocation.split(",", 2);
                            dropLat = Double.parseDouble(dropLatLong[0]);
                            dropLng = Double.parseDouble(dropLatLong[1]);
                            double deLatValue = Double.parseDouble(deLat);
                            double deLngValue = Double.parseDouble(deLng);
                            try {
                                MarkerOptions startMarker = new MarkerOptions();
                                startMarker.position(new LatLng(deLatValue, deLngValue));
                                startMarker.title("DE  Location");
                                startMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.deliveryboy_icon6));
                                startMarker.snippet("");
                                deliveryMarker = startMarker;
                                MarkerOptions endMarker = new MarkerOptions();
                                endMarker.position(new LatLng(dropLat, dropLng));
                                endMarker.title("Drop Location");
                                endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.locationtrack_drop3));
                                endMarker.snippet(toLocation);
                                dropMarker = endMarker;
                                String url = buildDirectionsUrl(LiveTrackFragment.this, deliveryMarker.getPosition(), dropMarker.getPosition());
                                new DirectionsFetchTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.map);
                            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
                        } else if (deStatus.equalsIgnoreCase("703")) {
                            // Status 703 goes to MyOrdersFragment. A service id outside all of
                            // these groups matches no branch and leaves the map as it was.
                            MyOrdersFragment ordersFragment4 = new MyOrdersFragment();
                            FragmentTransaction transaction5 = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction5.replace(R.id.container, ordersFragment4, "tag");
                            transaction5.commit();
                        }
                    }
                    // This control block runs for every service id, whether or not a routing
                    // branch matched. Status 701 without a de_id offers cancelling only.
                    if (deStatus.equalsIgnoreCase("701") && deId.equals("")) {
                        cancelOrderLayout.setVisibility(View.VISIBLE);
                        cancelOrderText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                        cancelOrderText.setTextColor(context.getResources().getColor(R.color.white));
                        callPartnerLayout.setVisibility(View.GONE);
                        // INVISIBLE hides the ETA but keeps the space it occupies in the layout.
                        etaText.setVisibility(View.INVISIBLE);
                        // Each accepted response installs a new listener that replaces the
                        // previous one. The dialog therefore uses the reasons and order id of the
                        // latest response of this kind.
                        cancelOrderLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A fresh dialog is built on every tap. Theme 0 lets
                                // BottomSheetDialog resolve its default bottom sheet theme.
                                cancelDialog = new BottomSheetDialog(getActivity(), 0);
                                cancelDialog.setContentView(R.layout.dialog_reason_cancel_new);
                                // Not cancelable, so back presses and taps outside do not dismiss
                                // it. The close image and the reason button get their own
                                // listeners.
                                cancelDialog.setCancelable(false);
                                Button reasonButton = (Button) cancelDialog.findViewById(R.id.btn_reason);
                                RecyclerView reasonList = (RecyclerView) cancelDialog.findViewById(R.id.recyclerview_cancel_order_status_list);
                                ((ImageView) cancelDialog.findViewById(R.id.img_close))
                                        .setOnClickListener(new CloseDialogClickListener(LiveTrackFragment.this));
                                try {
                                    ArrayList<String> reasons = new ArrayList<>();
                                    // The reasons are copied into strings at tap time. A
                                    // non-string entry, such as a number, makes the cast throw
                                    // ClassCastException. The catch prints it, no adapter is set,
                                    // and the dialog still opens with an empty list.
                                    for (int i = 0; i < cancelReasons.length(); i++) {
                                        reasons.add((String) cancelReasons.get(i));
                                    }
                                    // An empty reasons array likewise leaves the list without an
                                    // adapter.
                                    if (reasons.size() > 0) {
                                        RecyclerView.Adapter adapter = new CancelReasonAdapter(reasons, responseOrderId);
                                        reasonList.setHasFixedSize(true);
                                        reasonList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        reasonList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cancelDialog.show();
                                // The submit listener is attached after show() and receives the
                                // response's order id.
                                reasonButton.setOnClickListener(new SubmitReasonClickListener(LiveTrackFragment.this, responseOrderId));
                            }
                        });
                    } else if (deStatus.equalsIgnoreCase("701") && !deId.equals("")) {
                        // Status 701 with a de_id offers calling: the call layout and the ETA
                        // become visible, and the cancel layout is removed from the layout.
                        callPartnerLayout.setVisibility(View.VISIBLE);
                        cancelOrderLayout.setVisibility(View.GONE);
                        etaText.setVisibility(View.VISIBLE);
                        callPartnerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes the order_id of the response that installed this
                                // listener, not the orderId field.
                                fetchDeliveryBoyContact(responseOrderId);
                            }
                        });
                    } else if (!deStatus.equalsIgnoreCase("702") && !deStatus.equalsIgnoreCase("718")
                            && !deStatus.equalsIgnoreCase("703") && !deStatus.equalsIgnoreCase("716")
                            && !deStatus.equalsIgnoreCase("719") && !deStatus.equalsIgnoreCase("715")
                            && !deStatus.equalsIgnoreCase("717")) {
                        // Reached only for statuses outside 701, 702, 703, 715, 716, 717, 718 and
                        // 719. Both controls are removed, and the ETA visibility stays as it was.
                        cancelOrderLayout.setVisibility(View.GONE);
                        callPartnerLayout.setVisibility(View.GONE);
                    } else {
                        // The remaining statuses 702, 703, 715, 716, 717, 718 and 719 show the
                        // call control and the ETA. This includes 703, even though the container
                        // was already replaced above.
                        callPartnerLayout.setVisibility(View.VISIBLE);
                        cancelOrderLayout.setVisibility(View.GONE);
                        etaText.setVisibility(View.VISIBLE);
                        callPartnerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fetchDeliveryBoyContact(responseOrderId);
                            }
                        });
                    }
                    // Every accepted response with a non-empty time_to_refresh calls configure and
                    // startService again. Starting a service that is already running delivers
                    // another start command to the same instance rather than creating a second
                    // one.
                    if (!TextUtils.isEmpty(timeToRefresh)) {
                        LiveTrackLocationService.configure(LiveTrackFragment.this, timeToRefresh);
                        getActivity().startService(new Intent(getActivity(), LiveTrackLocationService.class));
                    }
                } catch (JSONException e) {
                    // Missing keys, wrong JSON types, and a tracking_details or cancellation value
                    // that is not an array all end here.
                    e.printStackTrace();
                    new ExceptionDialog(context, 2).show(2);
                } catch (Exception e2) {
                    // Coordinate parsing errors, a null map fragment and commit failures land here
                    // and show the same dialog.
                    e2.printStackTrace();
                    new ExceptionDialog(context, 2).show(2);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Once the retry policy is exhausted, any Volley failure shows ExceptionDialog
                // plus a long toast with the error message.
                new ExceptionDialog(context, 2).show(2);
                Toast.makeText(getContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Authorization is the only header this request sets. It reads "Bearer " followed
                // by the stored access token; a null token gives "Bearer null".
                HashMap<String, String> headers = new HashMap<>();
                StringBuilder builder = new StringBuilder("Bearer ");
                builder.append(sessionStore.getAccessToken());
                headers.put("Authorization", builder.toString());
                return headers;
            }
        };
        // Each attempt gets 55 s, up to 4 retries, with no timeout growth. A request that keeps
        // timing out fails after 5 attempts, about 275 s.
        obj.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0f));
        // The request is added to the shared queue created with the application context.
        VolleySingleton.getInstance(getContext().getApplicationContext()).getRequestQueue().add(obj);
    }

    @Override
    public void onTick() {
        // Runs once for each tick from LiveTrackLocationService. When connected it repeats
        // fetchLiveTrack; when offline it only shows a long toast and skips the fetch.
        if (NetworkUtils.isConnected(getContext().getApplicationContext())) {
            // The new thread only builds the request and adds it to the Volley queue; Volley
            // performs the network call and delivers the callbacks.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetchLiveTrack();
                }
            }).start();
        } else {
            Toast.makeText(getContext().getApplicationContext(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts an ACTION_CALL intent for phoneNumber. Without the CALL_PHONE permission it requests
     * it with request code 10 and returns, so this invocation places no call.
     */
    public void makePhoneCall() {
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result means the permission is
        // missing.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != 0) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CALL_PHONE"}, 10);
            return;
        }
        try {
            // With no activity able to handle the intent, no call is placed and a message is shown.
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app available to place the call", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and preferences that the tracking response needs, hides both controls
        // until the first response chooses between them, and starts the first fetch when a network
        // is available. The host activity must be a HomeActivity, because it is cast to enable
        // back button mode.
        View v = inflater.inflate(R.layout.fragment_live_track, container, false);
        // A context set before the view was created is kept; otherwise the application context is
        // used.
        if (this.context == null) {
            this.context = getActivity().getApplicationContext();
        }
        this.sessionStore = new AppPrefs(this.context);
        new ArrayList<>();
        // Each time the view is created, the cart is marked hidden in the preferences.
        this.sessionStore.setCartVisible(Boolean.FALSE);
        ((HomeActivity) getActivity()).setBackButtonMode(true);
        // Stored for the map lookup in the response handler. The map fragment lives inside this
        // fragment's layout, so it is found through this child manager.
        this.childFragmentManager = getChildFragmentManager();
        this.statusList = (RecyclerView) v.findViewById(R.id.recyclerview_order_status_list);
        this.etaText = (AppCompatTextView) v.findViewById(R.id.tv_eta_timing);
        this.cancelOrderLayout = (RelativeLayout) v.findViewById(R.id.rl_cancel_order);
        this.callPartnerLayout = (RelativeLayout) v.findViewById(R.id.rl_call_delivery_partner);
        RelativeLayout trackOrderLayout = (RelativeLayout) v.findViewById(R.id.rl_track_order);
        FrameLayout mapLayout = (FrameLayout) v.findViewById(R.id.framelayout_map);
        this.cancelOrderText = (AppCompatTextView) v.findViewById(R.id.textview_cancel_order);
        // INVISIBLE keeps the space of both layouts until a response either shows or removes them.
        this.cancelOrderLayout.setVisibility(View.INVISIBLE);
        this.callPartnerLayout.setVisibility(View.INVISIBLE);
        // If the device is offline at creation, no fetch starts. Nothing in this class starts the
        // service before a response arrives, so no tick will repeat the fetch either.
        if (NetworkUtils.isConnected(getContext().getApplicationContext())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetchLiveTrack();
                }
            }).start();
        } else {
            Toast.makeText(getContext().getApplicationContext(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // When the fragment is destroyed, it stops LiveTrackLocationService if that service is
        // running, since earlier responses started it.
        super.onDestroy();
        try {
            boolean serviceRunning = false;
            // Matches running services by class name; "activity" is the ACTIVITY_SERVICE name. Any
            // exception, including one from a null activity, is printed and ignored.
            for (ActivityManager.RunningServiceInfo info : ((ActivityManager) getActivity()
                    .getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
                if (LiveTrackLocationService.class.getName().equals(info.service.getClassName())) {
                    serviceRunning = true;
                    break;
                }
            }
            // stopService is called only when a matching service was found.
            if (serviceRunning) {
                Intent intent = new Intent(context, LiveTrackLocationService.class);
                getActivity().stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Only forwards to the superclass and adds no behaviour.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // DirectionsParseTask draws through getMapAsync, so a route appears only once the map
            // is ready.
            this.map = googleMap;
            // The map is cleared and markers are added on every call, and getMapAsync is called on
            // every accepted refresh.
            googleMap.clear();
            // Both markers come from the fields written by the routing branch that requested this
            // callback.
            googleMap.addMarker(deliveryMarker);
            this.map.addMarker(dropMarker);
            // The camera centres on the start marker at zoom 12. That is the pickup point for
            // status 701 without a de_id, and otherwise the de_lat/de_lng point.
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(deliveryMarker.getPosition(), 12.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the predefined cancellation texts, each with a check image. The row at
     * selectedPosition shows the tick drawable and every other row the grey one.
     */
    public class CancelReasonAdapter extends RecyclerView.Adapter {
        /**
         * -1 means no reason is chosen yet, so every row starts grey.
         */
        public int selectedPosition = -1;
        public ArrayList<String> reasons;

        /**
         * Keeps the list it is given, which is built fresh on every tap of the cancel layout.
         */
        public CancelReasonAdapter(ArrayList<String> reasons, String orderId) {
            this.reasons = reasons;
        }

        @Override
        public int getItemCount() {
            return reasons.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            // Sets the row text, picks tick or grey for the check image, and installs a
            // ReasonClickListener carrying this adapter and the bound position. If binding fails,
            // the error is printed and the row is left partly set.
            ReasonViewHolder holder = (ReasonViewHolder) viewHolder;
            try {
                holder.title.setText(reasons.get(position));
                // A row shows the tick only when it is rebound after selectedPosition equals its
                // position.
                if (selectedPosition == position) {
                    holder.checkImage.setBackground(getActivity().getDrawable(R.drawable.cancel_order_tick_mark));
                } else {
                    holder.checkImage.setBackground(getActivity().getDrawable(R.drawable.cancel_order_check_grey));
                }
                // The position is captured at bind time, and lint's warning about that is
                // suppressed on the parameter. Nothing in this class changes the list after
                // construction.
                holder.checkImage.setOnClickListener(new ReasonClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout parameters but not attached; RecyclerView
            // attaches it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cancel_reason_adapter, parent, false);
            return new ReasonViewHolder(view);
        }

        /**
         * Holds the title text and the circular check image of one cancel_reason_adapter row.
         */
        public class ReasonViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView title;
            public CircularImageView checkImage;

            public ReasonViewHolder(View view) {
                super(view);
                title = (AppCompatTextView) view.findViewById(R.id.tv_cance_order_status_title);
                checkImage = (CircularImageView) view.findViewById(R.id.imageview_cancel_order_status);
            }
        }
    }

    /**
     * Shows the tracking_details rows of the latest accepted response; a new instance is created
     * for every such response.
     */
    public class OrderStatusAdapter extends RecyclerView.Adapter {
        public List<TrackModel> items;

        public OrderStatusAdapter(List<TrackModel> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The status image depends on track_id and track_reason together.
            StatusViewHolder holder = (StatusViewHolder) viewHolder;
            TrackModel item = items.get(position);
            try {
                String trackId = item.trackId;
                String trackStatus = item.trackStatus;
                String trackReason = item.trackReason;
                // For track_id "0" to "5", track_reason "1" paints the green image and "0" the
                // grey one, except that "0" with "0" has no rule. For example, ("2","0") is grey
                // and ("3","1") is green. ("0","0"), or a track_id of "6", leaves whatever
                // background the view already had. A null field throws NullPointerException, which
                // the catch prints, leaving the title unset.
                if (trackId.equalsIgnoreCase("0") && trackReason.equalsIgnoreCase("1")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("1") && trackReason.equalsIgnoreCase("0")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("1") && trackReason.equalsIgnoreCase("1")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("2") && trackReason.equalsIgnoreCase("0")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("2") && trackReason.equalsIgnoreCase("1")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("3") && trackReason.equalsIgnoreCase("0")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("3") && trackReason.equalsIgnoreCase("1")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("4") && trackReason.equalsIgnoreCase("0")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("4") && trackReason.equalsIgnoreCase("1")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                if (trackId.equalsIgnoreCase("5") && trackReason.equalsIgnoreCase("0")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_statusgrey));
                }
                if (trackId.equalsIgnoreCase("5") && trackReason.equalsIgnoreCase("1")) {
                    holder.title.setText(trackStatus);
                    holder.statusImage.setBackground(context.getDrawable(R.drawable.order_track_status_green));
                }
                // Runs for every row that got this far without an exception, so the title is set
                // even when no image rule matched.
                holder.title.setText(trackStatus);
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
         * Holds the title and the circular status image of one order_track_status_adapter row.
         */
        public class StatusViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView title;
            public CircularImageView statusImage;

            public StatusViewHolder(View view) {
                super(view);
                title = (AppCompatTextView) view.findViewById(R.id.tv_order_status_title);
                statusImage = (CircularImageView) view.findViewById(R.id.imageview_order_status);
                LinearLayout statusLayout = (LinearLayout) view.findViewById(R.id.ll_order_status);
            }
        }
    }

    /**
     * Turns Directions JSON text into lat/lng points and draws them as one polyline on the map
     * fragment. Parsing runs on AsyncTask's background thread, and drawing runs in onPostExecute
     * on the main thread.
     */
    public class DirectionsParseTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        public DirectionsParseTask() {
        }

        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            List<List<HashMap<String, String>>> routes;
            try {
                // Only the first argument is read. An empty string from a failed download makes
                // the JSONObject constructor throw, and the catch turns that into a null result.
                JSONObject jObject = new JSONObject(jsonData[0]);
                // The loop in onPostExecute reads this result as a list of routes, each a list of
                // point maps.
                routes = new DataParser().parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
                // A null result tells onPostExecute that nothing can be drawn.
                routes = null;
            }
            return routes;
        }

        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> result) {
            // A null result means parsing failed, so nothing is drawn.
            if (result == null) {
                return;
            }
            ArrayList<LatLng> points = new ArrayList<>();
            PolylineOptions lineOptions = new PolylineOptions();
            // Points from every route go into one shared list and one PolylineOptions, so each
            // parse adds at most one polyline. The styling is applied again for each route.
            for (int i = 0; i < result.size(); i++) {
                List<HashMap<String, String>> path = result.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    // Each point map must hold "lat" and "lng" as decimal strings.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    points.add(new LatLng(lat, lng));
                }
                lineOptions.addAll(points);
                // 20 px wide and geodesic, in the colorTxtNavBlue colour read from the fragment's
                // context.
                lineOptions.width(20.0F);
                lineOptions.color(getContext().getColor(R.color.colorTxtNavBlue));
                lineOptions.geodesic(true);
            }
            // An empty point list, such as a response with no routes, draws nothing.
            if (points.size() != 0) {
                // The polyline stays on the map until the next onMapReady call, whose clear()
                // removes it together with the old markers.
                mapFragment.getMapAsync(googleMap -> googleMap.addPolyline(lineOptions));
            }
        }
    }

    /**
     * Downloads the Directions response off the main thread and passes the text on to
     * DirectionsParseTask.
     */
    public class DirectionsFetchTask extends AsyncTask<String, Void, String> {
        public DirectionsFetchTask() {
        }

        @Override
        public String doInBackground(String... url) {
            String data;
            try {
                // readUrl already turns its own read failures into an empty string. This catch
                // handles the IOException it can throw while closing.
                data = LiveTrackFragment.readUrl(LiveTrackFragment.this, url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
                // On failure the text is empty, and the parse task then yields null and draws
                // nothing.
                data = "";
            }
            return data;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread and starts the parse task even for an empty result, which
            // that task treats as a parse failure.
            new DirectionsParseTask().execute(result);
        }
    }
}
