/*
 * Lists subcategory names and highlights the row at selectedIndex. Binding a highlighted row also
 * calls select(pos) on the listener, which is cast to GroceryItemFragment.ItemListener. A tap goes
 * through SubCategoryClickListener, which stores the new index and redraws every row, so both the
 * highlight and the select call move during rebinding. Other rows get white text on
 * colorWeCareView.
 */
package app.orders;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.groceries.GroceryItemFragment.ItemListener;

import java.util.ArrayList;

import app.address.MarkerType;
import app.model.SubCategory;

public class SubCategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<SubCategory> states;
    /**
     * Must also be a GroceryItemFragment.ItemListener, or the casts in onBindViewHolder throw
     * ClassCastException.
     */
    public MarkerType listener;
    /**
     * Index of the highlighted row. The constructor argument replaces the initial 0, and later
     * taps overwrite it.
     */
    public int selectedIndex = 0;

    public SubCategoryAdapter(Context innerObject, int selected, ArrayList<SubCategory> list, MarkerType listener1) {
        this.context = innerObject;  //initialize
        states = list;  //initialize
        selectedIndex = selected;
        this.listener = listener1;
    }


    /**
     * Holds the row container and the name text view, both found once when the row is inflated.
     */
    public class SubCategoryHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public AppCompatTextView nameView;


        public SubCategoryHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.clback);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.tvSelectedCatPFS);

            itemView.findViewById(R.id.viewbelow);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //sub_category_item.xml resource
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_item, parent, false);
        SubCategoryHolder holder = new SubCategoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // A row whose name is null shows "No data" instead of the name.
        if (states.get(pos).name != null) {
            ((SubCategoryHolder) holder).nameView.setText(new StringBuilder("").append(states.get(pos).name).toString());
        } else {
            ((SubCategoryHolder) holder).nameView.setText("No data");
        }


        // With 3 items and selectedIndex 1, row 1 gets grey text with the rounded border and
        // select(1) fires, while rows 0 and 2 get the white style. If selectedIndex is past the
        // end, for example 5 with 3 items, every bound row takes the highlight and calls select
        // with its own position. select fires again whenever a highlighted row is rebound,
        // including during scrolling.
        if (selectedIndex == pos) {
            ((SubCategoryHolder) holder).nameView.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMid));

            ((SubCategoryHolder) holder).nameView.setBackground(context.getResources().getDrawable(R.drawable.rounded_grey_border_design));
            ((ItemListener) listener).select(pos);
        } else if(selectedIndex > states.size()-1){
            ((SubCategoryHolder) holder).nameView.setTextColor(context.getResources().getColor(R.color.colorTxtGreyMid));

            ((SubCategoryHolder) holder).nameView.setBackground(context.getResources().getDrawable(R.drawable.rounded_grey_border_design));
            ((ItemListener) listener).select(pos);
        } else {
            ((SubCategoryHolder) holder).nameView.setTextColor(context.getResources().getColor(R.color.white));
            ((SubCategoryHolder) holder).nameView.setBackgroundColor(context.getResources().getColor(R.color.colorWeCareView));
            ((SubCategoryHolder) holder).container.setBackgroundColor(context.getResources().getColor(R.color.colorWeCareView));
        }


        ((SubCategoryHolder) holder).nameView.setOnClickListener(new SubCategoryClickListener(this,pos));


    }

    /**
     * The row count follows the states list directly.
     */
    @Override
    public int getItemCount() {
        //returns size of list or data
        return states.size();
    }

}
