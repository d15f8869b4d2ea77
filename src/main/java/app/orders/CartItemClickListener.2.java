package app.orders;

import android.view.View;

import app.model.CartItem;

public final class CartItemClickListener implements View.OnClickListener {
    public final CartAdapter host;
    public final CartItem item;

    public CartItemClickListener(CartAdapter host, CartItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Opens details for the item given at construction, using its name, seller, category and
        // product type.
        host.openProductDetails(item.productName, item.sellerId, item.categoryId, item.productType);
    }
}
