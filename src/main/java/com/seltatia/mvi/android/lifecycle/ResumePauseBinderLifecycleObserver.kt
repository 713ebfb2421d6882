package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

/** An observer with no event receiver; each callback throws. */
class ResumePauseBinderLifecycleObserver : DefaultLifecycleObserver {
  /**
   * Every callback throws NullPointerException at once, and nothing else runs.
   */
  override fun onResume(owner: LifecycleOwner) {
    throw NullPointerException()
  }

  override fun onPause(owner: LifecycleOwner) {
    throw NullPointerException()
  }
}
