/*
 * Click handler for one thumbnail: it loads the URL at its position from the owning fragment's
 * list into the fragment's large image view, then rebinds the thumbnails.
 */
package app.productdetails.cart;

import android.view.View;

import com.bumptech.glide.Glide;

public class ProductImageClickListener implements View.OnClickListener {
  public final ProductImageAdapter adapter;
  public final int position;

  public ProductImageClickListener(ProductImageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // Throws ClassCastException if the adapter's callback is any other RequestCallback.
    ProductImagesFragment.ImageCallback callback = (ProductImagesFragment.ImageCallback) this.adapter.listener;
    // show the tapped thumbnail in the fragment's large image
    Glide.with(callback.fragment.requireContext()).load(callback.fragment.imageUrls.get(this.position))
        .into(callback.fragment.productImageView);
    // Rebinds every row, which also sets fresh click listeners.
    this.adapter.notifyDataSetChanged();
  }
}
