package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

/** An observer with no event receiver; each callback throws. */
class StartStopBinderLifecycleObserver : DefaultLifecycleObserver {
  /**
   * Both callbacks throw NullPointerException immediately and do nothing else.
   */
  override fun onStart(owner: LifecycleOwner) {
    throw NullPointerException()
  }

  override fun onStop(owner: LifecycleOwner) {
    throw NullPointerException()
  }
}
