/*
 * Lists the main services as cards and drives a second RecyclerView of sub-services for the one
 * selected service. selectedPosition is seeded from the stored default. It picks which card gets
 * the blue background while the rest get orange. It also picks whose popularCategories fill the
 * sub-list, wrapped in a ScaleInAdapter, along with that service's description. Each bind installs
 * a ServiceItemClickListener holding this adapter, the row position and the holder.
 * showSubServices resets the selection to the first service and rebinds every row, and each of
 * those binds rebuilds the sub-list again.
 */
package app.home.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.dashboard.items.LocationData;
import app.orders.SubServicesAdapter;
import app.home.model.CategoryItem;
import app.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.RequestManager;
import app.animation.ScaleInAdapter;
import com.bumptech.glide.Glide;

public class ServiceAdapter
        extends RecyclerView.Adapter {

    public String Value;
    /**
     * Runs before the constructor body. Value keeps the stored text, and parseInt throws
     * NumberFormatException if that text is null or not a whole number. A stored "2" selects the
     * third service. Any value outside 0 to services.size() - 1 makes
     * services.get(selectedPosition) throw in onBindViewHolder.
     */
    public int selectedPosition = Integer.parseInt(Value = AppPrefs.getString("default_select_service"));
    public Context context;
    public long last_item_id = 0;

    public AppCompatTextView titleView;
    public AppCompatTextView descriptionView;
    public ArrayList<LocationData> categories;
    public AppPrefs preferences;


    public List<CategoryItem> services;
    /**
     * Receives the sub-service adapter; its visibility is set by showSubServices and by every row
     * bind.
     */
    public RecyclerView subRecyclerView;

    // Constructor
    public ServiceAdapter(Context context, List<CategoryItem> services,
                          ArrayList<Object> ignoredObjectParam,
                          ArrayList<Object> ignoredObjectParam1,
                          RecyclerView subRecyclerView,
                          ArrayList<LocationData> categories,
                          AppCompatTextView descriptionView,
                          AppCompatTextView titleView) {
        this.context = context;
        this.services = services;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.categories = categories;
        preferences = new AppPrefs(context);
        this.subRecyclerView = subRecyclerView;
    }

    /**
     * Resets the selection to the first service and rebuilds the sub-service list for it. services
     * must not be empty, or get(0) throws. The list is hidden when that service has null or empty
     * popularCategories.
     */
    public void showSubServices(){

        selectedPosition = 0;
        // Index 0 and selectedPosition are the same here, since selectedPosition was just set to
        // 0.
        if (services.get(0).popularCategories != null) {
            if (services.get(selectedPosition).popularCategories.size()>0) {
                SubServicesAdapter subServicesAdapter = new SubServicesAdapter(context, services.get(selectedPosition).popularCategories, services.get(selectedPosition).designShape, services.get(selectedPosition).categories, String.valueOf(services.get(selectedPosition).id), services.get(selectedPosition).vicinity, services.get(selectedPosition).name, titleView);
                ScaleInAdapter animatedSubServicesAdapter = new ScaleInAdapter<>(subServicesAdapter, subRecyclerView);
                subRecyclerView.setAdapter(animatedSubServicesAdapter);
                // Scrolls back to the first sub-service so a new list is not shown from an old
                // offset.
                subRecyclerView.smoothScrollToPosition(0);
                subRecyclerView.setVisibility(View.VISIBLE);
            } else {
                subRecyclerView.setVisibility(View.GONE);
            }
        } else {
            subRecyclerView.setVisibility(View.GONE);
        }
        // Rebinding every row also reruns the sub-list rebuild in onBindViewHolder once per bound
        // row.
        notifyDataSetChanged();
    }


    // Counts the number of items in the list
    @Override
    public int getItemCount()
    {
        return services.size();
    }

    // inflates the row layouts from xml when needed
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_main_service_new, parent, false);
        return new ServiceViewHolder(view);
    }

    // Binds each service to a view
    @Override
    public void
    onBindViewHolder(RecyclerView.ViewHolder holder,
                     @SuppressLint("RecyclerView") final int position) {
        // Get the data model based on position
        final ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
        final CategoryItem model = services.get(position);
        // Set item views based on your views and data model
        serviceViewHolder.title.setText(model.name);
        // ribbonPopular must be non-null, and only the exact text "1" shows the ribbon. INVISIBLE
        // keeps the ribbon's space, so cards keep the same layout either way.
        if (model.ribbonPopular.equals("1")) {
            serviceViewHolder.ribbon.setVisibility(View.VISIBLE);
            serviceViewHolder.ribbonText.setText(model.ribbonPopularText);
        } else {
            serviceViewHolder.ribbon.setVisibility(View.INVISIBLE);
        }

        // Resolves the image request manager from the fragment or activity that hosts the item view
        View itemView = serviceViewHolder.itemView;
        RequestManager requestManager = Glide.with(itemView);
        requestManager.load(model.image).placeholder(R.drawable.ic_dashboard).into(serviceViewHolder.image);

        // Every row bind re-evaluates the selected service, not this row's model. The sub-service
        // list and description are therefore rebuilt once per bound row. mode must be non-null.
        // Without sub-services the sub-list visibility is left as it was.
        if(services.get(selectedPosition).popularCategories != null && !services.get(selectedPosition).popularCategories.isEmpty()){

            // Mode "S" or "0", in any case, hides the sub-list even when sub-services exist, and
            // leaves the description as it was.
            if (services.get(selectedPosition).mode.equalsIgnoreCase("S") || services.get(selectedPosition).mode.equalsIgnoreCase("0")) {
                subRecyclerView.setVisibility(View.GONE);
            }else if (services.get(selectedPosition).popularCategories != null) { //Show Sub Services
                if (services.get(selectedPosition).popularCategories.size()>0) {
                    // The description is updated and shown only on this path.
                    descriptionView.setText(services.get(selectedPosition).description);
                    descriptionView.setVisibility(View.VISIBLE);
                    // titleView is handed on to the sub-service adapter.
                    SubServicesAdapter subServicesAdapter = new SubServicesAdapter(context, services.get(selectedPosition).popularCategories, services.get(selectedPosition).designShape, services.get(selectedPosition).categories, String.valueOf(services.get(selectedPosition).id), services.get(selectedPosition).vicinity, services.get(selectedPosition).name, titleView);
                    ScaleInAdapter animatedSubServicesAdapter = new ScaleInAdapter<>(subServicesAdapter, subRecyclerView);
                    subRecyclerView.setAdapter(animatedSubServicesAdapter);
                    subRecyclerView.smoothScrollToPosition(0);
                    subRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    subRecyclerView.setVisibility(View.GONE);
                }
            } else {
                subRecyclerView.setVisibility(View.GONE);
            }
        }

        // Both branches set the same minimum size, with getDimension's pixel value truncated to
        // int. Only the background drawable tells the selected card apart.
        if (selectedPosition == position) {
            serviceViewHolder.card.setMinimumWidth((int) context.getResources().getDimension(R.dimen._130sdp));
            serviceViewHolder.card.setMinimumHeight((int) context.getResources().getDimension(R.dimen._90sdp));
            Glide.with(context).load(R.drawable.blue_gradient_background).into(serviceViewHolder.background);
        } else {
            serviceViewHolder.card.setMinimumWidth((int) context.getResources().getDimension(R.dimen._130sdp));
            serviceViewHolder.card.setMinimumHeight((int) context.getResources().getDimension(R.dimen._90sdp));
            Glide.with(context).load(R.drawable.gradient_orange).into(serviceViewHolder.background);
        }
        // A new listener per bind ties the card to this row's position and holder; after a list
        // change, the old position stays until the row is rebound.
        serviceViewHolder.card.setOnClickListener(new ServiceItemClickListener(this,position, serviceViewHolder));


    }

    public class ServiceViewHolder
            extends RecyclerView.ViewHolder {
        public CardView card;
        public AppCompatTextView title;
        public AppCompatImageView background;
        public AppCompatImageView image;
        public LinearLayout ribbon;
        public TextView ribbonText;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            title =itemView.findViewById(R.id.tvMainServicesTitle);
            background = itemView.findViewById(R.id.img_background);
            image = itemView.findViewById(R.id.imgMainLandingServices);
            ribbon = itemView.findViewById(R.id.popularribbon);
            ribbonText = itemView.findViewById(R.id.txt_ribbon);
            card = itemView.findViewById(R.id.cardMainServices);
        }
    }


}
