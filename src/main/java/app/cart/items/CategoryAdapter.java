/*
 * Shows categories in a RecyclerView, one card per LocationInfo: the image URL comes from the
 * entry's name and the title from its address. A zero radius marks a category disabled, covering
 * the card with an overlay whose text comes from the "category_disabled_text" pref and removing
 * its click handler. Other cards open through GroceryItemClickListener. The layoutType given to
 * the constructor picks one of two row layouts for all rows.
 */
package app.cart.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.items.LocationInfo;
import app.prefs.AppPrefs;
import com.bririno.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<LocationInfo> items = new ArrayList<>();
    public AppPrefs preferences;
    public long itemId = 0;
    /**
     * 1 selects the intermediate-categories row layout; any other value the store-categories one.
     */
    public int layoutType = 0;

    public CategoryAdapter(Context c, ArrayList<LocationInfo> items,int layoutType) {
        this.context = c;
        this.items = items;
        this.layoutType = layoutType;
        preferences = new AppPrefs(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CategoryViewHolder mHolder = (CategoryViewHolder) holder;

        // The ribbon is hidden on every bind, whatever the layout.
        mHolder.ribbonLayout.setVisibility(View.GONE);

        Log.d("morgans image",items.get(position).name);
        Glide.with(context).load(items.get(position).name).placeholder(R.drawable.logo11).into(mHolder.image);
        mHolder.title.setText(items.get(position).address);

        // A zero value marks the category as disabled
        if (items.get(position).radius != 0) {
            // Set explicitly because a recycled row may still show the overlay from a disabled
            // category bound earlier.
            mHolder.disabledCard.setVisibility(View.GONE);

              mHolder.mainCard.setOnClickListener(new GroceryItemClickListener(this, position));
        } else {
            mHolder.disabledCard.setVisibility(View.VISIBLE);
            // Cleared because a recycled card could still hold the listener from an enabled
            // category.
            mHolder.mainCard.setOnClickListener(null);
            // An absent pref leaves the overlay text empty.
            mHolder.disabledText.setText(preferences.prefs.getString("category_disabled_text", ""));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // viewType is ignored: the layout depends only on layoutType, so all rows of one adapter
        // share it.
        if(layoutType == 1)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_intermediate_categories, parent, false);
        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_store_categories, parent, false);
        }

        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public ConstraintLayout mainCard;
        public AppCompatTextView disabledText,title;
        public LinearLayout ribbonLayout;
        public CardView disabledCard;


        /**
         * Both row layouts must define these ids, since onBindViewHolder uses these views from
         * either layout without null checks.
         */
        public CategoryViewHolder(View v) {
            super(v);
            mainCard = v.findViewById(R.id.cardMainServices);
            ribbonLayout = v.findViewById(R.id.popularribbon);
            TextView ribbonText = v.findViewById(R.id.txt_ribbon);
            CardView image_card = v.findViewById(R.id.card_image);
            disabledCard = v.findViewById(R.id.card_disabled);
            image = v.findViewById(R.id.imgMainLandingServices);
            disabledText = v.findViewById(R.id.category_disbaledtext);
            title = v.findViewById(R.id.tvMainServicesTitle);
        }
    }
}
