/*
 * RecyclerView adapter that shows one row per task, with the task title and edit and delete
 * controls. It holds the caller's list by reference, so changes made elsewhere to that list show
 * after a notify. Edit taps go to editCallback. Delete taps open a confirm dialog, which leads to
 * RemoveTaskAsync, which removes the item from this list and then calls deleteCallback.
 */
package app.dravora.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.address.QuantityListener;
import app.address.SelectionListener;
import app.prefs.AppPrefs;

import com.bririno.R;

import java.util.ArrayList;

public class TaskAdapter extends RecyclerView.Adapter {

    /**
     * Public fields, because the click listeners and RemoveTaskAsync read and change them
     * directly.
     */
    public Context context;
    public AppCompatTextView addTaskView;
    public QuantityListener deleteCallback;
    public SelectionListener editCallback;
    /**
     * The same list object the activity or fragment owns, not a copy.
     */
    public ArrayList<TaskItem> tasks;

    public TaskAdapter(Context context, ArrayList<TaskItem> tasks, SelectionListener editCallback, AppCompatTextView addTaskView, QuantityListener deleteCallback)
    {
        new AppPrefs(context);
        this.context = context;
        this.tasks = tasks;
        this.deleteCallback = deleteCallback;
        this.addTaskView = addTaskView;
        this.editCallback = editCallback;


    }

    @Override
    public int getItemCount() {

        // The row count follows the shared list directly, so an empty list shows no rows.
        return tasks.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_tasks_listview, parent, false);
        return new TaskAdapter.TaskViewHolder(view);
    }


    /**
     * Each bind creates new listeners that capture this position. A row's listeners therefore
     * point at the index the row had when last bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TaskAdapter.TaskViewHolder) holder).nameView.setText(tasks.get(position).title);

        ((TaskAdapter.TaskViewHolder) holder).editView.setOnClickListener(
                new EditTaskClickListener(this, position));
        ((TaskAdapter.TaskViewHolder) holder).deleteView.setOnClickListener(
                new ConfirmDeleteClickListener(this, position));


    }


    /**
     * Caches the row's title, edit and delete views so each bind avoids repeated findViewById
     * calls.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;
        public AppCompatTextView editView;
        public AppCompatTextView deleteView;


        public TaskViewHolder(View view) {
            super(view);

            nameView = (AppCompatTextView) view.findViewById(R.id.tvProductNameAddItems);
            editView = (AppCompatTextView) view.findViewById(R.id.tvEditAddItems);
            deleteView = (AppCompatTextView) view.findViewById(R.id.tvDeleteAddItems);


        }
    }

}
