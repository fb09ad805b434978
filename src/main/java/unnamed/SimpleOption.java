/*
 * Mutable holder of two strings and two flags, which start as null and false.
 */
package unnamed;

public class SimpleOption {
    public String token = null;
    public String label = null;
    public boolean enabled = false;
    public boolean selected = false;
}
