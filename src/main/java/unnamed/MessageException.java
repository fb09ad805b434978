package unnamed;

/**
 * Subclass of ConnectionBase, so catch blocks for ConnectionBase also catch this.
 */
public class MessageException extends ConnectionBase {

    /**
     * Constructs a MessageException; the given message is not kept.
     *
     * @param detailMessage Detailed message for the exception.
     */
    public MessageException(String detailMessage) {

    }
}
