/*
 * Supplies the pages of a ViewPager slider, one inflated card per FoodSliders entry, with the
 * entry's image loaded by Glide. Tapping a card reads the entry's redirection code at click time.
 * Code 1 adds a FoodStoreFragment for the entry's categoryId. Codes 2 and 3 go through
 * openMenuFragment, which adds a FoodStoreMenuFragment for the entry's clientId and uses the code
 * as the subscription tab. Both paths cast the context to HomeActivity, so the adapter has to be
 * built with that activity as its context.
 */
package app.food.cart.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.cart2.FoodStoreFragment;
import app.cart2.FoodStoreMenuFragment;
import app.food.model.FoodSliders;
import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.ArrayList;
import java.util.Objects;
import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

public class DashboardSliderAdapter extends PagerAdapter {

    public Context context;
    /**
     * Held by reference, so the count and click lookups follow later changes to this list; the
     * pager still needs notifyDataSetChanged to redraw.
     */
    public ArrayList<FoodSliders> items;
    public LayoutInflater inflater;

    public DashboardSliderAdapter(Context context, ArrayList<FoodSliders> items) {
        this.context = context;
        this.items = items;
        // Obtained once from the context and reused for every page that instantiateItem inflates.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager hands back the object that instantiateItem returned, which is the inflated
        // root, so the cast needs the layout's root to be a CardView.
        return view == ((CardView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.food_dashboard_slider_layout, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.dash_img_slider_view);
        CardView cardView = (CardView) itemView.findViewById(R.id.cardView);

        // The URL is read when the page is created; redirection and ids are read later, on each
        // click.
        String imageUrl = items.get(position).image;

        // The offers drawable is shown until Glide finishes loading the URL.
        Glide.with(context).load(imageUrl).placeholder(context.getResources().getDrawable(R.drawable.offers)).into(imageView);

        // PagerAdapter expects instantiateItem to attach the page itself; destroyItem later
        // removes the same view.
        Objects.requireNonNull(container).addView(itemView);
        try {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured here is the one passed to instantiateItem, so a click
                    // always resolves to the entry the page was built for; codes other than 1 to 3
                    // do nothing.
                    if (items.get(position).redirection == 0) {   // 0: no redirection
                    } else if (items.get(position).redirection == 1) {   // 1: restaurant list of the slider's category

                        // The four animations are enter, exit, pop-enter and pop-exit, so the back
                        // press plays the reverse transition.
                        FragmentTransaction fragmentTransaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

                        Fragment mainfragment = new FoodStoreFragment();
                        Bundle args = new Bundle();
                        args.putInt("cat_id", items.get(position).categoryId);
                        mainfragment.setArguments(args);
                        // Adding to the back stack and using add rather than replace keeps the
                        // home content underneath, and Back pops the store list off again.
                        fragmentTransaction.addToBackStack("");
                        fragmentTransaction.add(R.id.container, mainfragment, "Select Food Restaurant");

                        fragmentTransaction.commit();
                    } else if (items.get(position).redirection == 2) {   // 2: restaurant menu on subscription tab 2
                        openMenuFragment(DashboardSliderAdapter.this, new FoodStoreMenuFragment(), position, 2);
                    } else if (items.get(position).redirection == 3) {   // 3: restaurant menu on subscription tab 3
                        openMenuFragment(DashboardSliderAdapter.this, new FoodStoreMenuFragment(), position, 3);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((CardView) object);
    }

    /**
     * Static helper that takes the adapter explicitly, so the click listener can reach the
     * adapter's context and items.
     */
    public static void openMenuFragment(DashboardSliderAdapter paramClass, FoodStoreMenuFragment foodStoreMenuFragment, int position, int subscription_tab) {
        FragmentTransaction fragmentTransaction = ((HomeActivity) paramClass.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        Bundle args = new Bundle();
        // The restaurant is identified by the entry's clientId, and the tab number comes from the
        // redirection code the caller matched.
        args.putInt("rest_id", paramClass.items.get(position).clientId);
        args.putInt("subscription_tab", subscription_tab);
        foodStoreMenuFragment.setArguments(args);
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.add(R.id.container, foodStoreMenuFragment, "Food Restaurant Menu");

        fragmentTransaction.commit();
    }
}
