/*
 * Lists food categories as cards, each with an image, a title and a background color chosen by
 * position. Each card gets a CategoryClickListener for its position. Those listeners share this
 * adapter's lastClickTime to drop taps that come within 600 ms of each other, and read the
 * categories list to decide where to go.
 */
package app.food.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.food.model.FoodCategories;
import app.prefs.AppPrefs;
import com.bririno.R;

import java.util.List;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<FoodCategories> categories;
    /**
     * Uptime of the last card tap, shared by every card's listener for the debounce.
     */
    public long lastClickTime;

    public CategoryAdapter(Context context, List<FoodCategories> categoryList) {

        this.context = context;
        this.categories = categoryList;
        new AppPrefs(context);


    }

    @Override
    public int getItemCount() {
        // The list is read with no null check, so the constructor must receive a non-null list.
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleText;
        public View backgroundView;
        public ConstraintLayout cardLayout;
        public AppCompatImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            backgroundView = itemView.findViewById(R.id.viewBackground);
            titleText = itemView.findViewById(R.id.tvMainServicesTitle);
            CardView cardImage = itemView.findViewById(R.id.card_image);
            image = itemView.findViewById(R.id.imgMainLandingServices);
            cardLayout = itemView.findViewById(R.id.cardMainServices);

        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {

        final CategoryViewHolder holder = (CategoryViewHolder) holder1;

        // set image
        try {

            // Image and color, title and listener each have their own try block, so a failure in
            // one step still lets the later ones run.
            Glide.with(context)
                    .load(categories.get(position).imageUrl)
                    .placeholder(
                        context.getResources().getDrawable(R.drawable.offers))
                    .into(holder.image);

            // Only positions 0 and 1 get their own colors, breakfast_color and lunch_color;
            // position 2 and beyond all use dinner_color.
            if(position == 0){
                holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.breakfast_color));
            }else if(position == 1){
                holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.lunch_color));
            }else{
                holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.dinner_color));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // set text
        try {

            holder.titleText.setText(categories.get(position).categoryName);

        } catch (Exception e) {
            e.printStackTrace();
        }



        try {

            // The listener keeps the bind-time position and reads the category from the list only
            // when tapped.
            holder.cardLayout.setOnClickListener(new CategoryClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_category_list, parent, false);
        return new CategoryViewHolder(view);
    }



}
