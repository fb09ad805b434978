/*
 * Holds reusable RxJava functions; IdentityFunction passes any value through unchanged.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Functions used as hook values.
 */
public final class FunctionUtils {

  /**
   * Returns its input unchanged.
   */
  public static class IdentityFunction implements Function<Object, Object> {
    @Override
    public Object apply(Object v) {
      return v;
    }
  }
}
