/*
 * Static readers of the CPU core count and cpu0's maximum clock. Both return a fallback instead of
 * throwing when /sys cannot be read.
 */
package com.dorrorel.android.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.regex.Pattern;

/**
 * CPU facts read from /sys: the number of cores and the highest clock of cpu0, in kHz.
 */
public class CpuStats {

    /** The number of CPU cores (cpu0, cpu1, ... under /sys/devices/system/cpu). */
    public static int getCoreCount() {
        try {
            // Matches entries such as cpu0 or cpu12 but not cpufreq or cpuidle, since the whole
            // name must be "cpu" followed by digits.
            final Pattern cpu = Pattern.compile("cpu[0-9]+");
            File[] cores = new File("/sys/devices/system/cpu/").listFiles();
            int count = 0;
            // listFiles returns null when the directory cannot be listed.
            if (cores != null) {
                for (File f : cores) {
                    if (cpu.matcher(f.getName()).matches())
                        count++;
                }
            }
            // A count of zero falls through to the fallback as well.
            if (count > 0)
                return count;
        } catch (Exception e) {
        }
        // Used when /sys gives nothing or throws; this can differ from the physical core count.
        return Runtime.getRuntime().availableProcessors();
    }

    /** The maximum frequency of cpu0 in kHz, 0 when it cannot be read. */
    public static long getMaxFrequency() {
        try {
            BufferedReader r = new BufferedReader(new FileReader(
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            try {
                String line = r.readLine();
                // An empty file gives null and so 0; a line such as "1804800" gives 1804800. Any
                // parse or IO failure is caught below and also gives 0.
                return line == null ? 0 : Long.parseLong(line.trim());
            } finally {
                r.close();
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
