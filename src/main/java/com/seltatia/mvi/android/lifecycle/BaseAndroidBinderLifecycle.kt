/*
 * Turns an Android Lifecycle into a Flow of LifecycleEvent values: an observer registered at
 * construction pushes events into a shared flow, and each collector of this object reads from that
 * shared flow.
 */
package com.seltatia.mvi.android.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import binder.LifecycleEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

public abstract class BaseAndroidBinderLifecycle(lifecycle: Lifecycle) : Flow<LifecycleEvent> {
  /**
   * A replay of 1 means a collector that starts late still gets the most recent event.
   */
  private val events: MutableSharedFlow<LifecycleEvent> = MutableSharedFlow(1)

  init {
    // Emits BEGIN when the observed lifecycle is created and END when it is destroyed.
    lifecycle.addObserver(
        object : DefaultLifecycleObserver {
          override fun onCreate(owner: LifecycleOwner) {
            events.tryEmit(LifecycleEvent.BEGIN)
          }

          override fun onDestroy(owner: LifecycleOwner) {
            events.tryEmit(LifecycleEvent.END)
          }
        }
    )
  }

  final override suspend fun collect(collector: FlowCollector<LifecycleEvent>) {
    events.collect(collector)
  }
}
