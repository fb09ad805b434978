package unnamed;

/** Stand-in for play-services-basement's Result (the renamed name these files use). */
public interface ApiResult {
}
