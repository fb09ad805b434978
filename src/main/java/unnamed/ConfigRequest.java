/*
 * Adds nothing to BaseRequest; the constructor only forwards options.
 */
package unnamed;

public class ConfigRequest extends BaseRequest {
    public ConfigRequest(final BaseRequest.Options request) {
        super(request);
    }

}
