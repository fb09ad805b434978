/*
 * Firebase component factory that, when the container creates the component, fetches its Context,
 * runs the extractor on it and wraps the name and the extracted value in a RegistrationSource.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Builds the library's version entry from the container's Context, read by the extractor when
 * the component is created.
 */
public final class ContextVersionFactory implements ComponentFactory<LibraryVersionInfo> {

    public final String name;
    public final ValueExtractor<Context> extractor;

    public ContextVersionFactory(String name, ValueExtractor<Context> extractor) {
        this.name = name;
        this.extractor = extractor;
    }

    @Override
    public LibraryVersionInfo create(ComponentContainer container) {
        // The Context is fetched at creation time, so the extractor runs once per create call.
        return new RegistrationSource(name, extractor.extract(container.get(Context.class)));
    }
}
