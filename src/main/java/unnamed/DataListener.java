package unnamed;

/**
 * Adds nothing to Api.Client; it only gives a distinct type.
 */
public interface DataListener extends Api.Client {
}
