/*
 * Adds nothing to AbstractBase; it gives it a concrete, non-extendable type.
 */
package unnamed;

public final class FinalBaseWrapper extends AbstractBase {
}
