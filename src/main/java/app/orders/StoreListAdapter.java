/*
 * Shows store cards from filteredStores. That list starts as the same list passed in as stores,
 * and StoreFilter replaces it. Each bind fills in the name, discount ribbon, travel time and
 * distance, featured badge, image and address, and styles the card as open or closed. A card click
 * goes to StoreSelectClickListener with the row position. getFilter builds a new StoreFilter each
 * call, and that filter always searches the unfiltered stores list.
 */
package app.orders;

import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.util.List;

import app.model.StoreEntry;
import app.marker.PresenterCallback;
import app.marker.PresenterHolder;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreHolder> implements Filterable {
    public Context context;
    List<StoreEntry> stores;
    private String address;
    public PresenterHolder listener;
    /**
     * listType comes from the constructor's int argument, and StoreFilter reads it.
     */
    int listType = 0;
    boolean isOpen;

    /**
     * Count, ids and binding all read this list; stores is read only by StoreFilter.
     */
    List<StoreEntry> filteredStores;

    public StoreListAdapter(List<StoreEntry> stores, Context context, PresenterHolder listener, int i, PresenterCallback presenterCallback) {
        this.stores = stores;
        this.context = context;
        this.listener = listener;
        this.listType = i;
        filteredStores = stores;
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_items, parent, false);
        return new StoreHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    @Override
    public int getItemCount() {
        return filteredStores.size();
    }

    @Override
    public long getItemId(int position) {
        // Each store id must be a decimal string that fits in a long, or this throws
        // NumberFormatException.
        return Long.parseLong(filteredStores.get(position).id);
    }

    @Override
    public void onBindViewHolder(StoreHolder holder, final int position) {
        holder.titleText.setText(String.valueOf(filteredStores.get(position).name));
        // The discount goes through a string to an Integer, so 15 shows "15%". A value that does
        // not parse as an int throws NumberFormatException.
        String discount = "" + filteredStores.get(position).discount;
        Integer discountInt = Integer.valueOf(discount);
        // Only a positive discount shows the ribbon and shifts the image layout 50 px left through
        // its margins. For 0 or less, the ribbon keeps whatever visibility the layout gives it.
        if(discountInt > 0) {
            holder.discountRibbon.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams param = holder.imageLayout.getLayoutParams();
            if (param instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) param).setMargins(-50, 0, 0, 0);
                holder.imageLayout.requestLayout();
            }
            holder.discountText.setText(discount + "%");

        }
        address=filteredStores.get(position).address;
        // Example: distanceMins 12 and distanceKms 3.4 give "in 12 mins" and "3.4 kms".
        holder.distanceText.setText(new StringBuilder().append("in ").append(filteredStores.get(position).distanceMins).append(" mins").toString());
        holder.kmText.setText(filteredStores.get(position).distanceKms + " kms");
        if (filteredStores.get(position).featured) {
            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
            System.out.println(new StringBuilder().append("address_string ").append(address).toString());
            Glide.with(context).load(filteredStores.get(position).image).placeholder(R.drawable.store_placeholder).into(holder.storeImage);


        // The address is shown whole; split on commas, a null address throws here.
        String add1 = address;
        String[] add2 = add1.split(",");
        holder.roadText.setText(address);
        // isOpen is an adapter field that each bind overwrites, so it only holds the state of the
        // row being bound.
        isOpen= filteredStores.get(position).openNow;
        Log.d("IndexValue", new StringBuilder().append("").append(filteredStores.get(position).name).append("open").append(isOpen).toString());
        // The listener keeps the position as it was at bind time.
        holder.cardView.setOnClickListener(new StoreSelectClickListener(this,position));


        // The loop body never uses i, so each pass applies the same styling filteredStores.size()
        // times.
        for (int i = 0; i < filteredStores.size(); i++) {

            if (isOpen) {
                holder.openNowText.setText("Open now");
                holder.openNowText.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_grey_bg_green_filled_border));
            } else if (!isOpen) {
                holder.openNowText.setText("Closed now");
                holder.openNowText.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_red));
                holder.cardView.setEnabled(false);
                holder.setIsRecyclable(false);
                holder.storeParent.setBackgroundColor(context.getResources().getColor(R.color.gray));
                holder.cardView.setBackgroundColor(context.getResources().getColor(R.color.gray));

            } else {
                holder.cardView.setEnabled(true);
                holder.storeParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.cardView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
    }
    @Override
    public Filter getFilter() {
        return new StoreFilter(this);
    }

    public class StoreHolder extends RecyclerView.ViewHolder {
        private TextView  discountText, titleText, timeSlot, roadText, kmText,openNowText, distanceText;
        private ImageView storeImage;
        public LinearLayout discountRibbon,cardView;
        public RelativeLayout imageLayout, imageContainer,storeParent;


        /**
         * Each holder is marked non-recyclable when it is created. A card's closed-state gray
         * styling therefore cannot carry over to a different store's bind.
         */
        public StoreHolder(View v) {
            super(v);
            setIsRecyclable(false);
            titleText = (TextView) v.findViewById(R.id.tv_title);
            discountText = (TextView) v.findViewById(R.id.txt_discount);
            discountRibbon = itemView.findViewById(R.id.discountribbon);
            imageLayout = v.findViewById(R.id.img_relative);
            timeSlot = v.findViewById(R.id.text_number);
            imageContainer = v.findViewById(R.id.relative_image1);
            cardView = v.findViewById(R.id.card_view);
            RelativeLayout relativeLayout = v.findViewById(R.id.relative_nodata);
            LinearLayout linearLayout = v.findViewById(R.id.linear_item_popup);
            roadText=v.findViewById(R.id.tv_road);
            openNowText=v.findViewById(R.id.tv_open_now);
            distanceText=v.findViewById(R.id.tv_distance_min);
            kmText=v.findViewById(R.id.tv_km);
            storeImage=v.findViewById(R.id.image1);
            storeParent=v.findViewById(R.id.relative_store_parent);

        }
    }
}
