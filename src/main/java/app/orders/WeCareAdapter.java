/*
 * Shows LocationNote entries as rows with a heading (title), an underlined value (body) and a note
 * (kind). Each bind attaches a ContactClickListener to the value view. That listener keeps this
 * adapter and the row index, and at click time reads the same public items list to choose between
 * dialing and emailing.
 */
package app.orders;

import android.view.LayoutInflater;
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
        // Appending to an empty builder turns a null field into the text "null" instead of
        // throwing.
        weCareHolder.heading.setText(new StringBuilder().append("").append(items.get(position).title).toString());
        weCareHolder.value.setText(new StringBuilder().append("").append(items.get(position).body).toString());
        weCareHolder.note.setText(new StringBuilder().append("").append(items.get(position).kind).toString());
        // OR-ing keeps the existing flags, and repeating it on a recycled view changes nothing.
        weCareHolder.value.setPaintFlags(weCareHolder.value.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // A fresh listener per bind replaces the one left on a recycled view, so the stored index
        // matches the current row.
        weCareHolder.value.setOnClickListener(new ContactClickListener(this, position));


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.we_care_list, parent, false);
        return new WeCareViewHolder(view);

    }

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
