package unnamed;

/**
 * Server options a remote config request may carry; none are set in this app.
 */
public class ServerOptions {
}
