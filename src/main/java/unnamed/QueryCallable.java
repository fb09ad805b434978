package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String first;
    public final tm0 owner;
    public final String second;
    public final String third;

    public QueryCallable(tm0 owner, String str, String str2, String str3) {
        this.owner = owner;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override
    public final Object call() {
        // r() runs before every query. The three strings are passed in constructor order.
        this.owner.b.r();
        return this.owner.b.g().a(this.first, this.second, this.third);
    }
}
