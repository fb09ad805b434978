/*
 * Contract for rows that have an expansion level and an expanded flag set from outside.
 */
package unnamed;

/**
 * A row with sub-rows that can be shown or hidden.
 */
public interface ExpandableItem {

    int getExpansionLevel();

    void setExpanded(boolean expanded);
}
