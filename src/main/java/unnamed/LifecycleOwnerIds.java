/*
 * Holds one int resource identifier, assigned in a static initializer.
 */
package unnamed;

public final class LifecycleOwnerIds {
    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 2131297289;
    }
}
