/*
 * Backs a RecyclerView of categories, one LocationInfo per row, and opens the next screen for a
 * chosen row. onBindViewHolder loads the row image from name, shows address as the title, and
 * gives the row a CategoryClickListener unless its title is "1". openByType fetches nearby stores
 * over Volley with the session's coordinates (flag 1), or pushes IntermediateStoreFragment (flag
 * 2) or GroceryItemFragment (any other flag); openLocationPicker pushes PickDropLocationFragment.
 * Each fragment push casts context to HomeActivity and targets R.id.container, and guest sessions
 * see SignInDialog instead of the lookup or the picker.
 */
package app.orders;

import es.dmoral.toasty.Toasty;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.pickdrop.PickDropLocationFragment;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import java.util.ArrayList;

import app.auth2.SignInDialog;
import app.dashboard.items.LocationInfo;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import app.prefs.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Every position argument in this class indexes this list, which is held by reference as
     * passed in.
     */
    public ArrayList<LocationInfo>items;
    public  Context context;
    public AppPrefs session;
    /**
     * Sent as both service_id and category_id in the store lookup, and as serviceid to the
     * location picker.
     */
    public String categoryId;
    /**
     * Passed through to IntermediateStoreFragment and PickDropLocationFragment.
     */
    public String vicinity;

    public String pendingTag = null;
    public long lastRefreshTime = 0;

    public CategoryAdapter(Context context, ArrayList<LocationInfo>items, String categoryId, String vicinity){
        this.context = context;
        this.items = items;
        // One AppPrefs per adapter, used for the guest flag, coordinates, headings and navigation
        // flags.
        this.session = new AppPrefs(context);
        this.categoryId=categoryId;
        this.vicinity=vicinity;
    }

    /**
     * Parameters act as Bundle keys with other parameters as their values: tag is stored under the
     * key named by TymMode, vendorid under CAT_ID, cname under icon_store, and so on; a later put
     * with the same key overwrites an earlier one.
     */
    public final void showFragment(final Fragment fragment, boolean addToStack, String tag, String TymMode, String CAT_ID, String vendorid, String cname, String icon_store, String catimage, String CATEGORY, String custom_service, String description, String service_code, String price_confirmation, String key, String price) {
        FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle arg = new Bundle();
        arg.putString(TymMode, tag);
        arg.putString(price, key);
        arg.putString(CAT_ID, vendorid);
        arg.putString(CAT_ID, vendorid);
        arg.putString(CAT_ID, vendorid);
        arg.putString(icon_store, cname);
        arg.putString(description, custom_service);
        arg.putString(CATEGORY, catimage);
        arg.putString(price_confirmation, service_code);
        fragment.setArguments(arg);

        // true adds over the current content with a back-stack entry; false replaces the
        // container's fragment with no back-stack entry, so back does not return to what was
        // there.
        if (addToStack) {
            ft.addToBackStack(null);
            ft.add(R.id.container, fragment);
            ft.commit();
        } else {
            ft.replace(R.id.container, fragment, null);
            ft.commit();
        }
    }


    public void openByType(int position, int flag) {
        if (flag == 1) {
            // A missing guest key reads as "", which counts as not a guest.
            if (session.prefs.getString("guest","").equalsIgnoreCase("1")) {
                new SignInDialog(context).show();
            } else {
                // The loader is shown here and is not hidden in this method.
                LoadingHelper.show(context);
                String lat = session.getLatitude();
                String lng = session.getLongitude();
                String serviceID = categoryId;
                // Example: lat 12.9, lng 77.6 and categoryId 5 give the query
                // location=12.9,77.6&service_id=5&category_id=5.
                String url = new StringBuilder().append("https://backend.example/api/stores?location=").append(lat).append(",").append(lng).append("&service_id=").append(serviceID).append("&category_id=").append(serviceID).toString();
                // position goes to the response listener so it can pick the row once the stores
                // arrive.
                Request<String> stringRequest = new CategoryStoresRequest(this, Request.Method.GET, url, new CategoryStoresResponseListener(this, position), new StoresErrorListener(this));
                // A 55,000 ms timeout with 4 retries and multiplier 0 keeps each try at 55 s, so
                // up to five tries, about 275 s, run before the error listener.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(55000
                        , 4, 0.0f));
                VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);
            }
        } else if (flag == 2) {

            ((HomeActivity) context).setBackButtonMode(true);
            Fragment fragment = new IntermediateStoreFragment();
            FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

            Bundle arg = new Bundle();
            // Row fields map to keys: area to serviceid, flatNo to mode, rank as text to catid,
            // address to serviceName.
            arg.putString("serviceid", items.get(position).area);
            arg.putString("vicinity",vicinity);
            arg.putString("mode", items.get(position).flatNo);
            arg.putString("catid",  String.valueOf(items.get(position).rank));
            arg.putString("serviceName", items.get(position).address);

            fragment.setArguments(arg);
            ft.addToBackStack(null);
            // The tag "interim_fragmnet" is the exact spelling any later lookup by tag must use.
            ft.add(R.id.container, fragment,"interim_fragmnet");
            ft.commit();

        }
        else {
            ((HomeActivity) context).setBackButtonMode(true);
            // Same keys as flag 2, but vicinity is not passed and address goes through
            // String.valueOf, which turns null into "null".
            Fragment fragment = new GroceryItemFragment();
            Log.d("dev_tag", "hey i am here but not going");
            FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle arg = new Bundle();
            arg.putString("serviceid", items.get(position).area);
            arg.putString("mode", items.get(position).flatNo);
            arg.putString("catid",  String.valueOf(items.get(position).rank));
            arg.putString("serviceName", String.valueOf(items.get(position).address));
            fragment.setArguments(arg);
            ft.addToBackStack(null);
            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

    public void openLocationPicker(int position) {

        if(session.prefs.getString("guest","").equalsIgnoreCase("1")) {
            new SignInDialog(context).show();
        }
        else {

            // The heading layout is hidden and the heading text committed to prefs before the
            // picker opens.
            session.setShowHeadingLayout(false);
            session.editor.putString("heading", "Select Location");
            session.editor.commit();


            // These session flags are written before onResume is invoked on the activity, so they
            // are already set when it runs.
            session.setGoToHome(true);
            ((HomeActivity) context).onResume();
            session.setBackPressedFragment(1);
            Fragment pickLocation = new PickDropLocationFragment();
            String serviceID = categoryId;
            String vic = vicinity;
            // address is the display name, name is the image source that onBindViewHolder loads,
            // and rank and score travel as text.
            String catnamme = items.get(position).address;
            String catimage= items.get(position).name;
            String catid= String.valueOf(items.get(position).rank);
            String subscription = String.valueOf(items.get(position).score);
            String mode= items.get(position).flatNo;
            FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle arg = new Bundle();
            arg.putString("serviceid", serviceID);
            arg.putString("mode", mode);
            arg.putString("vicinity", vic);
            arg.putString("vicinity", vic);
            arg.putString("vicinity", vic);
            arg.putString("catname", catnamme);
            arg.putString("catid", catid);
            arg.putString("catimage", catimage);
            arg.putString("subscription", subscription);
            pickLocation.setArguments(arg);

            ft.addToBackStack(null);
            ft.add(R.id.container, pickLocation);
            ft.commit();
        }
    }
    @Override
    public int getItemCount() {
        // Follows the shared list's size; changes to the list show only after a notify call on the
        // adapter.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        ((RequestBuilder) Glide.with(context)
                .load(items.get(position).name)
                .placeholder(R.drawable.logo11))
                .into(viewHolder.categoryImage);

        // A null address shows "None"; otherwise the title is the address text.
        if (items.get(position).address != null) {
            viewHolder.titleText.setText(new StringBuilder().append("").append(items.get(position).address).toString());
        } else {
            viewHolder.titleText.setText("None");
        }


        // Toasty's global config is applied again on each bind.
        Toasty.Config.getInstance().tintIcon(true).allowQueue(true).apply();

        // Only title "1" disables a row. That row shows the stored disabled text and its click
        // listener is cleared.
        if (!items.get(position).title.equalsIgnoreCase("1")) {
            viewHolder.disabledCard.setVisibility(View.GONE);
            viewHolder.categoryLayout.setOnClickListener(new CategoryClickListener(this, position));
        } else {
            viewHolder.disabledCard.setVisibility(View.VISIBLE);
            viewHolder.disabledText.setText(session.prefs.getString("category_disabled_text",""));
            viewHolder.categoryLayout.setOnClickListener(null);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the view itself while parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_categories, parent, false);

        return new CategoryViewHolder(itemView);
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values on these
     * fields.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        public AppCompatTextView titleText, disabledText;
        public AppCompatImageView categoryImage;
        public ConstraintLayout categoryLayout;
        public CardView disabledCard;
        public CategoryViewHolder(View itemView) {
            super(itemView);

            this.categoryLayout = itemView.findViewById(R.id.clcategory);
            this.disabledText = itemView.findViewById(R.id.category_disbaledtext);
            this.disabledCard = itemView.findViewById(R.id.card_disabled);
            this.categoryImage = itemView.findViewById(R.id.imgCategory);
            this.titleText = itemView.findViewById(R.id.tvCategoryTitle);
        }
    }
}
