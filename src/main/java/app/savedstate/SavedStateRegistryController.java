package app.savedstate;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

final public class SavedStateRegistryController {

    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry registry;
    private final androidx.savedstate.SavedStateRegistryController controller;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        controller = androidx.savedstate.SavedStateRegistryController.create(owner);
        registry = controller.getSavedStateRegistry();
    }

    /**
     * Restores the registry from the given saved state. Must be called while the owner's
     * lifecycle is still INITIALIZED and only once.
     *
     * @param bundle saved state, may be {@code null}
     */
    public void restoreState(Bundle bundle) {
        // AndroidX checks that the lifecycle is still INITIALIZED and that the registry was not
        // restored before, adds the Recreator and reads the bundle under
        // "androidx.lifecycle.BundlableSavedStateRegistry.key".
        controller.performRestore(bundle);
    }

    /**
     * Writes the restored state and the state of every registered provider into the given bundle.
     *
     * @param outBundle bundle that receives the saved state
     */
    public void saveState(Bundle outBundle) {
        // Restored entries go in first, so a provider with the same key overwrites them; the
        // result is put under the same key that restoreState reads.
        controller.performSave(outBundle);
    }

}
