/*
 * Turns the offers response into the fragment's offers list and shows it. A status_code of "200"
 * with a non-empty offers array fills offersList with one LocationPayload per offer. The list is
 * then shown through an OfferAdapter wrapped in ScaleInAdapter. An empty array, another status or
 * a JSONException shows the no-offers view and hides the list; the exception path also shows
 * ExceptionDialog type 2. The loading indicator is dismissed first, so every outcome clears it.
 */
package app.home;

import android.util.Log;
import android.view.View;

import com.bririno.R;
import com.bririno.home.NewHomeFragment;
import com.bririno.home.OffersFragment;

import app.home.services.OfferAdapter;
import app.auth2.ExceptionDialog;
import app.dashboard.items.LocationPayload;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.animation.ScaleInAdapter;
import com.android.volley.Response;

public class OffersResponseListener implements Response.Listener {
    public final OffersFragment fragment;


    public OffersResponseListener(OffersFragment offersFragment) {
        fragment = offersFragment;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        LoadingHelper.dismiss();
        // offersList is replaced before parsing, so a failure part-way leaves it holding only the
        // offers read so far.
        fragment.offersList = new ArrayList<>();
        String str = "aaaaaaaaaa  response notifications ";
        String imageUrl = "";
        String redirection = "";
        String carrierName = "";
        String carrierPrice = "";
        try {
            ArrayList<LocationPayload> states;
            System.out.println(str + response.toString());
            // optString gives an empty string when status_code is absent, which falls to the
            // no-offers branch instead of throwing.
            String status = response.optString("status_code");
            if (status.equalsIgnoreCase("200")) {
                LoadingHelper.dismiss();
                JSONArray offers = response.getJSONArray("offers");
                if (offers.length() > 0) {
                    ArrayList<LocationPayload> carriers = new ArrayList<>();
                    for (int i = 0; i < offers.length(); i++) {
                        JSONObject bannerDetail = offers.getJSONObject(i);
                        LocationPayload carrier = new LocationPayload();
                        // Offer fields land in LocationPayload fields with other names: image to
                        // landmark, sku to distance, redirection_enabled to id (0 when absent),
                        // service_id to flatNo, service_mode to label, vicinity to pincode,
                        // service_name to locality, screen_redirection to zone. Keys read with
                        // getString are required; a missing one throws JSONException and nothing
                        // is shown.
                        imageUrl = bannerDetail.optString("image");
                        carrier.landmark = imageUrl;
                        carrier.distance = bannerDetail.optString("sku");
                        carrier.id = bannerDetail.optInt("redirection_enabled");

                        carrier.flatNo = bannerDetail.getString("service_id");
                        carrierName = bannerDetail.getString("category_redirection");
                        // A category_redirection equal to the text "null", in any case, makes the
                        // title fall back to service_id.
                        String check = "null";
                        if (carrierName.equalsIgnoreCase(check)) {

                            carrier.title = bannerDetail.getString("service_id");
                        } else {
                            carrier.title = bannerDetail.getString("category_redirection");
                        }
                        carrier.label = bannerDetail.getString("service_mode");
                        carrierPrice = bannerDetail.getString("vicinity");
                        carrier.pincode = carrierPrice;


                        carrier.locality = bannerDetail.getString("service_name");
                        redirection = bannerDetail.getString("screen_redirection");
                        carrier.zone = redirection;
                        // Each offer's nested categories are parsed by
                        // NewHomeFragment.promoCategories from the same offer object.
                        carrier.setItems(NewHomeFragment.promoCategories(bannerDetail));


                        fragment.offersList.add(carrier);
                    }
                    fragment.offers_recycleview = fragment.rootView.findViewById(R.id.offers_recycleview);
                    fragment.offersAdapter = new OfferAdapter(fragment.context, fragment.offersList);
                    // The adapter is set wrapped in ScaleInAdapter together with the RecyclerView, not
                    // directly.
                    ScaleInAdapter scaleInAdapter1 = new ScaleInAdapter<>(fragment.offersAdapter, fragment.offers_recycleview);
                    fragment.offers_recycleview.setAdapter(scaleInAdapter1);
                } else {
                    fragment.offers_recycleview = fragment.rootView.findViewById(R.id.offers_recycleview);
                    fragment.clno_offers.setVisibility(View.VISIBLE);
                    fragment.offers_recycleview.setVisibility(View.GONE);
                }
            } else {
                fragment.offers_recycleview = fragment.rootView.findViewById(R.id.offers_recycleview);
                fragment.clno_offers.setVisibility(View.VISIBLE);
                fragment.offers_recycleview.setVisibility(View.GONE);
                Log.d("notification response", "onResponse: " + response.toString());
            }
        } catch (JSONException e) {
            new ExceptionDialog(fragment.context, 2).show(2);
            fragment.offers_recycleview = fragment.rootView.findViewById(R.id.offers_recycleview);
            System.out.println("aaaaaaaaaaa  catch  " + e.getMessage());
            e.printStackTrace();
            fragment.clno_offers.setVisibility(View.VISIBLE);
            fragment.offers_recycleview.setVisibility(View.GONE);
        } //catch ends
    } //onresponse ends
} // response listener ends
