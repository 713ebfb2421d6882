/*
 * Keeps named integer counters in the private "statistics" SharedPreferences file. A counter that
 * has never been set reads as 0.
 */
package com.seltatia.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class StatisticsCounter {
    private final SharedPreferences prefs;

    @Inject
    public StatisticsCounter(Context context) {
        this.prefs = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
    }

    public int getCount(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * This is a read-then-write: the first call for a new key stores and returns 1. apply() writes
     * to disk asynchronously, but later reads in this process already see the new value.
     */
    public int increment(String key) {
        int count = getCount(key) + 1;
        prefs.edit().putInt(key, count).apply();
        return count;
    }
}
