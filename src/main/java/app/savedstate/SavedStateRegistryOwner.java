/*
 * Empty subtype of the AndroidX owner, required by the local controller.
 */
package app.savedstate;

public interface SavedStateRegistryOwner extends androidx.savedstate.SavedStateRegistryOwner {
}
