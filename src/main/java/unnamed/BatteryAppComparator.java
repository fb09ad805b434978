/*
 * Ranks battery entries by usage, larger first.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders apps by CPU time, highest first.
 */
public class BatteryAppComparator implements Comparator<BatteryAppEntry> {

    @Override
    public int compare(BatteryAppEntry lhs, BatteryAppEntry rhs) {
        // Compares explicitly instead of subtracting, so large long usages cannot overflow an int
        // result.
        return lhs.usage > rhs.usage ? -1 : lhs.usage == rhs.usage ? 0 : 1;
    }
}
