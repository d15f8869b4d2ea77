package app.savedstate;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import app.lifecycle.Lifecycle;
import app.lifecycle.LifecycleRegistry;

import java.util.Iterator;
import java.util.Map;

final public class SavedStateRegistryController {

    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        registry = new SavedStateRegistry();
    }

    /**
     * Restores the registry from the given saved state. Must be called while the owner's
     * lifecycle is still INITIALIZED and only once.
     *
     * @param bundle saved state, may be {@code null}
     */
    public void restoreState(Bundle bundle) {

        // The owner's lifecycle must be a LifecycleRegistry or this cast throws; restoring is
        // allowed only while it is still INITIALIZED.
        Lifecycle lifecycle = owner.getLifecycle();
        if (((LifecycleRegistry) lifecycle).b_3 != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during " +
                    "owner's initialization stage");
        }
        // The lifecycle check runs first, so a late call fails before any observer is added.
        lifecycle.a(new Recreator(owner));
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (bundle != null) {
            // Without a bundle, the registry keeps whatever state it already held.
            registry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        // Set last, so a second call is rejected by the check above.
        registry.c = true;
    }

    /**
     * Writes the restored state and the state of every registered provider into the given bundle.
     *
     * @param outBundle bundle that receives the saved state
     */
    public void saveState(Bundle outBundle) {
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        if (restoredState != null) {
            // Restored entries go in first, so a provider with the same key overwrites them, and
            // keys with no provider are carried over unchanged.
            components.putAll(restoredState);
        }
        Iterator iterator = registry.a_4.c();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // Same key that restoreState reads, so saved output can be restored later.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

}
