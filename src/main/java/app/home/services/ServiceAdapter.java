package app.home.services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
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

import d.d.a.p.p_2;

import g.n.d.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ServiceAdapter
        extends RecyclerView.Adapter {

    public String Value;
    /**
     * selectedPosition starts from the stored "default_select_service" string, and Value keeps
     * that raw string. A stored value that is not an integer makes Integer.parseInt throw
     * NumberFormatException while the adapter is being constructed.
     */
    public int selectedPosition = Integer.parseInt(Value = AppPrefs.getStoredString("default_select_service"));
    public Context context;
    public long last_item_id = 0;

    public AppCompatTextView titleView;
    public AppCompatTextView descriptionView;
    public ArrayList<LocationData> categories;
    public AppPrefs preferences;


    public List<CategoryItem> services;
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
     * subServices.
     */
    public void showSubServices(){

        selectedPosition = 0;
        // Index 0 and selectedPosition are the same here, because selectedPosition was set to 0
        // just above.
        if (services.get(0).subServices != null) {
            if (services.get(selectedPosition).subServices.size()>0) {
                SubServicesAdapter subServicesAdapter = new SubServicesAdapter(context, services.get(selectedPosition).subServices, services.get(selectedPosition).serviceId,services.get(selectedPosition).lastUpdated,services.get(selectedPosition).vicinity.toString(),services.get(selectedPosition).serviceName,services.get(selectedPosition).title,titleView);
                t.a.a.a.b animatedSubServicesAdapter = new t.a.a.a.b<>(subServicesAdapter, subRecyclerView);
                subRecyclerView.setAdapter(animatedSubServicesAdapter);
                subRecyclerView.smoothScrollToPosition(0);
                subRecyclerView.setVisibility(View.VISIBLE);
            } else {
                subRecyclerView.setVisibility(View.GONE);
            }
        } else {
            subRecyclerView.setVisibility(View.GONE);
        }
        // Rebinds every visible row, so the highlight moves to position 0. Each rebind also
        // re-runs the sub-service block in onBindViewHolder.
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
        serviceViewHolder.title.setText(model.title);
        // Only the exact string "1" shows the ribbon, and a null ribbonVisible throws. INVISIBLE
        // rather than GONE keeps the ribbon's space, so cards keep the same layout either way.
        if (model.ribbonVisible.equals("1")) {
            serviceViewHolder.ribbon.setVisibility(View.VISIBLE);
            serviceViewHolder.ribbonText.setText(model.ribbonText);
        } else {
            serviceViewHolder.ribbon.setVisibility(View.INVISIBLE);
        }

        // Resolves the image request manager from the fragment or activity that hosts the item view
        View itemView = serviceViewHolder.itemView;
        // itemView is reused below as a cursor while walking up the view tree. After this block it
        // may point at an ancestor rather than the row, so do not use it for the row afterwards.
        p_2 retriever = d.d.a.b.c(itemView.getContext());
        Objects.requireNonNull(retriever);
        d.d.a.k_2 requestManager;
        // When j_2.h() is true, the application context is used and no fragment lookup happens.
        if (d.d.a.u.j_2.h()) {
            requestManager = retriever.f(itemView.getContext().getApplicationContext());
        } else {
            Objects.requireNonNull(itemView.getContext(),
                    "Unable to obtain a request manager for a view without a Context");
            Activity activity = p_2.a(itemView.getContext());
            if (activity != null) {
                if (activity instanceof g.n.d.m_2) {
                    g.n.d.m_2 fragmentActivity = (g.n.d.m_2) activity;
                    // The map is cleared before it is filled and again after the lookup, so no
                    // fragment from an earlier bind is ever matched.
                    retriever.f.clear();
                    p_2.c(fragmentActivity.getSupportFragmentManager().P(), retriever.f);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walks from the row up to android.R.id.content. It stops at the first
                    // ancestor that maps to a fragment, or when the parent is not a View, as for a
                    // detached row.
                    for (; !itemView.equals(content); itemView = (View) itemView.getParent()) {
                        fragment = retriever.f.getOrDefault(itemView, null);
                        if (fragment != null || !(itemView.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.f.clear();
                    if (fragment != null) {
                        // A fragment that is not attached throws NullPointerException with this
                        // message instead of loading.
                        Objects.requireNonNull(fragment.getContext(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (d.d.a.u.j_2.h()) {
                            requestManager = retriever.f(fragment.getContext().getApplicationContext());
                        } else {
                            if (fragment.getActivity() != null) {
                                retriever.i.a(fragment.getActivity());
                            }
                            z_2 childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.k(fragment.getContext(), childFragmentManager, fragment, fragment.isVisible());
                        }
                    } else {
                        requestManager = retriever.g(fragmentActivity);
                    }
                } else {
                    // Same walk for a platform android.app.Fragment, used when the activity is not
                    // a g.n.d.m_2.
                    retriever.g.clear();
                    retriever.b(activity.getFragmentManager(), retriever.g);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (; !itemView.equals(content); itemView = (View) itemView.getParent()) {
                        fragment = retriever.g.getOrDefault(itemView, null);
                        if (fragment != null || !(itemView.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.g.clear();
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        // A matched platform fragment with no activity throws
                        // IllegalArgumentException.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!d.d.a.u.j_2.h()) {
                            if (fragment.getActivity() != null) {
                                retriever.i.a(fragment.getActivity());
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                // No activity could be reached from the row's context, so the application context
                // is used.
                requestManager = retriever.f(itemView.getContext().getApplicationContext());
            }
        }
        ((d.d.a.j_2) requestManager.p(model.imageUrl).k(R.drawable.ic_dashboard)).E(serviceViewHolder.image);

        // Every row bind re-evaluates the selected service, not this row's model. The sub-service
        // list and description are therefore rebuilt once per bound row. hasSubServices and mode
        // must be non-null. When hasSubServices is not "1", the sub-list visibility is left as it
        // was.
        if(services.get(selectedPosition).hasSubServices.equalsIgnoreCase("1")){

            // Mode "S" or "0" (case-insensitive) always hides the sub-list, even when sub-services
            // exist.
            if (services.get(selectedPosition).mode.equalsIgnoreCase("S") || services.get(selectedPosition).mode.equalsIgnoreCase("0")) {
                subRecyclerView.setVisibility(View.GONE);
            }else if (services.get(selectedPosition).subServices != null) { //Show Sub Services
                if (services.get(selectedPosition).subServices.size()>0) {
                    // The description is only updated in this branch. In the other branches it
                    // keeps whatever text it had before.
                    descriptionView.setText(services.get(selectedPosition).description);
                    descriptionView.setVisibility(View.VISIBLE);
                    SubServicesAdapter subServicesAdapter = new SubServicesAdapter(context, services.get(selectedPosition).subServices, services.get(selectedPosition).serviceId, services.get(selectedPosition).lastUpdated, services.get(selectedPosition).vicinity.toString(), services.get(selectedPosition).serviceName, services.get(selectedPosition).title,titleView);
                    t.a.a.a.b animatedSubServicesAdapter = new t.a.a.a.b<>(subServicesAdapter, subRecyclerView);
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

        // Both branches set the same minimum size, because recycled rows must be reset either way.
        // Only the background differs: blue for the selected row, orange for the others.
        if (selectedPosition == position) {
            serviceViewHolder.card.setMinimumWidth((int) context.getResources().getDimension(R.dimen._130sdp));
            serviceViewHolder.card.setMinimumHeight((int) context.getResources().getDimension(R.dimen._90sdp));
            d.d.a.b.e(context).n(R.drawable.blue_gradient_background).E(serviceViewHolder.background);
        } else {
            serviceViewHolder.card.setMinimumWidth((int) context.getResources().getDimension(R.dimen._130sdp));
            serviceViewHolder.card.setMinimumHeight((int) context.getResources().getDimension(R.dimen._90sdp));
            d.d.a.b.e(context).n(R.drawable.gradient_orange).E(serviceViewHolder.background);
        }
        // The position is captured at bind time, hence the SuppressLint. After inserts or removals
        // it is only correct once the row has been rebound.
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

        /**
         * The ids must exist in item_list_main_service_new, or the fields stay null and binding
         * throws.
         */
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
