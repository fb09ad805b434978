/*
 * Exposes only release; CleanSdkImpl declares none itself, so it gets it through AppContext.
 */
package unnamed;

/**
 * The clean SDK as its callers hold it; the object behind it is a CleanSdkImpl (an AppContext).
 */
public interface CleanSdk {

    void release();
}
