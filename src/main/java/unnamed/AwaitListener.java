/*
 * Lets a thread block on latch until one task ends in any way.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Opens its latch once the task it listens to succeeds, fails or is canceled, so a waiting thread
 * can go on.
 */
public final class AwaitListener implements CompositeLoaderComponent {

    /**
     * Count of 1: the first callback opens it and later callbacks do nothing more.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public void onFailure(Exception e) {
        latch.countDown();
    }

    @Override
    public void onCanceled() {
        latch.countDown();
    }
}
