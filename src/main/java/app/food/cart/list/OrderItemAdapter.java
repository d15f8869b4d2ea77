/*
 * Lists ordered items as text rows of name, quantity and price. Each field is read straight from
 * the OrderItem at the row's position, with a fixed prefix on quantity and price.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.util.List;

import app.food.model.OrderItem;
import app.prefs.AppPrefs;
import android.view.LayoutInflater;

public class OrderItemAdapter extends RecyclerView.Adapter {

    public List<OrderItem> items;

    public OrderItemAdapter(Context context, List<OrderItem> items) {
        this.items = items;
        new AppPrefs(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        OrderItemHolder myHolder = (OrderItemHolder) holder;
        // name is shown as is. The three labels come from the food_ordered_item_list layout.
        myHolder.nameLabel.setText(items.get(position).name);
        // Quantity is appended after "Qty ", so qty 2 shows "Qty 2".
        myHolder.qtyLabel.setText(new StringBuilder().append("Qty ").append(items.get(position).qty).toString());
        // The rupee sign and two spaces come before the price, so a price of 150 shows "₹  150".
        myHolder.priceLabel.setText(new StringBuilder().append("\u20b9  ").append(items.get(position).price).toString());


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_ordered_item_list, parent, false);
        return new OrderItemHolder(view);
    }

    /**
     * Caches the three text views so binding does not search the layout each time.
     */
    public class OrderItemHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameLabel, qtyLabel, priceLabel;

        public OrderItemHolder(View itemView) {
            super(itemView);
            nameLabel = itemView.findViewById(R.id.itemname);
            qtyLabel = itemView.findViewById(R.id.qty);
            priceLabel = itemView.findViewById(R.id.textPrice);

        }
    }


}
