package unnamed;

/**
 * Receives a result of type R.
 */
public interface ResultCallback4<R extends ApiResult> {

    /**
     * Called with the result; the bound restricts R to ApiResult subtypes.
     */
    void accept(R result);

}
