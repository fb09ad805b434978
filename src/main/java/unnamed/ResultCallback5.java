package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Value callback handed to rx subscribe calls.
 */
public interface ResultCallback5<T> extends Consumer<T> {
}
