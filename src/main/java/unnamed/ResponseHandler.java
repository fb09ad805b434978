package unnamed;

/**
 * A request whose failures an {@link ErrorHandler} reports.
 */
public interface ResponseHandler {
}
