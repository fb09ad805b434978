/*
 * Provider that returns a new Dependency on each get call, checked for null with Glide's
 * Preconditions. Holder keeps one shared ProviderImpl instance.
 */
package unnamed;

import javax.inject.Provider;
import com.bumptech.glide.util.Preconditions;

public final class ProviderImpl implements Provider {
    @Override
    public final Object get() {
        Dependency provided = new Dependency();
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static final class Holder {
        public static final ProviderImpl INSTANCE = new ProviderImpl();
    }
}
