/*
 * Finds the current process name by reading /proc/<pid>/cmdline and caches a found name in a
 * static field. openReader lets that read pass StrictMode only while the file is being opened.
 */
package unnamed;

import android.os.Process;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ProcessNameUtil {
    public static String processName;
    public static int processId;

    public static String getProcessName() {
        BufferedReader reader = null;
        // A null name is stored as null, so a failed read is tried again on the next call.
        if (processName == null) {
            if (processId == 0) {
                processId = Process.myPid();
            }

            String name = null;
            if (processId > 0) {
                try {
                    StringBuilder path = new StringBuilder(25);
                    path.append("/proc/");
                    path.append(processId);
                    path.append("/cmdline");
                    reader = openReader(path.toString());
                    // trim strips trailing NUL bytes from cmdline, because trim removes every
                    // character at or below a space.
                    name = reader.readLine().trim();
                } catch (IOException readError) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException closeError) {
                        }
                    }

                }
            }

            processName = name;
        }

        return processName;
    }

    public static BufferedReader openReader(String filename) throws FileNotFoundException {
        // The previous policy is restored in finally, so disk reads are not left allowed even if
        // the open fails.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(filename));
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
        return br;
    }
}
