/*
 * Handles a list selection in the task fragment. It copies the chosen task's title into the title
 * field and switches the add button into "Update" mode, tagged with that position.
 */
package app.dravora.task;

import app.address.SelectionListener;

import com.bririno.dravora.DravoRaTaskV2Fragmnet;

public class FragmentBindListener implements SelectionListener {

    public final DravoRaTaskV2Fragmnet fragment;
    public FragmentBindListener(DravoRaTaskV2Fragmnet taskfragmnet) {
        this.fragment = taskfragmnet;
    }

    @Override
    public void onItemSelected(int position) {
        // position must be a valid index into fragment.tasks, or get throws
        // IndexOutOfBoundsException.
        fragment.tvTaskTitle.setText(fragment.tasks.get(position).title);
        fragment.tvAddTask.setText("Update");
        // The tag holds the position as a String, for example "3", so a reader must parse it back
        // to an int.
        fragment.tvAddTask.setTag("" + position);
    }
}
