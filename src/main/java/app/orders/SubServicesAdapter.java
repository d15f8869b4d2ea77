/*
 * Shows a service's sub-categories as image tiles and opens the next screen for the tile that is
 * tapped. onCreateViewHolder picks a round or rectangular tile from layoutType, and
 * onBindViewHolder fills each tile and attaches click listeners. The navigation helpers build an
 * argument Bundle and run a fragment transaction on the HomeActivity's container. openPickDrop
 * also writes several AppPrefs values before it pushes the location fragment. context must be a
 * HomeActivity on every navigation path.
 */
package app.orders;

import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.pickdrop.PickDropLocationFragment;

import app.auth2.SignInDialog;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationItem;
import app.prefs.AppPrefs;

import java.util.ArrayList;

public class SubServicesAdapter extends RecyclerView.Adapter {

    public ArrayList<LocationItem> services;
    public ArrayList<LocationInfo> categories;
    public Context context;
    /**
     * "0" picks the round tile and any other value picks the rectangular one. It is read in
     * onCreateViewHolder, so a change affects only holders created afterwards.
     */
    public String layoutType = "0";
    /**
     * Screen-level ids that openPickDrop copies into the fragment it opens, whichever tile was
     * tapped.
     */
    public String serviceId, vicinity;
    /**
     * A header view outside the list whose click listener is reset on every bind.
     */
    public AppCompatTextView headerView;
    public String serviceName;
    public AppPrefs prefs;
    public String title = null;

    public long lastUpdated = 0;

    public SubServicesAdapter(Context context, ArrayList<LocationItem> services, String layoutType, ArrayList<LocationInfo> categories,
                              String serviceid, String vicinity, String serviceName, AppCompatTextView headerView) {
        this.context = context;
        this.serviceName = serviceName;
        this.services = services;
        this.layoutType = layoutType;
        this.headerView = headerView;
        this.categories = categories;
        // AppPrefs is created once here and kept, so bind and openPickDrop read the same store.
        this.prefs = new AppPrefs(context);
        this.serviceId = serviceid;
        this.vicinity = vicinity;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SubServiceViewHolder subServiceViewHolder = (SubServiceViewHolder) holder;
        // Glide loads the landmark URL into the tile and shows the placeholder while the image
        // loads.
        Glide.with(context).load(services.get(position).landmark).placeholder(R.drawable.logo11).into(subServiceViewHolder.image);
        // A null locality shows the text "None" instead of an empty title.
        if (services.get(position).locality != null) {
            ((SubServiceViewHolder) holder).title.setText(new StringBuilder().append("").append(services.get(position).locality).toString());

        } else {
            ((SubServiceViewHolder) holder).title.setText("None");
        }

        // title "1" marks the tile disabled: the overlay shows the text saved under
        // category_disabled_text (empty if absent) and the click listener is cleared. Clearing is
        // needed because holders are recycled and may still carry a listener from an enabled tile.
        if (services.get(position).title.equalsIgnoreCase("1")) {
            subServiceViewHolder.disabledCard.setVisibility(View.VISIBLE);
            subServiceViewHolder.disabledText.setText(prefs.prefs.getString("category_disabled_text", ""));
            subServiceViewHolder.container.setOnClickListener(null);
        } else {
            subServiceViewHolder.disabledCard.setVisibility(View.GONE);
            subServiceViewHolder.container.setOnClickListener(new OrderCategoryClickListener(this, position));
        }

        // The header listener is replaced on each bind, so it ends up holding whichever position
        // was bound last.
        headerView.setOnClickListener(new AllCategoryClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        Log.d("jordand list type", String.valueOf(layoutType));
        if (layoutType.equalsIgnoreCase("0")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_main_landing_sub_services_round, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_main_landing_sub_services_rect, parent, false);
        }
        return new SubServiceViewHolder(view);
    }

