/*
 * RecyclerView adapter that binds a list of LocationData to service cards. Each card shows the
 * item's name, loads its image from the city field through Glide with a logo placeholder, and
 * shows or hides a ribbon based on ribbonPopular. ServiceCallback and AuthHeaderRequest read
 * categories, session and context from the adapter, and openCategory adds AllCategoryFragment for
 * one item.
 */
package app.orders;

import android.view.LayoutInflater;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.AllCategoryFragment;
import com.bririno.home.HomeActivity;

import java.util.ArrayList;

import app.prefs.AppPrefs;
import app.dashboard.items.LocationData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.fragment.app.FragmentTransaction;

/**
 * Grid of service categories backed by LocationData. Each card opens through
 * AllServicesCardClickListener.
 */
public class ServicesAdapter extends RecyclerView.Adapter {
    /**
     * Must be a HomeActivity, since openCategory casts it to reach the support fragment manager.
     */
    public Context context;
    /**
     * Replaced by the list passed to the constructor; the adapter keeps that same list object, so
     * outside changes show after a notify call.
     */
    public ArrayList<LocationData> categories = new ArrayList<>();
    public long lastClickTime = 0;
    /**
     * Built from the context in the constructor; ServiceCallback and AuthHeaderRequest read prefs
     * and the access token through it.
     */
    public AppPrefs session;

    public ServicesAdapter(Context context, ArrayList<LocationData> categories) {
        this.context = context;
        this.categories = categories;
        session = new AppPrefs(context);
    }

    /**
     * Opens AllCategoryFragment for the category at position. mode is its title, serviceid its id,
     * vicinity its vicinity and serviceName its name.
     */
    public void openCategory(int position) {
        Fragment categoryFragment = new AllCategoryFragment();
        // The four animations apply to enter, exit, pop-enter and pop-exit, in that order.
        FragmentTransaction transaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        final Bundle args = new Bundle();
        args.putString("mode", categories.get(position).title);
        args.putString("serviceid", String.valueOf(categories.get(position).id));
        args.putString("vicinity", (categories.get(position).vicinity));
        args.putString("serviceName", (categories.get(position).name));
        categoryFragment.setArguments(args);
        // Added rather than replaced and put on the back stack, so back pops this fragment and the
        // grid shows again.
        transaction.addToBackStack(null);
        transaction.add(R.id.container, categoryFragment);
        transaction.commit();

    }

    @Override
    public int getItemCount() {
        // One card per LocationData; an empty list shows no cards.
        return categories.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServicesViewHolder servicesViewHolder = (ServicesViewHolder) holder;
        // A ribbonPopular of "1" shows the ribbon with landmark as its text, and any other value hides
        // it. A null ribbonPopular throws NullPointerException here.
        if (categories.get(position).ribbonPopular.equals("1")) {
            servicesViewHolder.ribbonLayout.setVisibility(View.VISIBLE);
            servicesViewHolder.ribbonText.setText(categories.get(position).landmark);
        } else {
            servicesViewHolder.ribbonLayout.setVisibility(View.INVISIBLE);
        }
        ((RequestBuilder) Glide
                .with(context)
                .load(categories.get(position).city)
                .placeholder(R.drawable.logo11))
                .into(servicesViewHolder.image);
        // name is the visible card title.
        servicesViewHolder.title.setText(categories.get(position).name);

        // A new listener per bind captures the bound position; it is not updated if items move
        // without a rebind.
        servicesViewHolder.card.setOnClickListener(new AllServicesCardClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View categoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_all_services, parent, false);
        return new ServicesViewHolder(categoryView);
    }

    /**
     * Holds the views of one card, looked up once per inflated row so binding does not search the
     * view tree again.
     */
    public class ServicesViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public AppCompatImageView image;
        public AppCompatTextView title;
        public LinearLayout ribbonLayout;
        public TextView ribbonText;


        public ServicesViewHolder(@NonNull View itemView) {
            super(itemView);
            ribbonLayout = itemView.findViewById(R.id.popularribbon);
            ribbonText = itemView.findViewById(R.id.txt_ribbon);
            card = itemView.findViewById(R.id.cardMainServices);
            image = itemView.findViewById(R.id.imgMainLandingServices);
            title = itemView.findViewById(R.id.tvMainServicesTitle);
        }
    }
}
