package app.savedstate;

import app.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner that also hands out its saved-state registry.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {

    SavedStateRegistry getSavedStateRegistry();
}
