/*
 * Passed as the payload of notifyItemRangeChanged by ItemCallback.performAction.
 */
package unnamed;

/**
 * Payloads of partial row updates.
 */
public enum ItemAction {
    REM_SUB_ITEM,
    CHANGE
}
