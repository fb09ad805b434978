/*
 * Components are gathered in the builder's mutable map keyed by class. build copies that map into
 * an unmodifiable registry, so changing the builder afterwards does not change a registry already
 * built.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry2 {

    public interface Component {}

    public final Map<Class<?>, Component> components;

    public ComponentRegistry2(Builder builder) {
        this.components = Collections.unmodifiableMap(new HashMap<>(builder.components));
    }

    public static final class Builder {
        public final Map<Class<?>, Component> components = new HashMap<>();
        public Builder() {}

        public ComponentRegistry2 build() {
            return new ComponentRegistry2(this);
        }
    }
}
