/*
 * Base for operators that wrap one source Flowable, kept in source, and emit a possibly different
 * type.
 */
package unnamed;

import io.reactivex.Flowable;

/**
 * Flowable operator base that holds the upstream source.
 */
public abstract class FlowableWithUpstream<T, R> extends Flowable<R> {
  public final Flowable<T> source;

  public FlowableWithUpstream(Flowable<T> source) {
    this.source = source;
  }
}
