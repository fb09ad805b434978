/*
 * Wraps an API call so a dispatcher can run it, fail it with a Status or tie it to a canceller.
 * Running hands request.c to the call. A RuntimeException thrown by the call is not rethrown: it
 * goes through the exception overload, which turns it into a failed Status on the same call.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ApiCallTask<A extends of0<? extends hf0, ze0.b>> extends gg0 {
    public final A apiCall;

    public ApiCallTask(int i, A a) {
        super(i);
        this.apiCall = a;
    }

    @Override
    public final void a(qf0.a<?> request) throws DeadObjectException {
        try {
            this.apiCall.run(request.c);
        } catch (RuntimeException e) {
            // Sends a failure from run into the Status failure path so it does not escape to the
            // dispatcher.
            a(e);
        }
    }

    @Override
    public final void a(Status status) {
        this.apiCall.setFailedResult(status);
    }

    @Override
    public final void a(RuntimeException runtimeException) {
        String simpleName = runtimeException.getClass().getSimpleName();
        String localizedMessage = runtimeException.getLocalizedMessage();
        String message = StringUtils.join(StringUtils.truncate(localizedMessage, simpleName.length() + 2), simpleName, ": ", localizedMessage);
        // Status code 10 carries the exception's class name and localized message, joined with ":
        // ".
        Status status = new Status(10, message);
        this.apiCall.setFailedResult(status);
    }

    @Override
    public final void a(ag0 canceller, boolean z) {
        BasePendingResult basePendingResult = this.apiCall;
        // The call is stored in the canceller's map with the flag before the listener is attached,
        // and the listener gets both the canceller and the call.
        canceller.a.put(basePendingResult, Boolean.valueOf(z));
        basePendingResult.addStatusListener(new bg0(canceller, basePendingResult));
    }
}
