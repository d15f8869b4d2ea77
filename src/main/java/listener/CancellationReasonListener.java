/*
 * Callback for ticking or unticking a cancellation reason at a position.
 */
package listener;

import model.CancellationReason;

public interface CancellationReasonListener {
    void selectReason(CancellationReason reason, boolean selected, int position);
}
