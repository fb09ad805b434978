/*
 * Lets an implementer expose its video controller through a single getter.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzlo;

public interface VideoControllerProvider {

    zzlo getVideoController();
}
