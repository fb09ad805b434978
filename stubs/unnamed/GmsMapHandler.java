package unnamed;

import java.util.Map;

/** Stand-in for play-services-ads' "gmsg" message handler interface (not served). */
public interface GmsMapHandler {
    void zza(Object target, Map params);
}
