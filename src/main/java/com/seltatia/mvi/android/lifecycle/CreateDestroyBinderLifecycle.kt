package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.Lifecycle

/** A lifecycle that runs from create to destroy. */
class CreateDestroyBinderLifecycle(lifecycle: Lifecycle) : BaseAndroidBinderLifecycle(lifecycle)
