/*
 * Click handler for one popular-search row: it moves the adapter's single selected position to
 * this row, redraws the old and new rows, and copies this row's name into the activity's search
 * field.
 */
package app.categorysearch;

import android.view.View;

import com.bririno.home.groceries.category_wise_search.CategoryWiseSearchActivity;

public class CategoryItemClickListener implements View.OnClickListener {
   public final CategoryWiseSearchActivity.PopularSearchAdapter adapter;
   public final int position;

   public CategoryItemClickListener(CategoryWiseSearchActivity.PopularSearchAdapter popularSearchAdapter, int position) {
      this.adapter = popularSearchAdapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      CategoryWiseSearchActivity.PopularSearchAdapter popularSearchAdapter = this.adapter;
      // Read before it is overwritten, so the previously selected row can be redrawn without its
      // highlight.
      int previousPosition = popularSearchAdapter.selectedPosition;
      popularSearchAdapter.selectedPosition = this.position;
      popularSearchAdapter.notifyItemChanged(previousPosition);
      this.adapter.notifyItemChanged(this.position);
      String name = this.adapter.items.get(this.position).name;
      this.adapter.activity.searchEditText.setText(name);
   }
}
