/*
 * Holds one integer resource id constant, view_tree_saved_state_registry_owner.
 */
package unnamed;

public final class IdRes {
  public static final int view_tree_saved_state_registry_owner = 2131297290;
}
