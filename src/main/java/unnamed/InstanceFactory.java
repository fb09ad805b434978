/*
 * Firebase component factory that ignores the container and returns the same LibraryVersionInfo on
 * every create call, so all dependants share it.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Hands out the one instance it was given, whatever the container holds.
 */
public final class InstanceFactory implements ComponentFactory<LibraryVersionInfo> {

    public final LibraryVersionInfo instance;

    public InstanceFactory(LibraryVersionInfo instance) {
        this.instance = instance;
    }

    @Override
    public LibraryVersionInfo create(ComponentContainer container) {
        return instance;
    }
}
