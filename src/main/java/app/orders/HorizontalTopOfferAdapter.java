/*
 * RecyclerView adapter that shows each LocationPayload's landmark as an image loaded with Glide
 * and attaches a ServiceItemClickListener to each row. The layout depends on how many offers there
 * are: side-by-side cards for several, a full-width card for one.
 */
package app.orders;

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

import java.util.List;

import app.prefs.AppPrefs;
import app.dashboard.items.LocationPayload;
import com.bumptech.glide.Glide;

public class HorizontalTopOfferAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference; getItemCount and binding read its current size and entries.
     */
    public List<LocationPayload> offers;
    public AppPrefs session;

    public HorizontalTopOfferAdapter(Context context, List<LocationPayload> offers) {
        this.context = context;
        this.offers = offers;
        session = new AppPrefs(context);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TopOfferViewHolder topOfferViewHolder = (TopOfferViewHolder) holder;
        // landmark is used as the image source that Glide loads into the card.
        Glide.with(context).load(offers.get(position).landmark).into(topOfferViewHolder.image);
        Log.d("marens top offer", offers.get(position).landmark);
        // A new listener is made on every bind, so it holds the position of the row this recycled
        // view currently shows.
        topOfferViewHolder.image.setOnClickListener(new ServiceItemClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;

        // Chosen from the list size when a holder is created, not per item: with 3 offers every
        // card uses dashboard_top_offer_layout, with 1 it uses item_list_offers_full_width.
        // Holders already built keep their layout if the size later changes.
        if (offers.size() > 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_top_offer_layout, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_offers_full_width, parent, false);
        }
        return new TopOfferViewHolder(v);

    }

    public class TopOfferViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;

        public TopOfferViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imgMainLandingOffers);
        }
    }
}