    /**
     * Opens a fragment for a tile: mode comes from the item's area and serviceid from its name.
     * With isSlow true, the fragment is added over the current one and Back removes it. Otherwise
     * it replaces the container's contents with no back-stack entry.
     */
    public static void showServiceFragment(SubServicesAdapter sub, Fragment fragment, boolean isSlow, int position) {
        FragmentTransaction transaction = ((HomeActivity) sub.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        //setting up bundle
        Bundle b = new Bundle();
        b.putString("mode", sub.services.get(position).area);
        b.putString("serviceid", sub.services.get(position).name);
        b.putString("serviceName", sub.serviceName);

        fragment.setArguments(b);
        if (isSlow) {
            transaction.addToBackStack(null);
            transaction.add(R.id.container, fragment);
            transaction.commit();
        } else {
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        }
    }

    public class SubServiceViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public CardView disabledCard;
        public AppCompatTextView disabledText;
        public AppCompatTextView title;
        public ConstraintLayout container;

        public SubServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgMainLandingServices);
            disabledText = itemView.findViewById(R.id.category_disbaledtext);
            disabledCard = itemView.findViewById(R.id.card_disabled);
            container = itemView.findViewById(R.id.clSubServices);
            title = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Works like showServiceFragment, but the caller supplies each bundle key next to its value,
     * so keys and values must be passed in matching pairs. The fragment is tagged "Select
     * Location" in both branches.
     */
    public final void showSelectLocation(Fragment fragment, boolean isSlow, String typeValue, String typeKey, String vicinityKey,
                                         String vicinity, String serviceid, String serviceIdKey, String catname, String catNameKey,
                                         String catid, String catidKey, String catimage, String catimageKey, String subscription,
                                         String subscriptionKey) {
        FragmentTransaction transaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        //setting up bundle
        Bundle b = new Bundle();

        b.putString(typeKey, typeValue);
        b.putString(subscriptionKey, subscription);
        b.putString(vicinityKey, vicinity);
        b.putString(vicinityKey, vicinity);
        b.putString(vicinityKey, vicinity);
        b.putString(serviceIdKey, serviceid);
        b.putString(catidKey, catid);
        b.putString(catNameKey, catname);
        b.putString(catimageKey, catimage);

        fragment.setArguments(b);
        if (isSlow) {
            transaction.addToBackStack(null);
            transaction.add(R.id.container, fragment, "Select Location");
            transaction.commit();
        } else {
            transaction.replace(R.id.container, fragment, "Select Location");
            transaction.commit();
        }
    }

    /**
     * A guest, marked by "guest" equal to "1" in prefs, gets a sign-in dialog instead of
     * navigation; a missing key reads as "" and counts as not a guest.
     */
    public void openPickDrop(int pos) {
        if (prefs.prefs.getString("guest", "").equalsIgnoreCase("1")) {
            new SignInDialog(context).show();
        } else {
            PickDropLocationFragment fragment = new PickDropLocationFragment();
            String serviceId = this.serviceId;
            String vicinity = this.vicinity;
            // Tile fields become bundle strings; kind and score go through String.valueOf, so 3
            // becomes "3".
            String catname = services.get(pos).locality;
            String catimage = services.get(pos).landmark;
            String catid = String.valueOf(services.get(pos).kind);
            String subscription = String.valueOf(services.get(pos).score);
            String mode = services.get(pos).area;
            ((HomeActivity) context).setBackButtonMode(true);
            // The heading prefs are committed before onResume is called, so the activity reads the
            // new heading and flags when it refreshes.
            prefs.setShowHeadingLayout(false);
            prefs.editor.putString("heading", "Select Location");
            prefs.editor.commit();
            prefs.setGoToHome(true);
            ((HomeActivity) context).onResume();
            prefs.setBackPressedFragment(1);
            FragmentTransaction transaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            //setting up bundle
            Bundle b = new Bundle();

            b.putString("serviceid", serviceId);
            b.putString("mode", mode);
            b.putString("vicinity", vicinity);
            b.putString("vicinity", vicinity);
            b.putString("vicinity", vicinity);
            b.putString("catname", catname);
            b.putString("catid", catid);
            b.putString("catimage", catimage);
            b.putString("subscription", subscription);
            fragment.setArguments(b);
            // The fragment is always added on top with a back-stack entry, so Back returns to this
            // list.
            transaction.addToBackStack(null);
            transaction.add(R.id.container, fragment, "Select Loc");
            transaction.commit();
        }

    }

}
