/*
 * Reads CPU details from Linux kernel files: per-core cpufreq values under
 * /sys/devices/system/cpu, with /proc/cpuinfo as the fallback. The three frequency getters follow
 * one pattern. They loop over core indices up to getCpuCoreCount, which counts the cpuN
 * directories that cpuDirFilter accepts, and read each core's file as a kHz number. If no core
 * gave a value, they scan the "cpu MHz" line of /proc/cpuinfo through readCpuInfoField and
 * parseLeadingInt and scale it to kHz. Each getter returns kHz divided by 1000, which is MHz
 * truncated, while getCpuName returns the value part of the first cpuinfo line.
 */
package unnamed;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class CpuInfo {

    // Frequency of the last core that reports one; falls back to /proc/cpuinfo.
    public static int getCurrentCpuFreqMhz() {
        // Kept in kHz until the final division; 0 means no core gave a value and triggers the
        // /proc/cpuinfo fallback.
        int result = 0;
        try {
            // getCpuCoreCount runs again on every iteration; when it returns -1 the loop body
            // never runs and the fallback is used.
            for (int i = 0; i < getCpuCoreCount(); i++) {
                // Indices run from 0 to count-1, and an index whose file does not exist is simply
                // skipped.
                String path = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq";
                File file = new File(path);
                if (file.exists()) {
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(file);
                    try {
                        int endIndex = 0;
                        // A single read of up to 128 bytes; the sysfs file holds one number and a
                        // newline, e.g. "1804800\n".
                        stream.read(buffer);
                        // Stops at the first non-digit so the trailing newline is excluded:
                        // "1804800\n" ends with endIndex 7.
                        while (buffer[endIndex] >= '0' && buffer[endIndex] <= '9' && endIndex < buffer.length) {
                            endIndex++;
                        }
                        // If there are no leading digits, parseInt of an empty string throws
                        // NumberFormatException, which is logged and leaves result at its previous
                        // value.
                        result = Integer.parseInt(new String(buffer, 0, endIndex));
                    } catch (NumberFormatException e) {
                        Logger2.logException(e);
                    } finally {
                        stream.close();
                    }
                }
            }
            if (result == 0) {
                FileInputStream fis = new FileInputStream("/proc/cpuinfo");
                try {
                    // cpuinfo reports MHz, e.g. "cpu MHz : 2400.000" parses as 2400 (stopping at
                    // the dot), then becomes 2400000 to match the sysfs kHz unit.
                    result = readCpuInfoField("cpu MHz", fis) * 1000;
                } catch (Exception e) {
                    // result stays 0
                } finally {
                    fis.close();
                }
            }
        } catch (IOException e) {
            Logger2.logException(e);
        }
        // Integer division truncates: 1804800 kHz returns 1804.
        return result / 1000;
    }

    public static int getCpuCoreCount() {
        int sdkVersion = Build.VERSION.SDK_INT;
        try {
            // Counts entries such as cpu0 through cpu7 as 8; a null from listFiles surfaces as the
            // NullPointerException caught below.
            return new File("/sys/devices/system/cpu/").listFiles(cpuDirFilter).length;
        } catch (SecurityException ex) {
            // A negative count makes every caller's core loop run zero times.
            return -1;
        } catch (NullPointerException ex) {
            return -1;
        }
    }

    public static int getMaxCpuFreqMhz() {
        File file;
        byte[] buffer;
        FileInputStream fileInput;
        int maxCoreFreq;
        int result = 0;
        try {
            for (int i = 0; i < getCpuCoreCount(); i++) {
                String maxFreqFilename = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                file = new File(maxFreqFilename);
                if (file.exists()) {
                    buffer = new byte[128];
                    fileInput = new FileInputStream(file);
                    try {
                        int endIndex = 0;
                        fileInput.read(buffer);
                        while (buffer[endIndex] >= '0' && buffer[endIndex] <= '9' && endIndex < buffer.length) {
                            endIndex++;
                        }
                        maxCoreFreq = Integer.parseInt(new String(buffer, 0, endIndex));
                        // Keeps the highest per-core maximum, e.g. cores at 1800000 and 2400000
                        // kHz leave 2400000.
                        result = maxCoreFreq > result ? maxCoreFreq : result;
                    } catch (NumberFormatException e) {
                        Logger2.logException(e);
                    } finally {
                        fileInput.close();
                    }
                }
            }
            if (result == 0) {
                FileInputStream fileInput1 = new FileInputStream("/proc/cpuinfo");
                try {
                    // The fallback reads the same cpu MHz figure that getCurrentCpuFreqMhz uses,
                    // not a separate maximum field.
                    maxCoreFreq = readCpuInfoField("cpu MHz", fileInput1) * 1000;
                    if (maxCoreFreq > result) {
                        result = maxCoreFreq;
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                } finally {
                    fileInput1.close();
                }
            }
        } catch (IOException e) {
            Logger2.logException(e);
        }
        return result / 1000;
    }

    public static int getMinCpuFreqMhz() {
        int coreFreq;
        int result = 0;
        try {
            for (int i = 0; i < getCpuCoreCount(); i++) {
                String min = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_min_freq";
                File file = new File(min);
                if (file.exists()) {
                    byte[] buffer = new byte[128];
                    FileInputStream statInput = new FileInputStream(file);
                    try {
                        int endIndex = 0;
                        statInput.read(buffer);
                        while (buffer[endIndex] >= '0' && buffer[endIndex] <= '9' && endIndex < buffer.length) {
                            endIndex++;
                        }
                        coreFreq = Integer.parseInt(new String(buffer, 0, endIndex));
                        // Keeps the lowest per-core value read.
                        result = (result == 0 || coreFreq < result) ? coreFreq : result;
                    } catch (NumberFormatException e) {
                        Logger2.logException(e);
                    } finally {
                        statInput.close();
                    }
                }
            }
            if (result == 0) {
                FileInputStream fileInput = new FileInputStream("/proc/cpuinfo");
                try {
                    // With no sysfs minimum at all, the cpu MHz reading becomes the result; a 0
                    // reading leaves the result at 0.
                    coreFreq = readCpuInfoField("cpu MHz", fileInput) * 1000;
                    if (coreFreq > result) {
                        result = coreFreq;
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                } finally {
                    fileInput.close();
                }
            }
        } catch (IOException e) {
            Logger2.logException(e);
        }
        return result / 1000;
    }

    public static String getCpuName() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            // Only the first line is read, split once at a colon followed by whitespace, so
            // "name\t: value" yields "value".
            String[] arr = reader.readLine().split(":\\s+", 2);
            for (int i = 0; i < arr.length; i++) {
            }
            return arr[1];
        } catch (FileNotFoundException e) {
            Logger2.logException(e);
            return null;
        } catch (IOException e2) {
            Logger2.logException(e2);
            return null;
        }
    }

    // Finds the line starting with the given field and returns the first number after it.
    public static int readCpuInfoField(String field, FileInputStream fis) {
        // Only this one read of up to 1024 bytes is searched; a field that appears after it is not
        // found and 0 is returned.
        byte[] buffer = new byte[1024];
        int len;
        try {
            len = fis.read(buffer);
            for (int i = 0; i < len; i++) {
                // Candidate line starts are the buffer's first byte and each position right after
                // a newline.
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n') {
                        i++;
                    }
                    // Bytes are compared with the field's characters one by one, and the first
                    // mismatch abandons this line.
                    for (int j = i; j < len; j++) {
                        int count = j - i;
                        if (buffer[j] != field.charAt(count)) {
                            break;
                        }
                        if (count == field.length() - 1) {
                            // j is the last matched character, so parsing begins at the field
                            // name's end, e.g. "cpu MHz\t\t: 1996.800" gives 1996.
                            return parseLeadingInt(buffer, j);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            Logger2.logException(ex);
        } catch (NumberFormatException e) {
            Logger2.logException(e);
        }
        // 0 covers a field that is not found, an empty stream (read returns -1, so the loop never
        // runs) and logged exceptions.
        return 0;
    }

    // Parses the first run of digits found before the end of the line.
    public static int parseLeadingInt(byte[] buffer, int start) {
        int i = start;
        // Scanning stops at a newline or at the buffer's end, so digits on later lines are never
        // used.
        for (int i2 = start; i2 < buffer.length && buffer[i2] != '\n'; i2++) {
            if (buffer[i2] >= '0' && buffer[i2] <= '9') {
                i = i2 + 1;
                while (i < buffer.length && buffer[i] >= '0' && buffer[i] <= '9') {
                    i += 1;
                }
                // Builds the digit run from i2 up to i with the byte constructor that takes a high
                // byte of 0. A run too large for int makes parseInt throw NumberFormatException,
                // which readCpuInfoField catches.
                return Integer.parseInt(new String(buffer, 0, i2, i - i2));
            }
        }
        // No digit before the end of the line yields 0.
        return 0;
    }

    // Accepts entries named "cpu" followed only by digits.
    public static final FileFilter cpuDirFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                int i = 3;
                while (i < path.length()) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                    i++;
                }
                return true;
            }
            return false;
        }
    };
}
