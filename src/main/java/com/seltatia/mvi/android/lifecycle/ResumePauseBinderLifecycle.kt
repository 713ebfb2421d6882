/*
 * Adds nothing to the base class: BEGIN on create, END on destroy.
 */
package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.Lifecycle

class ResumePauseBinderLifecycle(lifecycle: Lifecycle) : BaseAndroidBinderLifecycle(lifecycle)
