/*
 * RecyclerView adapter that lists stores, showing name, discount ribbon, travel time, distance,
 * address, an open or closed badge and an image, and filters them by name. The full list stays in
 * items and the visible list in filteredItems. Count, bind and id lookups all use filteredItems,
 * which the filter replaces before it redraws every row. Each bind also overwrites the adapter's
 * address and isOpen fields, so they hold the values of the last row bound.
 */
package app.grocery.network;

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

import app.model.StoreEntry;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Full source list; filtering always searches this one, never the current filtered result.
     */
    public List<StoreEntry> items;
    /**
     * Starts as the same list object as items and is replaced by the filter's result on each
     * publish.
     */
    public List<StoreEntry> filteredItems;
    public Context context;
    /**
     * Overwritten on every bind with that row's open state.
     */
    public boolean isOpen = false;
    public String address;

    public StoreListAdapter(List<StoreEntry> items, Context ctx) {
        this.items = items;
        context = ctx;
        filteredItems = items;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                        parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_items, parent, false);

        StoreViewHolder vh = new StoreViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast relies on onCreateViewHolder returning only StoreViewHolder instances.
        final StoreViewHolder storeViewHolder = (StoreViewHolder) holder;
        storeViewHolder.titleView.setText(String.valueOf(filteredItems.get(position).name));
        // The discount is turned into text and parsed back. A discount of 15 shows the ribbon with
        // "15%", while 0 or less leaves the ribbon as laid out. A value that is not an int throws
        // NumberFormatException.
        String discount = filteredItems.get(position).discount + "";
        if (Integer.valueOf(discount) > 0) {
            storeViewHolder.discountRibbon.setVisibility(View.VISIBLE);
            // Only when the container's layout params support margins, a -50 px left margin shifts
            // it left, and requestLayout applies the change.
            if (storeViewHolder.imageContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) storeViewHolder.imageContainer.getLayoutParams()).setMargins(-50, 0, 0, 0);
                storeViewHolder.imageContainer.requestLayout();
            }
            storeViewHolder.discountView.setText(discount + "%");
        }

        address = filteredItems.get(position).address;
        // Minutes and kilometres are shown as given, e.g. 12 and 3.5 become "in 12 mins" and "3.5
        // kms".
        storeViewHolder.distanceView.setText("in " + filteredItems.get(position).distanceMins + " mins");
        storeViewHolder.kmView.setText(filteredItems.get(position).distanceKms + " kms");
        // Featured stores show imageRelative and all others hide it, so each bind sets it one way
        // or the other.
        if (filteredItems.get(position).featured) {
            storeViewHolder.imageRelative.setVisibility(View.VISIBLE);
        } else {
            storeViewHolder.imageRelative.setVisibility(View.GONE);
        }
        System.out.println("address_string " + address);
        // Glide shows store_placeholder until the row's image has loaded into imageView.
        Glide.with(context).load(filteredItems.get(position).image)
                .placeholder(R.drawable.store_placeholder).into(storeViewHolder.imageView);

        String[] split = address.split(",");
        storeViewHolder.roadView.setText(address);
        isOpen = filteredItems.get(position).openNow;
        Log.d("IndexValue", "" + filteredItems.get(position).name + "open" + isOpen);
        for (int i = 0; i < filteredItems.size(); i++) {
            // Open stores get the "Open now" text on the green-bordered background.
            if (isOpen) {
                storeViewHolder.openNowView.setText("Open now");
                storeViewHolder.openNowView.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_grey_bg_green_filled_border));
            } else if (!isOpen) {
                // A closed store's row is greyed out and its card disabled. The holder is also
                // marked non-recyclable, so RecyclerView does not hand this styled view to another
                // position.
                storeViewHolder.openNowView.setText("Closed now");
                storeViewHolder.openNowView.setBackground(context.getResources().getDrawable(R.drawable.btn_rect_red));
                storeViewHolder.cardView.setEnabled(false);
                storeViewHolder.setIsRecyclable(false);
                storeViewHolder.storeParent.setBackgroundColor(context.getResources().getColor(R.color.gray));
                storeViewHolder.cardView.setBackgroundColor(context.getResources().getColor(R.color.gray));
            } else {
                storeViewHolder.cardView.setEnabled(true);
                storeViewHolder.storeParent.setBackgroundColor(Color.WHITE);
                storeViewHolder.cardView.setBackgroundColor(Color.WHITE);

            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The id goes through its text form; for example, id 42 gives 42L. Text that is not
        // numeric throws NumberFormatException.
        long res = Long.parseLong(String.valueOf(filteredItems.get(position).id));

        return res;
    }

    @Override
    public Filter getFilter() {
        // Android's Filter runs performFiltering on a worker thread and publishResults on the UI
        // thread. That is why the adapter's list changes only in publishResults.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<StoreEntry> result;
                if (charString.isEmpty()) {
                    // The result is built locally on the filtering worker thread; filteredItems is
                    // assigned only in publishResults.
                    result = items;
                } else {
                    ArrayList<StoreEntry> filteredList = new ArrayList<>();
                    // Case-insensitive substring match on the name: the query "mart" matches
                    // "SuperMart". Lowercasing uses the default locale.
                    for (StoreEntry row : items) {
                        // name match condition
                        if (row.name.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The new visible list replaces the old one, and notifyDataSetChanged redraws
                // every row because any position may have changed.
                filteredItems = (ArrayList<StoreEntry>) filterResults.values;
                if (filteredItems.size() == 0) {

                } else {

                }
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Caches the row's views so binding does not look them up again.
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout cardView;
        public TextView titleView, discountView, openNowView, distanceView, kmView, roadView;
        public LinearLayout discountRibbon;
        public RelativeLayout imageRelative, storeParent;
        public RelativeLayout imageContainer;
        public ImageView imageView;


        public StoreViewHolder(View v) {
            super(v);
            // Each holder is non-recyclable from creation, so RecyclerView does not return it to
            // the recycled-view pool for reuse by other positions.
            setIsRecyclable(false);
            titleView = (TextView) v.findViewById(R.id.tv_title);
            discountView = (TextView) v.findViewById(R.id.txt_discount);
            discountRibbon = (LinearLayout) v.findViewById(R.id.discountribbon);
            imageContainer = (RelativeLayout) v.findViewById(R.id.img_relative);
            TextView number = (TextView) v.findViewById(R.id.text_number);
            imageRelative = (RelativeLayout) v.findViewById(R.id.relative_image1);
            cardView = (LinearLayout) v.findViewById(R.id.card_view);
            RelativeLayout relativeNoData = (RelativeLayout) v.findViewById(R.id.relative_nodata);
            LinearLayout linearItemPopup = (LinearLayout) v.findViewById(R.id.linear_item_popup);
            roadView = (TextView) v.findViewById(R.id.tv_road);
            openNowView = (TextView) v.findViewById(R.id.tv_open_now);
            distanceView = (TextView) v.findViewById(R.id.tv_distance_min);
            kmView = (TextView) v.findViewById(R.id.tv_km);
            imageView = (ImageView) v.findViewById(R.id.image1);
            storeParent = v.findViewById(R.id.relative_store_parent);
        }
    }
}
