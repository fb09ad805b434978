package unnamed;

/** Stand-in for play-services-basement's client connection callback (the renamed name CallbackRunnable uses). */
public final class ClientConnection {
    public interface Handler {
        void handle();
    }
}
