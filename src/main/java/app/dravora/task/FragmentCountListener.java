/*
 * Refreshes the fragment's "N Tasks Added" label whenever the adapter reports a quantity change.
 */
package app.dravora.task;

import app.address.QuantityListener;

import com.bririno.dravora.DravoRaTaskV2Fragmnet;

public class FragmentCountListener implements QuantityListener {
   public final DravoRaTaskV2Fragmnet fragment;
    public FragmentCountListener(DravoRaTaskV2Fragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuantityChanged(int quantity) {
        // The quantity argument is ignored. The count is always recomputed from the list size, so
        // 4 tasks show "4 Tasks Added".
        fragment.taskCount = fragment.tasks.size();
        fragment.tvtasksAdded.setText(fragment.taskCount + " Tasks Added");
    }
}
