/*
 * Error consumer of the social media scan. It only logs the throwable and leaves the rows already
 * drawn; no completion follows an error.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.SocialActivity;

import io.reactivex.functions.Consumer;

/**
 * The social media scan failed: logged, the screen keeps what it has.
 */
public class ScanErrorConsumer implements Consumer<Throwable> {
    public final SocialActivity activity;

    public ScanErrorConsumer(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger2.logException(throwable);
    }
}
