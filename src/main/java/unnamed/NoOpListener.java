/*
 * Glide transition that does nothing. It exposes one shared instance and a factory that always
 * returns that instance.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.load.DataSource;

public class NoOpListener<R> implements Transition<R> {
	public static final NoOpListener<?> NO_OP = new NoOpListener<Object>();
	public static final TransitionFactory<?> NO_OP_FACTORY = new NoOpListenerFactory<Object>();

	@Override
	public boolean transition(Object resource, Transition.ViewAdapter target) {
		// Returning false tells Glide the transition did not apply the resource, so the target
		// sets it directly.
		return false;
	}

	public static class NoOpListenerFactory<R> implements TransitionFactory<R> {
		@SuppressWarnings("unchecked")
		@Override
		public Transition<R> build(DataSource options,
				boolean isFirstResource) {
			// One shared instance serves every type because it never touches the resource.
			return (Transition<R>) NO_OP;
		}
	}
}
