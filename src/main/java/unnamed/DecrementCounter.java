package unnamed;

/**
 * count is static, so one value is shared process-wide. decrement never takes it below zero.
 */
public class DecrementCounter {

    public static int count;

    // Decrements the counter while it is positive; the result is always zero.
    public static float decrement(final String viewPager) {
        if (count > 0 ) count = count-1;
        return 0;
    }
}
