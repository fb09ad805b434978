/*
 * Holds either a value or an error; each constructor sets one and leaves the other null.
 */
package unnamed;

import java.util.Arrays;

public final class Result<V> {
    public final Throwable error;
    public final V value;

    /**
     * Two results are equal when this value is non-null and equals the other's value, or else when
     * both errors are non-null with equal toString text. Example: two IOException("x") errors
     * compare equal, while two results whose value and error are both null are equal only to
     * themselves.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Result)) {
            return false;
        }
        Result result = (Result) obj;
        V value = this.value;
        if (value != null && value.equals(result.value)) {
            return true;
        }
        Throwable error = this.error;
        if (error == null || result.error == null) {
            return false;
        }
        return error.toString().equals(result.error.toString());
    }

    /**
     * The hash combines the value and error objects themselves.
     */
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value, this.error});
    }

    public Result(V v) {
        this.value = v;
        this.error = null;
    }

    public Result(Throwable th) {
        this.error = th;
        this.value = null;
    }
}
