package unnamed;

/** Stand-in for play-services-base's Api (the renamed name these files use); only the client marker. */
public final class ApiDefinition {
    public interface BaseClient {
    }
}
