/*
 * Feeds a list widget with one row per CartItem, showing quantity, name, MRP price and a weight
 * line. Rows are recycled through a view holder stored in each view's tag.
 */
package app.savedlocations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.bririno.R;

import app.model.CartItem;

import java.util.ArrayList;

public class OrderDetailAdapter extends BaseAdapter {

    public Context context;
    /**
     * Scratch field holding the item last bound by getView; it is overwritten on every call.
     */
    public CartItem currentItem = new CartItem();
    public ArrayList<CartItem> items = new ArrayList<CartItem>();
    public LayoutInflater inflater;


    public OrderDetailAdapter(Context context, ArrayList<CartItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        CartItem orderItem = items.get(index);
        return orderItem;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. BaseAdapter does not claim stable ids by default, so nothing
        // keys rows by this value.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OrderDetailViewHolder viewHolder;
        // A null view means there is nothing to recycle, so the row is inflated and a new holder
        // is attached as its tag. Otherwise that tag is read back, so every row view must have
        // come through this branch first.
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_order_detail, parent, false);
            viewHolder = new OrderDetailViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (OrderDetailViewHolder) view.getTag();
        }

        currentItem = items.get(position);
        android.util.Log.d("devlog orderitem", new StringBuilder().append("item here").append(currentItem.name).toString());


        // Texts are built by concatenation. For example, quantity 2 and cost "45" give "Qty - 2"
        // and "MRP ₹45".
        viewHolder.qtyView.setText(new StringBuilder().append("Qty - ").append(currentItem.quantity).toString());
        viewHolder.nameView.setText(currentItem.name);
        viewHolder.priceView.setText(new StringBuilder().append("MRP ₹").append(currentItem.cost).toString());
        // A cost of exactly "0" gets a prefix that already holds the weight value and a space
        // before the unit; any other cost shows the unit alone after "Weight - ".
        if (currentItem.cost.equalsIgnoreCase("0")) {
            viewHolder.weightView.setText(new StringBuilder().append("Weight - ").append(currentItem.selectedVariant.weight).append(" ").append(currentItem.selectedVariant.description).toString());

        } else
            viewHolder.weightView.setText(new StringBuilder().append("Weight - ").append(currentItem.selectedVariant.description).toString());

        return view;
    }

    /**
     * Caches the four text views of one row, so findViewById runs only when a row is inflated.
     */
    public class OrderDetailViewHolder {

        public AppCompatTextView nameView;
        public AppCompatTextView qtyView;
        public AppCompatTextView priceView;
        public AppCompatTextView weightView;

        public OrderDetailViewHolder(View view) {

            nameView = view.findViewById(R.id.tvProductName);
            qtyView = view.findViewById(R.id.tvProductQty);
            priceView = view.findViewById(R.id.tvProductPrice);
            weightView = view.findViewById(R.id.tvProductWeight);
        }
    }

}
