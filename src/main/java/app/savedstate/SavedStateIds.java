/*
 * Holds one int id constant, assigned in a static initializer.
 */
package app.savedstate;

public final class SavedStateIds {
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131364330;
    }
}
