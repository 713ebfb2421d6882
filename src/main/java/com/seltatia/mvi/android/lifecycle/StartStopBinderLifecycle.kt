/*
 * Inherits the base behaviour unchanged, emitting BEGIN on create and END on destroy.
 */
package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.Lifecycle

class StartStopBinderLifecycle(lifecycle: Lifecycle) : BaseAndroidBinderLifecycle(lifecycle)
