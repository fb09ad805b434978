package unnamed;

/**
 * Common base of BaseVariant, DefaultRequestOptions and FinalBaseWrapper; holds nothing.
 */
public abstract class AbstractBase {
}
