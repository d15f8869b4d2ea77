/*
 * Fills a list of LocationItem rows, showing an image, a name and a selection mark. Only the row
 * whose position equals selectedIndex shows the mark. Each bind attaches a new
 * DriveMeItemClickListener that holds this adapter and the row position.
 */
package app.orders;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.util.ArrayList;

import app.dashboard.items.LocationItem;

/**
 * Adapter for list items of drive me
 */
public class DriveMeAdapter extends RecyclerView.Adapter<DriveMeAdapter.DriveMeViewHolder> {

    public Context context;
    public DriveMeCallback callback;
    /**
     * Starts as previousSelected. A value outside the list range marks no row. A changed value
     * shows only after the rows are bound again.
     */
    public int selectedIndex;
    public ArrayList<LocationItem> cars;

    /**
     * Declares no methods, so it only types the reference handed to the constructor.
     */
    public interface DriveMeCallback {

    }


    public DriveMeAdapter(Context context, ArrayList<LocationItem> cars,
                          int previousSelected,DriveMeCallback callback) {
        this.context = context;
        this.cars = cars;
        selectedIndex = previousSelected;
        this.callback = callback;
    }


    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DriveMeViewHolder holder, final int position) {

        // The bike drawable is shown until the remote image finishes loading.
        Glide.with(context).load(cars.get(position)
                 .imageUrl).placeholder(R.drawable.bike).into(holder.image);

        // A null name shows "No data"; an empty name shows empty text.
        if (( cars.get(position).categoryName != null))
            holder.titleText.setText("" + cars.get(position).categoryName);
        else
            holder.titleText.setText("No data");


        // Both visibilities are set on every bind, because recycled holders keep the state of
        // their earlier row.
        if (selectedIndex == position)
            holder.selectedMark.setVisibility(View.VISIBLE);
        else
            holder.selectedMark.setVisibility(View.GONE);


        // The listener keeps the bind-time position.
        holder.container.setOnClickListener(new DriveMeItemClickListener(this,position));

    }

    @Override
    public DriveMeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated unattached, since RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_drive_me, viewGroup, false);
        return new DriveMeViewHolder(itemView);
    }

    public class DriveMeViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public AppCompatImageView image;
        public AppCompatTextView  titleText;
        public AppCompatImageView selectedMark;


        public DriveMeViewHolder(@NonNull View itemView) {
            super(itemView);

            container =  itemView.findViewById(R.id.cldrivemecars);
            image =  itemView.findViewById(R.id.imgDriveMeItems);
            selectedMark =  itemView.findViewById(R.id.imgDriveMeSelected);
            titleText =  itemView.findViewById(R.id.tvTitleDriveMe);

        }
    }


}
