/*
 * Supplies dashboard slider pages to a ViewPager from a list of DeliveryInfo entries, each page an
 * image loaded from the entry's name. Tapping a slide whose id is not 1 swaps a fragment into
 * R.id.container of the hosting HomeActivity and adds the transaction to the back stack. State "3"
 * opens ProductDetailsFragment and any other state opens GroceryItemFragment. The slide's fields
 * are passed on as fragment arguments; for example, area becomes "serviceid" and zone becomes
 * "catid". Page views serve as their own keys, and the pager saves or restores no adapter state.
 */
package app.cart.items;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import app.dashboard.items.DeliveryInfo;
import app.prefs.AppPrefs;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.Products.ProductDetailsFragment;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentTransaction;

public class SliderAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<DeliveryInfo> slides;
    public LayoutInflater inflater;

    public SliderAdapter(Context context, ArrayList<DeliveryInfo> slideImages) {

        this.context=context;
        this.slides = slideImages;
        inflater = LayoutInflater.from(context);
        AppPrefs prefs = new AppPrefs(context);

    }



    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so this is a plain equality
        // check.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View v = inflater.inflate(R.layout.dashboard_slider_layout, container, false);
        AppCompatImageView image = v.findViewById(R.id.dash_img_slider_view);

        Glide.with(context).load(slides.get(position).name).into(image);

        // Slides with id 1 are not clickable
        if(slides.get(position).id != 1) {
            // The listener looks up slides at tap time by the captured position, so a list changed
            // after the page was built yields that index's current entry.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be a HomeActivity for the casts below, or a tap throws
                    // ClassCastException; the state comparison ignores case.
                    if (slides.get(position).state.equalsIgnoreCase("3")) {
                        ((HomeActivity) context).setBackButtonMode(true);
                        // Only this branch switches the activity into back-button mode.
                        Fragment f = new ProductDetailsFragment();
                        Fragment mFragment = f;
                        FragmentTransaction trans = ((HomeActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                        Bundle bun = new Bundle();
                        bun.putString("serviceid", slides.get(position).area);
                        bun.putString("vicinity", slides.get(position).flatNo);
                        bun.putString("mode", slides.get(position).address);
                        bun.putString("catid", String.valueOf(slides.get(position).zone));
                        bun.putString("serviceName", slides.get(position).landmark);
                        bun.putString("sku",slides.get(position).distance);
                        mFragment.setArguments(bun);
                        trans.addToBackStack(null);
                        // Tagged "product_fragmnet"; the grocery branch passes no tag.
                        trans.replace(R.id.container, mFragment, "product_fragmnet");
                        trans.commit();

                    }
                    else {
                        Fragment f = new GroceryItemFragment();
                        Fragment mFragment = f;
                        FragmentTransaction trans = ((HomeActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                        Bundle bun = new Bundle();
                        bun.putString("serviceid", slides.get(position).area);
                        bun.putString("mode", slides.get(position).address);
                        // Put with a null value, so the fragment receives the key with nothing in
                        // it.
                        bun.putString("intermediate_slider_id", null);
                        bun.putString("catid", String.valueOf(slides.get(position).zone));
                        // String.valueOf turns a null landmark into the text "null" here, whereas
                        // the product branch passes it unchanged.
                        bun.putString("serviceName", String.valueOf(slides.get(position).landmark));
                        mFragment.setArguments(bun);
                        trans.addToBackStack(null);
                        trans.replace(R.id.container, mFragment, null);
                        trans.commit();
                    }
                }
            });
        }

        container.addView(v,0);

        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so it can be cast back and
        // removed.
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // A null return means no adapter state is kept for the pager to restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}
}
