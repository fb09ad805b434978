package unnamed;

public class NoOpListener<R> implements ImageTransition<R> {
	public static final NoOpListener<?> NO_OP = new NoOpListener<Object>();
	public static final ListenerFactory<?> NO_OP_FACTORY = new NoOpListenerFactory<Object>();

	/**
	 * Returns false for every resource and never handles it.
	 */
	@Override
	public boolean onResourceReady(Object resource, ImageTransition.ResponseTarget target) {
		return false;
	}

	public static class NoOpListenerFactory<R> implements ListenerFactory<R> {
		@SuppressWarnings("unchecked")
		@Override
		public ImageTransition<R> build(Options options,
				boolean isFirstResource) {
			// The factory keeps no state and ignores R, so the one shared instance serves every
			// type.
			return (ImageTransition<R>) NO_OP;
		}
	}
}
