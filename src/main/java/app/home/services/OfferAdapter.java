/*
 * Shows each offer as an image loaded with Glide from its landmark value, and makes only offers
 * with id 0 clickable. The adapter also carries the context, offer list and preferences that its
 * click listener, the authenticated request and the response listener read through it. Those
 * classes cast context to HomeActivity, so it must be one.
 */
package app.home.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.dashboard.items.LocationPayload;
import app.prefs.AppPrefs;

import java.util.List;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;

public class OfferAdapter
        extends RecyclerView.Adapter {


    public Context context;
    public List<LocationPayload> offers;
    public AppPrefs prefs;


    public OfferAdapter(Context context,
                        List<LocationPayload> offers) {
        this.context = context;
        this.offers = offers;
        // One preferences object per adapter; it is where the bearer token and the navigation
        // flags are read and written.
        prefs = new AppPrefs(context);
    }


    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_offers_new, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void
    onBindViewHolder(RecyclerView.ViewHolder holder,
                     @SuppressLint("RecyclerView") int position) {

        final OfferViewHolder viewHolder = (OfferViewHolder) holder;

        Glide.with(context).load(offers.get(position).landmark).into(viewHolder.imageView);
        if (offers.get(position).id == 0) {
            viewHolder.imageView.setOnClickListener(new ServiceClickListener(this, position));
        } else {
            // Holders are recycled, so the listener is cleared here. Otherwise a view last bound
            // to an id-0 offer would keep opening that old position.
            viewHolder.imageView.setOnClickListener(null);
        }

    }

    public class OfferViewHolder
            extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;

        public OfferViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imgOffers);
        }
    }


}
