/*
 * Orders ProcessInfoModel lists by descending CPU time.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders processes by CPU time, highest first.
 */
public class ProcessComparator implements Comparator<ProcessInfoModel> {

    @Override
    public int compare(ProcessInfoModel lhs, ProcessInfoModel rhs) {
        // cpuTime 500 against 200 gives -1, so 500 sorts first; comparing instead of subtracting
        // avoids long overflow.
        return lhs.cpuTime > rhs.cpuTime ? -1 : lhs.cpuTime == rhs.cpuTime ? 0 : 1;
    }
}
