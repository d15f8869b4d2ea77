/*
 * Binds a list of FoodSliders to cards, one image per card, loaded with Glide. Each bind attaches
 * a SliderItemClickListener built from this adapter and the row's position. The static
 * openRestaurantMenu turns such a position into a FoodStoreMenuFragment, added over the
 * HomeActivity container with that slide's clientId. The list and lastClickTime are public so the
 * listeners can read them.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import java.util.List;

import app.cart2.FoodStoreMenuFragment;
import app.food.model.FoodSliders;
import app.prefs.AppPrefs;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

/**
 * Shows dashboard slider images. Tapping one is handled by SliderItemClickListener.
 */
public class SubscriptionSliderListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference and read at bind and click time, so it must stay non-null and match what
     * the RecyclerView was last told about.
     */
    public List<FoodSliders> slides;
    /**
     * Shared by every slide's listener for the 600 ms tap filter. It starts at 0.
     */
    public long lastClickTime;

    public SubscriptionSliderListAdapter(Context context, List<FoodSliders> slides) {
        this.context = context;
        this.slides = slides;
        AppPrefs prefs = new AppPrefs(context);
    }

    @Override
    public int getItemCount() {
        // A null list throws here, on the first layout pass.
        return slides.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder creates only SliderViewHolder rows.
        SliderViewHolder myholder = (SliderViewHolder) holder;

        // Unlike the listener step, this is not in a try, so a failure here ends the bind before
        // the click listener is set.
        Glide.with(context)
                .load(slides.get(position).image)
                .placeholder(context.getResources().getDrawable(R.drawable.offers))
                .into(myholder.slideImage);

        try {
            // The listener keeps the position from bind time, so slides must not change without
            // the rows being rebound.
            myholder.slideCard.setOnClickListener(new SliderItemClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_dashboard_slider_layout, parent, false);
        return new SliderViewHolder(view);
    }

    /**
     * Opens the menu of the slide's restaurant (clientId). adapter.context must be a HomeActivity.
     * tab goes into "subscription_tab" unchanged; the listener passes 2 or 3.
     */
    public static void openRestaurantMenu(SubscriptionSliderListAdapter adapter, FoodStoreMenuFragment fragment, int position, int tab) {
        // If the context is not a HomeActivity, this cast throws ClassCastException and no
        // transaction starts.
        FragmentManager fragmentManager = ((HomeActivity) adapter.context).getSupportFragmentManager();
        // The four animations are for enter, exit, and the reverse pair played when the back stack
        // pops.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        Bundle bundle = new Bundle();
        // position must still index slides, or get throws IndexOutOfBoundsException before
        // anything is committed.
        bundle.putInt("rest_id", adapter.slides.get(position).clientId);
        bundle.putInt("subscription_tab", tab);
        fragment.setArguments(bundle);
        // Putting the transaction on the back stack lets Back remove the menu and play the pop
        // animations.
        fragmentTransaction.addToBackStack("");
        // add, not replace, keeps the current screen under the menu in the same container.
        fragmentTransaction.add(R.id.container, fragment, "Food Restaurant Menu");
        fragmentTransaction.commit();
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView slideImage;
        public CardView slideCard;

        public SliderViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in food_dashboard_slider_layout, or the fields stay null and
            // bind fails.
            slideImage = itemView.findViewById(R.id.dash_img_slider_view);
            slideCard = itemView.findViewById(R.id.cardView);

        }
    }
}
