/*
 * Shows each FoodCategorywiseRestaurants entry as a slider row with its category text and its
 * cuisineImage. Glide loads the image and shows a store placeholder while it loads.
 */
package app.orders.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.food.model.FoodCategorywiseRestaurants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class SliderAdapter extends RecyclerView.Adapter {


    public Context context;
    public ArrayList<FoodCategorywiseRestaurants> items;

    public SliderAdapter(Context context, ArrayList<FoodCategorywiseRestaurants> items, int pendingOrders)
    {
        this.context = context;
        this.items=items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {


        SliderViewHolder sliderViewHolder=(SliderViewHolder)holder;

        // The text and the image sit in separate try blocks, so a failure while setting the text
        // still lets the image load. The image block catches only NullPointerException.
        try{
            sliderViewHolder.subtitleView.setText(items.get(position).category);

        }catch (Exception e){e.printStackTrace();}

        try {
            RequestManager gg=     Glide.with(context);
            ((RequestBuilder) gg.load(items.get(position).cuisineImage).placeholder(R.drawable.store_placeholder)).into(sliderViewHolder.imageView);


        }
        catch (NullPointerException nullExp){nullExp.printStackTrace();}

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's context rather than the parent's; attachToRoot false leaves
        // attaching to RecyclerView.
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.cousin_slider_item2,parent,false);
        return new SliderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // items must not be null, since its size is read directly.
        return items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its SliderAdapter.
     */
    public class SliderViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView subtitleView;
        public AppCompatImageView imageView;


        public SliderViewHolder(View itemView) {
            super(itemView);

            subtitleView = itemView.findViewById(R.id.tvtasksAddedSub);
            imageView=itemView.findViewById(R.id.imageSlide);

        }



    }
}
