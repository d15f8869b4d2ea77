/*
 * Shows cart items in a RecyclerView. Each row gets the item name with its quantity, the selected
 * variant's weight and unit, and an info icon that appears only when the item has info text. The
 * info, edit and delete click listeners each receive this adapter and the row position, and they
 * reach the item through productList. The adapter uses the list passed to the constructor, so
 * changes made to it elsewhere appear only after a notify call.
 */
package app.orders;

import android.view.LayoutInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.util.ArrayList;

import app.address.SelectionListener;
import app.model.CartItem;
import app.prefs.AppPrefs;

public class CartItemAdapter extends RecyclerView.Adapter {
    /**
     * Built from the context in the constructor.
     */
    public AppPrefs session;


    public Context context;
    public ArrayList<CartItem> productList;
    public AppCompatTextView tvCartTotal;
    public SelectionListener listener;


    public CartItemAdapter(Context innerObject, ArrayList<CartItem> list, SelectionListener listener, AppCompatTextView tvCartTotal) {
        this.context = innerObject;  //initialize
        productList = list;  //initialize
        this.tvCartTotal = tvCartTotal;
        this.listener = listener;  //initialize
        session = new AppPrefs(context);
    }


    /**
     * Holds the five row views, looked up once per inflated row so that binding does not search
     * the view tree again.
     */
    public class StoreHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imgMore;
        public AppCompatTextView txtProductName, txtProductQty, tvEdit, tvDelete;


        public StoreHolder(View itemView) {
            super(itemView);
            imgMore = (AppCompatImageView) itemView.findViewById(R.id.imgdescription);
            txtProductName = (AppCompatTextView) itemView.findViewById(R.id.tvProductNameAddItems);
            txtProductQty = (AppCompatTextView) itemView.findViewById(R.id.tvProductQtyAddItems);
            tvEdit = (AppCompatTextView) itemView.findViewById(R.id.tvEditAddItems);
            tvDelete = (AppCompatTextView) itemView.findViewById(R.id.tvDeleteAddItems);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //add_items_listview.xml resource
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_items_listview, parent, false);
        StoreHolder holder = new StoreHolder(view);
        return holder;
    }

    /**
     * Fills a row from productList at pos. For example, name "Milk", quantity 2, variant weight
     * 500 and weightType "ml" give "Milk  (qty: 2)" and "500 ml". Listeners are created again on
     * every bind because a recycled holder can be moved to a different position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
        ((StoreHolder) holder).txtProductName.setText(productList.get(pos).name + "  (qty: " + productList.get(pos).quantity + ")" );
        ((StoreHolder) holder).txtProductQty.setText(productList.get(pos).selectedVariant.weight + " " + productList.get(pos).selectedVariant.weightType);

        // info must not be null, or this call throws. An empty string hides the icon, and GONE
        // also frees its space; any other text shows the icon.
        if(!productList.get(pos).info.equalsIgnoreCase("") && !productList.get(pos).info.isEmpty())
        {
            ((StoreHolder) holder).imgMore.setVisibility(View.VISIBLE);
        }
        else
        {
            ((StoreHolder) holder).imgMore.setVisibility(View.GONE);
        }



        ((StoreHolder) holder).imgMore.setOnClickListener(new ItemDescriptionClickListener(this,pos));

        ((StoreHolder) holder).tvEdit.setOnClickListener(new EditItemClickListener(this,pos));
        ((StoreHolder) holder).tvDelete.setOnClickListener(new ConfirmDeleteClickListener(this,pos));

    }

    /**
     * The row count follows productList directly, so a removal shows up once the adapter is
     * notified.
     */
    @Override
    public int getItemCount() {
        //returns size of list or data
        return productList.size();
    }

}
