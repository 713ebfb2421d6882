package com.seltatia.starter

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports whether this start runs on the experiments' default values (remote config not received in time). */
class ExperimentsAnalytics(private val context: Context) {
    fun reportDefaultExperiments(isDefault: Boolean) {
        val analytics = FirebaseAnalytics.getInstance(context)
        analytics.setUserProperty("default_experiments", isDefault.toString())
        analytics.logEvent("experiments_ready", Bundle().apply { putBoolean("default_experiments", isDefault) })
    }
}
