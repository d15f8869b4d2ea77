/*
 * Tap handler for a subcategory row. It shows the loading indicator, makes this row the selected
 * one and redraws the whole list, so the highlight and the select callback move to this row.
 */
package app.orders;

import android.view.View;

import app.prefs.LoadingHelper;

public class SubCategoryClickListener implements View.OnClickListener{
    public final SubCategoryAdapter adapter;
    public final int position;

    public SubCategoryClickListener(SubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        LoadingHelper.show(adapter.context);
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
