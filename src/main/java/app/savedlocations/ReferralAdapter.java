/*
 * Binds a list of ReferralItem entries into a RecyclerView, with one inflated row per item showing
 * its name and mobile number.
 */
package app.savedlocations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import app.models.ReferralItem;

import java.util.List;

public class ReferralAdapter extends RecyclerView.Adapter {

    public List<ReferralItem> referrals;

    /**
     * The list is held by reference, so items added to it later appear once the adapter is
     * notified.
     */
    public ReferralAdapter(Context context, List<ReferralItem> referrals) {
        this.referrals = referrals;
    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The raw Adapter type hands over a plain ViewHolder. The cast holds because
        // onCreateViewHolder only ever returns a ReferralViewHolder.
        ReferralViewHolder item = (ReferralViewHolder) holder;
        ReferralItem list = referrals.get(position);

        item.nameView.setText(list.name);
        item.mobileView.setText(list.mobile);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_refferals, parent, false);
        return new ReferralViewHolder(v);
    }

    /**
     * Being static, the holder keeps no reference to the adapter. It looks up the two text views
     * once per inflated row.
     */
    public static class ReferralViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView mobileView;

        public ReferralViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            mobileView = view.findViewById(R.id.tv_mobile);

        }
    }
}
