/*
 * Single-method interface that returns a layout resource id per item.
 */
package unnamed;

/**
 * An item that names the layout of its row.
 */
public interface LayoutProvider {

    int getLayoutId();
}
