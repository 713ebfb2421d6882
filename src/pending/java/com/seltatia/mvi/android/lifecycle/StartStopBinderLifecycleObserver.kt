package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.d_2

/** An observer with no event receiver; each callback throws. */
class StartStopBinderLifecycleObserver : d_2 {
  /**
   * Both callbacks throw NullPointerException immediately and do nothing else.
   */
  override fun l(owner: LifecycleOwner) {
    throw NullPointerException()
  }

  override fun t(owner: LifecycleOwner) {
    throw NullPointerException()
  }
}
