/*
 * Supplies a ResultData object to its caller.
 */
package unnamed;

public interface ResultDataProvider {
    ResultData getResultData();
}
