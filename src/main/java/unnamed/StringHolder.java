/*
 * Mutable holder for one String, read through getValue; value starts as null.
 */
package unnamed;

public class StringHolder {

    public String value;

    public String getValue() {
        return this.value;
    }
}
