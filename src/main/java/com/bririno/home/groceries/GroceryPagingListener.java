package com.bririno.home.groceries;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.address.OrderController;
import app.model.CartItem;
import app.orders.SimilarItemsAdapter;

/**
 * The item grid adapter of GroceryItemFragment: SimilarItemsAdapter asks owner for the next page
 * when its last row binds.
 */
public class GroceryPagingListener extends SimilarItemsAdapter {
    public final GroceryItemFragment owner;

    public GroceryPagingListener(GroceryItemFragment owner, Context context, ArrayList<CartItem> originalItems,
                                 ArrayList<CartItem> sourceItems, AppCompatTextView emptyText, RelativeLayout emptyLayout,
                                 OrderController priceSummary) {
        super(context, originalItems, sourceItems, emptyText, emptyLayout, priceSummary);
        this.owner = owner;
    }
}
