/*
 * Declares an empty nested marker interface that has no members.
 */
package unnamed;

public interface MarkerHolder {

    public interface Marker {
    }
}
