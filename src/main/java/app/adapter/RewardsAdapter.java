/*
 * Shows one image per AuthToken in a RecyclerView, loading each from the entry's value with Glide.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.AuthToken;

/** Redeem list: one image per entry, its address in AuthToken.value. */
public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<AuthToken> items;

    public RewardsAdapter(Context context, ArrayList<AuthToken> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Converts 120 dp to pixels for the row height; on a display with density 2.0 this gives
        // 240, and the cast drops any fraction.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, parent.getResources().getDisplayMetrics());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        // Each row spans the full width at that fixed height, with 8 dp padding on every side.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setPadding(pad, pad, pad, pad);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide is called for every bind, so a recycled view loads the image of its new position.
        Glide.with(context).load(items.get(position).value).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
