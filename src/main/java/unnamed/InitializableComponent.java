package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Base class for components that have to be initialized exactly once before use.
 */
public abstract class InitializableComponent extends BaseComponent implements ServiceContainer {

    public final ComponentContext component;
    public boolean initialized;

    public InitializableComponent(ComponentContext component) {
        super(component.owner);
        Preconditions.checkNotNull(component);
        this.component = component;
        // componentCount goes up once per constructed component and initializedCount once per
        // initialize(). For example, 3 built and 2 initialized gives counts of 3 and 2.
        this.component.componentCount++;
    }

    /** Throws an exception if the component is not initialized. */
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Called by {@link #initialize()} to perform component-specific initialization.
     */
    public abstract boolean onInitialize();

    public ComponentState getState() {
        return component.getState();
    }

    public ComponentConfig getSettings() {
        return component.getSettings();
    }

    /**
     * Perform component initialization, after construction. <strong>This must be called at most once
     * on a component.</strong>
     */
    public final void initialize() {
        // A second call throws, so the initialized count is never incremented twice for one
        // component.
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // The return value is ignored. The component is marked initialized even when this returns
        // false.
        onInitialize();

        // count the initialized components
        this.component.initializedCount++;
        initialized = true;
    }
}
