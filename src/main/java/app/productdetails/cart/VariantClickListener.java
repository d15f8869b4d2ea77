/*
 * Handles the choice of a variant in the variants sheet. It marks the choice, stores the variant
 * id in the fragment and closes the sheet. It then works out the unit price and the price labels
 * from the variant's mrp and selling price, and shows the variant's weight. Finally it saves the
 * cart line through CartManager. If the quantity is above zero, it reloads the cart after a delay
 * and shows the new cart total; a loading indicator covers the whole sequence.
 */
package app.productdetails.cart;

import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.variation.VariationAdapter;
import app.cart.CartManager;
import app.cart.CartSyncManager;
import app.model.CartItem;
import app.prefs.LoadingHelper;
import com.bririno.R;
import com.bririno.home.groceries.Products.ProductDetailsFragment;

public class VariantClickListener implements
    AdapterView.OnItemClickListener {
  public final ProductDetailsFragment fragment;
  public final VariationAdapter adapter;
  public final CartItem item;

  public VariantClickListener(ProductDetailsFragment fragment,
                              VariationAdapter adapter, CartItem item) {
    this.fragment = fragment;
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, final int position,
                          long id) {
    // This loader is hidden only at the end of the sequence: after the delayed reload, or at once
    // when the quantity is zero.
    LoadingHelper.showLoading(fragment.context);
    adapter.selectedPosition = position;
    adapter.notifyDataSetChanged();
    // Stored as text; it is parsed back to an int when the cart line is built below.
    fragment.selectedVariantJson = item.variants.get(position).id.toString();
    item.selectedVariant = item.variants.get(position);
    fragment.transitionHolder.dismiss();

    // Prices are truncated to ints, so "99.50" becomes 99; the discount is truncated the same way.
    int productPrice = (int) Double.parseDouble(item.variants.get(position).mrp);

    int discount = 0;
    // The literal text "null" marks a variant with no selling price, and the discount then stays
    // 0.
    if (!item.variants.get(position).sellingPrice.equalsIgnoreCase("null")) {
      discount =
          (int) Double.parseDouble(item.variants.get(position).sellingPrice);
    }
    // A default only: every case reaches one of the three branches below, and each of them sets
    // unitPrice again.
    fragment.unitPrice = String.valueOf(productPrice);
    // When there is no discount price or it is not below the price, the full price is charged and
    // the strike-through and percent are hidden.
    if (productPrice <= discount
        || item.variants.get(position).sellingPrice.equalsIgnoreCase("null")) {
      item.sellingPrice = item.variants.get(position).mrp;
      item.mrp = item.variants.get(position).sellingPrice;

      // Here the unit price is the mrp text as given, for example "99.50", not the truncated int.
      fragment.unitPrice = new StringBuilder().append(item.variants.get(position).mrp).append("").toString();
      fragment.tvProdSellingPricePFS.setVisibility(View.GONE);
      fragment.tvProdPercentOffPFS.setVisibility(View.GONE);
      fragment.tvProdPricePFS.setPaintFlags(fragment.tvProdPricePFS.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

      fragment.tvProdSellingPricePFS.setText("| \u20b9" + discount);

      fragment.tvProdPricePFS
          .setText(new StringBuilder(" \u20b9").append(item.variants.get(position).mrp)
              .append(" ").toString());
      fragment.tvProdPricePFS.setTextColor(fragment.context.getResources().getColor(R.color.colorTxtGreyMid));
    } else if (discount < productPrice && discount != 0) {
      fragment.tvProdSellingPricePFS.setVisibility(View.VISIBLE);
      fragment.tvProdPercentOffPFS.setVisibility(View.VISIBLE);
      Double offer =
          Math.ceil(productPrice - discount) / productPrice * 100.0;
      // Truncates, so 3 off 9 gives 33.33 and shows 33.
      int percentOff = (int) (offer.doubleValue());
      fragment.tvProdPercentOffPFS.setText(percentOff + " %\nOFF");
      fragment.tvProdPricePFS
          .setPaintFlags(fragment.tvProdPricePFS.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      fragment.tvProdPricePFS.setTextColor(fragment.context.getResources().getColor(R.color.colorTxtGreyMidLight));
      fragment.tvProdSellingPricePFS.setText("| \u20b9" + discount);
      fragment.unitPrice = discount + "";
      fragment.tvProdPricePFS
          .setText(new StringBuilder(" \u20b9").append(item.variants.get(position).mrp)
              .append(" ").toString());
      item.sellingPrice = item.variants.get(position).sellingPrice;
      item.mrp = item.variants.get(position).mrp;
    } else if (discount == 0) {
      item.sellingPrice = item.variants.get(position).sellingPrice;
      item.mrp = item.variants.get(position).sellingPrice;
      fragment.tvProdPercentOffPFS.setVisibility(View.GONE);
      fragment.tvProdSellingPricePFS.setVisibility(View.VISIBLE);
      fragment.tvProdPricePFS
          .setPaintFlags(fragment.tvProdPricePFS.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      fragment.tvProdPricePFS.setTextColor(fragment.context.getResources().getColor(R.color.colorTxtGreyMidLight));
      fragment.tvProdSellingPricePFS.setText("| \u20b9" + discount);
      fragment.tvProdPricePFS
          .setText(new StringBuilder(" \u20b9").append(item.variants.get(position).mrp)
              .append(" ").toString());
      fragment.unitPrice = discount + "";
      fragment.tvProdPercentOffPFS.setText("FREE");
      fragment.tvProdPercentOffPFS.setVisibility(View.VISIBLE);
    }
    item.selectedVariant = item.variants.get(position);
    // Joins weight and unit with no space, so 500 and g show as 500g.
    fragment.textVariants.setText(new StringBuilder().append(item.selectedVariant.weight)
        .append(item.selectedVariant.weightType).toString());
    // The quantity comes from the shown count, not from the item.
    item.quantity = Integer.parseInt(fragment.tvProdAddQtyPFS.getText().toString());
    // Written with its full name because app.model.CartItem is imported under the same simple
    // name.
    app.cart.CartItem cartItem =
        new app.cart.CartItem(Integer.parseInt(fragment.selectedVariantJson), item.name, item.sku, item.quantity,
            item.serviceId, item.categoryId,
            Double.parseDouble(fragment.unitPrice));
    CartManager.loading = true;
    CartManager.updateItem(fragment.context, cartItem);
    // Only a product already counted in the cart triggers the reload; a zero count just hides the
    // loader.
    if (item.quantity > 0) {
      // reload the cart, then show its new total
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // The reload starts 500 ms after the update, and the total is read 500 ms after that,
          // about one second after the tap.
          CartSyncManager.loadCartItems(fragment.context);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              LoadingHelper.hideLoading();
              fragment.text_dollars.setText("" + CartSyncManager.getCartTotal());
            }
          }, 500);
        }
      }, 500);
    } else {
      LoadingHelper.hideLoading();
    }
  }
}
