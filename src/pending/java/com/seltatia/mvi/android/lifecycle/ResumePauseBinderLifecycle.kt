package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.J_2

/**
 * Adds nothing to the base, so it emits BEGIN and END the same way.
 */
class ResumePauseBinderLifecycle(lifecycle: J_2) : BaseAndroidBinderLifecycle(lifecycle)
