/*
 * Recycler adapter that shows one image per LocationPayload offer and wires taps to
 * ServiceClickListener. Its context and prefs session are public so request and listener classes
 * can read them, such as the access token taken from session for the Authorization header.
 */
package app.orders;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bririno.R;

import java.util.List;

import app.dashboard.items.LocationPayload;
import app.prefs.AppPrefs;

public class OffersAdapter extends RecyclerView.Adapter {

    public List<LocationPayload> offers;
    public Context context;
    public AppPrefs session;

    public OffersAdapter(Context context, List<LocationPayload> offers) {
        this.context = context;
        this.offers = offers;
        session = new AppPrefs(context);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Layout depends on list size, not on the row: two or more offers use the landing layout,
        // while a single offer fills the width.
        if(offers.size() > 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_main_landing_offers, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_offers_full_width, parent, false);
        }
        OfferViewHolder offerViewHolder = new OfferViewHolder(view);
        return offerViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        // The image URL comes from the offer's landmark field; the offers drawable shows until it
        // loads.
        Glide.with(context).load(offers.get(position).landmark).placeholder(R.drawable.offers).into(offerViewHolder.imageView);
        // Offers with id 1 have their click listener cleared by this bind.
        if(!(Integer.valueOf(1).equals(offers.get(position).id))) {
            offerViewHolder.imageView.setOnClickListener(new ServiceClickListener(this, position));
        } else {
            // Views are recycled, so clearing here stops a listener from an earlier row surviving;
            // a null id is not equal to 1 and so does get a listener.
            offerViewHolder.imageView.setOnClickListener(null);
        }

    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;

        public OfferViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgMainLandingOffers);
        }
    }
}
