/*
 * Carries device benchmark facts between an Intent's string extras and a string map. fromIntent
 * reads arch, core count, CPU frequency and memory size, and toMap writes those four back under
 * the same keys, leaving arch out when it is null. device, androidVersion and cpuAbi are never set
 * here and only show up in toString.
 */
package com.seltatia.di.benchmark;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class BenchmarkInfo {

    public static BenchmarkInfo fromIntent(Intent intent) {
        BenchmarkInfo benchmarkInfo = new BenchmarkInfo();
        // With no extras bundle, every field keeps its default: null strings and zero numbers.
        if (intent.getExtras() != null) {
            benchmarkInfo.arch = intent.getExtras().getString("benchmark_arch");
            // The numeric extras arrive as strings and are parsed here; a missing one stays 0, and a
            // non-numeric value throws NumberFormatException.
            benchmarkInfo.numberOfCores = Integer.parseInt(intent.getExtras().getString("benchmark_numberOfCores", "0"));
            benchmarkInfo.cpuMaxFreq = Long.parseLong(intent.getExtras().getString("benchmark_cpuFreq", "0"));
            benchmarkInfo.memorySize = Long.parseLong(intent.getExtras().getString("benchmark_memorySize", "0"));
        }
        return benchmarkInfo;
    }

    public String arch;
    public String device;
    public String androidVersion;
    public long cpuMaxFreq;
    public int numberOfCores;
    public String cpuAbi;
    public long memorySize;

    public Map<String, String> toMap() {
        Map<String, String> hashMap = new HashMap<>();
        if (this.arch != null) {
            hashMap.put("benchmark_arch", this.arch);
        }
        // Numbers are always written as decimal strings, so an unset core count still produces an
        // entry of "0".
        hashMap.put("benchmark_numberOfCores", String.valueOf(this.numberOfCores));
        hashMap.put("benchmark_cpuFreq", String.valueOf(this.cpuMaxFreq));
        hashMap.put("benchmark_memorySize", String.valueOf(this.memorySize));
        return hashMap;
    }

    /**
     * device, androidVersion and cpuAbi print as null unless something outside this class sets
     * them.
     */
    @Override
    public String toString() {
        return ">> arch - " + this.arch + "\n" +
                ">> device - " + this.device + "\n" +
                ">> androidVersion - " + this.androidVersion + "\n" +
                ">> numberOfCores - " + this.numberOfCores + "\n" +
                ">> cpuMaxFreq - " + this.cpuMaxFreq + "\n" +
                ">> cpuABI - " + this.cpuAbi + "\n" +
                ">> memorySize - " + this.memorySize;
    }
}
