package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.J_2

/**
 * No overrides, so it behaves exactly like the base and emits BEGIN and END.
 */
class StartStopBinderLifecycle(lifecycle: J_2) : BaseAndroidBinderLifecycle(lifecycle)
