/*
 * Turns a category-list JSON response into LocationInfo entries appended to the
 * AllCategoryFragment's categories list, then shows them in the fragment's RecyclerView as a
 * three-column grid wrapped in ScaleInAdapter. The listener reads the fragment's mode, serviceId,
 * vicinity and context when the response arrives and writes its categoryAdapter. Any exception
 * during parsing or setup is printed and reported to Crashlytics, and entries already appended
 * stay in the list.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

import app.orders.CategoryAdapter;
import app.dashboard.items.LocationInfo;

import com.bririno.home.AllCategoryFragment;

import com.android.volley.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONArray;
import org.json.JSONObject;
import app.animation.ScaleInAdapter;

public class CategoryListListener
        implements Response.Listener {
    public final AllCategoryFragment fragment;

    public CategoryListListener(final AllCategoryFragment param) {
        super();
        this.fragment = param;
    }

    @Override
    public void onResponse(final Object param1) {
        // Volley delivers the parsed JSONObject; a missing all_categories key throws
        // JSONException, caught below, and no entries are added.
        final JSONObject orderRequestReceiptResponse = (JSONObject) param1;

        try {
            final JSONArray categoryArray = orderRequestReceiptResponse.getJSONArray("all_categories");

            for (int i = 0; i < categoryArray.length(); ++i) {
                final JSONObject categoryDetail = categoryArray.getJSONObject(i);

                LocationInfo cate = new LocationInfo();

                // Fields are filled by position, not by name: name gets the image URL, address the
                // category name, rank the id, and so on, so code reading these entries must follow
                // this mapping.
                cate.name = categoryDetail.optString("category_image_for_mobile");
                cate.address = categoryDetail.optString("name");
                cate.rank = categoryDetail.optInt("id");
                cate.area = categoryDetail.optString("service_id");
                cate.kind = categoryDetail.optInt("vehicle_type");
                cate.score = categoryDetail.optInt("subscription");
                // Unlike the opt calls, which fall back to defaults, getString throws if
                // category_disabled is missing, ending the loop with earlier entries already
                // added.
                cate.title = categoryDetail.getString("category_disabled");
                cate.flatNo = fragment.mode;
                cate.landmark = categoryDetail.optString("screen_redirection");
                categoryDetail.optInt("popup_dialog");
                cate.locality = categoryDetail.optString("popup_dialog_title");
                cate.city = categoryDetail.optString("popup_dialog_description");

                // Entries are appended to the existing list; nothing here clears it first.
                this.fragment.categories.add(cate);
            }

            // The adapter is built after the loop, so it receives every new entry at once.
            this.fragment.rvallList.setLayoutManager(new GridLayoutManager(this.fragment.context, 3));
            this.fragment.categoryAdapter = new CategoryAdapter(this.fragment.context, this.fragment.categories, this.fragment.serviceId, this.fragment.vicinity);
            this.fragment.rvallList.setAdapter(new ScaleInAdapter<>(this.fragment.categoryAdapter, this.fragment.rvallList));
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
        }
    }

}
