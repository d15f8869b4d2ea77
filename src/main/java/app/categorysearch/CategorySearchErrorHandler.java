package app.categorysearch;

import com.bririno.home.groceries.category_wise_search.CategoryWiseSearchActivity;

import d.c.c.q_2;
import d.c.c.v_2;

import java.io.PrintStream;

/**
 * On a network error it logs and shows the results list in place of popular searches. hasMore is
 * left unchanged.
 */
public class CategorySearchErrorHandler implements q_2.a {
   public final CategoryWiseSearchActivity activity;

   public CategorySearchErrorHandler(CategoryWiseSearchActivity categoryWiseSearchActivity) {
      this.activity = categoryWiseSearchActivity;
   }

   @Override
   public void onErrorResponse(v_2 volleyError) {
      PrintStream out = System.out;
      d.c.b.a.a.U(volleyError, d.c.b.a.a.B("aaaaaaa  catchaa  "), out);
      this.activity.searchRecyclerView.setVisibility(0);
      this.activity.popularRecyclerView.setVisibility(8);
      this.activity.popularTitle.setVisibility(8);
   }
}
