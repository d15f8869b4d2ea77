/*
 * Lists referral entries with their name and mobile number, and shows an info icon on entries
 * whose status is not "Okay". onCreateViewHolder inflates one layout for every row and
 * onBindViewHolder fills it from items. Tapping the icon opens DescriptionClickListener's dialog
 * with this adapter's context.
 */
package app.orders;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.models.ReferralItem;

import java.util.List;

public class RedeemAdapter extends RecyclerView.Adapter {
    public List<ReferralItem> items;
    /**
     * DescriptionClickListener uses this context to build its dialog, so it must be able to host
     * an AlertDialog.
     */
    public Context context;

    public RedeemAdapter(Context context, List<ReferralItem> items) {
        this.context = context;
        this.items = items;

    }

    public static class RedeemViewHolder extends RecyclerView.ViewHolder {
        public TextView mobileText, nameText;
        public AppCompatImageView infoIcon;

        public RedeemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            mobileText = itemView.findViewById(R.id.tv_mobile);
            infoIcon = itemView.findViewById(R.id.imgredeem_info);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_redeems, parent, false);
        return new RedeemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RedeemViewHolder viewHolder = (RedeemViewHolder) holder;
        ReferralItem info = items.get(position);
        viewHolder.nameText.setText(info.name);
        viewHolder.mobileText.setText(info.mobile);

        // The comparison ignores case, so "okay" also hides the icon. status must be non-null.
        if (!info.status.equalsIgnoreCase("Okay")) {
            viewHolder.infoIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.infoIcon.setVisibility(View.GONE);
        }
        // The listener is set even when the icon is hidden, so a recycled holder always points at
        // its current entry.
        viewHolder.infoIcon.setOnClickListener(new DescriptionClickListener(this, info));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
