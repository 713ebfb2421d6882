/*
 * Each property reads or writes one key of the "benchmark" preferences file. Setters use apply(),
 * so a later read sees the new value at once while the disk write happens in the background.
 */
package com.seltatia.benchmark

import android.content.Context

/** The benchmark's state and result, kept in the app's preferences so that it runs once per install. */
class BenchmarkStorage(context: Context) {
    private val preferences = context.getSharedPreferences("benchmark", Context.MODE_PRIVATE)

    /**
     * This is false until set, and so is every other flag on a fresh install.
     */
    var isInProgress: Boolean
        get() = preferences.getBoolean("in_progress", false)
        set(value) = preferences.edit().putBoolean("in_progress", value).apply()

    var isCompleted: Boolean
        get() = preferences.getBoolean("completed", false)
        set(value) = preferences.edit().putBoolean("completed", value).apply()

    var isSlow: Boolean
        get() = preferences.getBoolean("slow", false)
        set(value) = preferences.edit().putBoolean("slow", value).apply()

    /**
     * This reads 0 when no score has been stored yet.
     */
    var score: Float
        get() = preferences.getFloat("score", 0f)
        set(value) = preferences.edit().putFloat("score", value).apply()
}
