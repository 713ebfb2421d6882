/*
 * A suspend function object that defers a back navigation on the host's fragment manager and never
 * reads the scope it is given.
 */
package com.seltatia.editor.domain

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import host.FaqHost
import kotlinx.coroutines.delay

/**
 * Navigates back through the owner's navigator after a 150 ms wait.
 */
class DelayedFragmentRefresh(
  private val owner: PaywallRouter,
  private val fragmentHost: FaqHost
) : suspend (CoroutineScopeHolder) -> Unit {
  override suspend fun invoke(scope: CoroutineScopeHolder) {
    // If the coroutine is cancelled during this wait, the navigation never happens.
    delay(150)
    // The navigator is read after the wait, so the one current at that moment is used.
    val navigator = owner.navigator
    navigator.navigateBack(fragmentHost.supportFragmentManager)
  }
}
