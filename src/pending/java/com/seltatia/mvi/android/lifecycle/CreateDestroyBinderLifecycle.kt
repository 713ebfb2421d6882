package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.J_2

/** A lifecycle that runs from create to destroy. */
class CreateDestroyBinderLifecycle(lifecycle: J_2) : BaseAndroidBinderLifecycle(lifecycle)
