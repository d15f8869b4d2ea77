/*
 * ViewPager adapter for the product image slider. Each page inflates an image view and loads its
 * URL with Glide. A tap on a page opens ProductImagesFragment over the home activity's container,
 * passing the whole list and the tapped index. The context must be a HomeActivity and the list an
 * ArrayList, because the tap handler casts both.
 */
package app.productdetails.cart;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import app.prefs.AppPrefs;
import com.bumptech.glide.Glide;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SliderPagerAdapter extends PagerAdapter {
  public Context context;
  public LayoutInflater inflater;
  public List<String> images;

  public SliderPagerAdapter(Context context, List<String> images) {
    this.context = context;
    this.images = images;
    this.inflater = LayoutInflater.from(context);
    AppPrefs prefsHelper = new AppPrefs(context);
  }

  public int getCount() {
    return this.images.size();
  }

  /**
   * instantiateItem returns the page view itself as the key, so a view matches its key by
   * equality.
   */
  public boolean isViewFromObject(View view, Object obj) {
    return view.equals(obj);
  }

  public Object instantiateItem(ViewGroup container, int position) {
    View view = this.inflater.inflate(R.layout.imagelist_slider_item, container, false);
    ImageView image = (AppCompatImageView) view.findViewById(R.id.img);
    Glide.with(this.context).load(
        this.images.get(position)).into(image);
    image.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Fragment fragment = new ProductImagesFragment();
        FragmentTransaction transaction = ((HomeActivity) SliderPagerAdapter.this.context).getSupportFragmentManager()
            .beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle args = new Bundle();
        // Throws ClassCastException unless images is an ArrayList at runtime.
        args.putStringArrayList("image_list", (ArrayList) SliderPagerAdapter.this.images);
        // The viewer opens at the image of the slide that was tapped.
        args.putInt("selected_image", position);
        fragment.setArguments(args);
        // Putting this on the back stack lets Back remove the viewer and return to the slider.
        transaction.addToBackStack(null);
        // add, not replace, keeps the details screen in place under the viewer.
        transaction.add(R.id.container, fragment, "product_image");
        transaction.commit();
      }
    });
    container.addView(view, 0);
    return view;
  }

  public void destroyItem(ViewGroup container, int position, Object obj) {
    // The key is the page view, so it can be removed directly.
    container.removeView((View) obj);
  }

  /**
   * No state is saved, so restoreState has nothing to apply.
   */
  public Parcelable saveState() {
    return null;
  }

  public void restoreState(Parcelable state, ClassLoader loader) {
  }
}
