/*
 * Unchecked exception that carries only a message.
 */
package unnamed;

public final class BridgeException extends RuntimeException {

    public BridgeException(String message) {
        super(message);
    }
}
