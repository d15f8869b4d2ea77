package app.orders;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;

import java.util.ArrayList;

import app.dashboard.items.LocationNote;
import common.util.StringUtils;

/**
 * Lists contact notes. Each value is underlined and opens the dialer or an email app through
 * ContactClickListener.
 */
public class WeCareAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<LocationNote> items;

    public WeCareAdapter(Context context, ArrayList<LocationNote> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        WeCareAdapter.WeCareViewHolder weCareHolder = (WeCareAdapter.WeCareViewHolder) holder;
        StringUtils.appendAndSet(StringUtils.newStringBuilder(""), items.get(position).title, weCareHolder.heading);
        StringUtils.appendAndSet(StringUtils.newStringBuilder(""), items.get(position).body, weCareHolder.value);
        StringUtils.appendAndSet(StringUtils.newStringBuilder(""), items.get(position).kind, weCareHolder.note);
        // The flag is OR'd onto the existing paint flags, so binding the same view again leaves it
        // unchanged.
        weCareHolder.value.setPaintFlags(weCareHolder.value.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The listener reads items at click time using the position captured here.
        weCareHolder.value.setOnClickListener(new ContactClickListener(this, position));


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = StringUtils.inflate(parent, R.layout.we_care_list, parent, false);
        return new WeCareViewHolder(view);

    }

    /**
     * An inner class, tied to its WeCareAdapter instance.
     */
    public class WeCareViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView heading,  value,note;
        public WeCareViewHolder(View view) {
            super(view);
            this.heading = view.findViewById(R.id.tvHeading2);
            this.value = view.findViewById(R.id.tvHeading2Value);
            this.note = view.findViewById(R.id.tvHeading2Note);
        }
    }
}
