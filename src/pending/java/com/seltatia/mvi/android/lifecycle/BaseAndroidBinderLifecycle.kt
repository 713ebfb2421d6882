package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.J_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.d_2
import androidx.lifecycle.q_2
import binder.LifecycleEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.K_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.e_2

public abstract class BaseAndroidBinderLifecycle(lifecycle: J_2) : K_2, q_2, e_2<LifecycleEvent> {
  /**
   * A replay of one hands a late collector the most recent BEGIN or END.
   */
  private val events: MutableSharedFlow<LifecycleEvent> = MutableSharedFlow(1)

  init {
    // Emits BEGIN when the observed lifecycle is created and END when it is destroyed.
    lifecycle.a(
        object : d_2 {
          override fun d(owner: LifecycleOwner) {
            events.tryEmit(LifecycleEvent.BEGIN)
          }

          override fun c(owner: LifecycleOwner) {
            events.tryEmit(LifecycleEvent.END)
          }
        }
    )
  }

  /**
   * This is final, so every subclass delivers the same shared events flow.
   */
  final override suspend fun collect(collector: FlowCollector<LifecycleEvent>) {
    events.collect(collector)
  }
}
