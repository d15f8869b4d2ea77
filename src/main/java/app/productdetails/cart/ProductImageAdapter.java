/*
 * RecyclerView adapter for a strip of product thumbnails. Each bound image gets a
 * ProductImageClickListener holding its position, which uses the callback passed in here to show
 * that image large. The callback must be a ProductImagesFragment.ImageCallback, because the click
 * listener casts it.
 */
package app.productdetails.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.grocery.network.RequestCallback;
import app.prefs.AppPrefs;
import com.bumptech.glide.Glide;
import com.bririno.R;

import java.util.List;

public class ProductImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  public List<String> images;
  public RequestCallback listener;

  public ProductImageAdapter(Context context, int position, List<String> allProductImages,
                             RequestCallback callback) {
    this.context = context;
    this.images = allProductImages;
    listener = callback;
    AppPrefs prefsHelper = new AppPrefs(context);
  }

  public int getItemCount() {
    return this.images.size();
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // Inflated against the parent without attaching it, as RecyclerView requires.
    return new ProductImageViewHolder(
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imagelist_small_item, viewGroup, false));
  }


  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ProductImageViewHolder holder = (ProductImageViewHolder) viewHolder;
    Glide.with(this.context).load(
        this.images.get(i)).into(holder.image);
    // A new listener is set on every bind, so the stored position always matches the row's current
    // one.
    holder.image.setOnClickListener(
        new ProductImageClickListener(this, i));
  }

  public class ProductImageViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView image;

    public ProductImageViewHolder(View view) {
      super(view);
      this.image = (AppCompatImageView) view.findViewById(R.id.img);
    }
  }
}
