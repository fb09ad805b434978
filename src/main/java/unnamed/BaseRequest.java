/*
 * Holds the Options given at construction; options never change after that.
 */
package unnamed;

/**
 * A request whose behaviour comes from the Options it is built with.
 */
public class BaseRequest {

    public final Options options;

    public BaseRequest(Options options) {
        this.options = options;
    }

    /**
     * Settings of one request.
     */
    public static class Options {
    }
}
