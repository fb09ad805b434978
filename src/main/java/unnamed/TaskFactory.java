package unnamed;

public interface TaskFactory<T> extends Provider<Resource<T>> {
    /**
     * Builds a request handle from the given options.
     */
    RequestHandle createRequest(Options options);
}
