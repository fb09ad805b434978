/*
 * Holds the id, label and collapse flag shared by junk group rows; subclasses add the rest.
 */
package unnamed;

/**
 * Base of junk group rows: an id, a label and whether the row can collapse.
 */
public abstract class BaseJunkItem extends AbstractItem {

    public String id;
    public String label;
    public boolean collapsible;
}
