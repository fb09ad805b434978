package unnamed;

/**
 * The data a {@link ResultDataProvider} hands out.
 */
public class ResultData {
}
