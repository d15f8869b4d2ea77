package app.orders;

import android.view.View;

import app.model.CartItem;

public final class ProductDetailsClickListener implements View.OnClickListener {
    public final CartAdapter host;
    public final CartItem item;

    public ProductDetailsClickListener(CartAdapter host, CartItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Opens details for the item given at construction, using its sku, service, category and
        // category name.
        host.openProductDetails(item.sku, item.serviceId, item.categoryId, item.category);
    }
}
