package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.RedirectionService;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.category_wise_search.CategoryWiseSearchActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.model.ProductItem;
import app.core.model.PromotionData;
import app.prefs.AppPrefs;

/**
 * Search results. Binding the last row asks for the next page through onLoadMore(), which the
 * search screens implement. Tapping a result stores it as the current search (prefs
 * search_string, search_service_id, search_category_id, search_sub_category_id, search_sku), then:
 * CategoryWiseSearchActivity finishes with result 302 (GroceryItemFragment reads the prefs); a
 * search opened from an item screen (mode 1) hands the same values back as the "redis_search"
 * fragment result and closes; a global search (mode 0) opens GroceryItemFragment with them and
 * redis_search = 1.
 */
public abstract class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    public final Context context;
    /** 1 = search inside the current store/category, 0 = global search. */
    public final int mode;
    public List<ProductItem> items;

    public ProductAdapter(Context context, int mode, List<ProductItem> items) {
        this.context = context;
        this.mode = mode;
        this.items = items != null ? items : new ArrayList<>();
    }

    /** Called when the last row is shown, to load the next page. */
    public abstract void onLoadMore();

    public void updateItems(List<ProductItem> newItems) {
        this.items = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ProductItem item = items.get(position);
        holder.title.setText(item.displayName != null && !item.displayName.isEmpty() ? item.displayName : item.name);
        holder.subtitle.setText(item.searchText != null ? item.searchText : "");
        holder.itemView.setOnClickListener(v -> openResult(item));
        if (position == items.size() - 1) {
            onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void openResult(ProductItem item) {
        String text = item.searchText != null && !item.searchText.isEmpty() ? item.searchText : item.name;
        AppPrefs prefs = new AppPrefs(context);
        prefs.prefs.edit()
                .putString("search_string", text)
                .putString("search_service_id", item.serviceId)
                .putString("search_category_id", item.categoryId)
                .putString("search_sub_category_id", item.subCategoryId)
                .putString("search_sku", item.sku)
                .commit();
        if (context instanceof CategoryWiseSearchActivity) {
            ((Activity) context).setResult(302);
            ((Activity) context).finish();
            return;
        }
        if (context instanceof FragmentActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("search_string", text);
            bundle.putString("search_service_id", item.serviceId);
            bundle.putString("search_category_id", item.categoryId);
            bundle.putString("search_sub_category_id", item.subCategoryId);
            bundle.putString("search_sku", item.sku);
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            if (mode == 1) {
                // Opened from an item screen: it takes the search over.
                fm.setFragmentResult("redis_search", bundle);
                fm.popBackStack();
            } else {
                // Global search: a new item screen opens on the result.
                bundle.putInt("redis_search", 1);
                bundle.putString("serviceid", item.serviceId);
                bundle.putString("catid", item.categoryId);
                // The heading names the result's service, from the services the splash stored.
                PromotionData promotion = new Gson().fromJson(prefs.prefs.getString("PromotionApiData", ""), PromotionData.class);
                if (promotion != null) {
                    for (RedirectionService service : promotion.redirectionData) {
                        if (service.serviceId.equals(item.serviceId)) {
                            bundle.putString("serviceName", service.serviceName);
                        }
                    }
                }
                Fragment fragment = new GroceryItemFragment();
                fragment.setArguments(bundle);
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
                        .addToBackStack(null)
                        .replace(R.id.container, fragment)
                        .commit();
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textview_title);
            subtitle = view.findViewById(R.id.subtitle);
        }
    }
}
