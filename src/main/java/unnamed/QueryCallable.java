/*
 * Reads conditional properties for three strings from the measurement service's store, and returns
 * them from call so it can run on an executor.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String first;
    public final MeasurementServiceStub owner;
    public final String second;
    public final String third;

    public QueryCallable(MeasurementServiceStub owner, String str, String str2, String str3) {
        this.owner = owner;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override
    public final Object call() {
        // The service must be initialized before its store is read.
        this.owner.service.ensureInitialized();
        return this.owner.service.getStore().getConditionalProperties(this.first, this.second, this.third);
    }
}
