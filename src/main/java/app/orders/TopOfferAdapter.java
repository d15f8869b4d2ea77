/*
 * Shows promotional offer images in a list, one image per offer, and each image opens
 * HomeItemClickListener for its position. The context and the prefs created in the constructor are
 * also read by ServiceRequest, which takes this adapter to build its auth header or its error
 * dialog.
 */
package app.orders;

import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.dashboard.items.LocationPayload;
import app.prefs.AppPrefs;

import java.util.List;

public class TopOfferAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<LocationPayload> offers;
    public AppPrefs prefs;

    public TopOfferAdapter(Context context, List<LocationPayload> offers) {
        this.context = context;
        this.offers = offers;
        // prefs is always set here, so ServiceRequest falls back to its error dialog only if
        // something later sets this public field to null.
        prefs = new AppPrefs(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_top_offer_one_layout, parent, false);
        return new TopOfferViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TopOfferViewHolder topOfferViewHolder = (TopOfferViewHolder) holder;
        // Glide loads the offer's landmark URL with no placeholder set.
        Glide.with(context).load(offers.get(position).landmark).into(topOfferViewHolder.image);
        Log.d("jordans top offer", offers.get(position).landmark);
        // The position is fixed when the listener is made, on each bind, so a list change without
        // a rebind leaves the click on the old index.
        topOfferViewHolder.image.setOnClickListener(new HomeItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public class TopOfferViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;

        public TopOfferViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgMainLandingOffers);
        }
    }

}
