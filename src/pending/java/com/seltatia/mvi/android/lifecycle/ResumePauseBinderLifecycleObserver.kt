package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.d_2

/** An observer with no event receiver; each callback throws. */
class ResumePauseBinderLifecycleObserver : d_2 {
  /**
   * Every callback throws NullPointerException at once, and nothing else runs.
   */
  override fun b(owner: LifecycleOwner) {
    throw NullPointerException()
  }

  override fun i(owner: LifecycleOwner) {
    throw NullPointerException()
  }
}
