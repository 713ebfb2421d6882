package com.seltatia.device.info.model;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's processor and memory figures: the benchmark scores them and its result broadcast carries them as
 * string extras (toParams, fromIntent). An empty one has zeros.
 */
public final class SystemInfo {
    /** Highest processor clock, in kHz. */
    public long cpuFrequency;
    public int cpuCores;
    /** Memory, in bytes. */
    public long totalMemory;

    public Map<String, String> toParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cpu_frequency", String.valueOf(cpuFrequency));
        params.put("cpu_cores", String.valueOf(cpuCores));
        params.put("total_memory", String.valueOf(totalMemory));
        return params;
    }

    public static SystemInfo fromIntent(Intent intent) {
        SystemInfo info = new SystemInfo();
        info.cpuFrequency = Long.parseLong(value(intent, "cpu_frequency"));
        info.cpuCores = Integer.parseInt(value(intent, "cpu_cores"));
        info.totalMemory = Long.parseLong(value(intent, "total_memory"));
        return info;
    }

    private static String value(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "0" : value;
    }
}
