/*
 * Declares a final subtype of AbstractBase that adds no members of its own.
 */
package unnamed;

public final class DefaultRequestOptions extends AbstractBase {
}
