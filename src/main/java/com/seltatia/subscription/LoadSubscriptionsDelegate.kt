/*
 * Loads subscriptions through a supplied suspend callback and gives a failed first load a grace
 * period. On that first failure it shows a no-internet notification, starts a timer that calls the
 * final-error callback, and watches connectivity so a regained connection triggers a reload. Any
 * later failure calls the final-error callback at once. The fragment's view lifecycle pauses the
 * timer and the connectivity watch on stop and resumes them on start. attach must run before
 * loadSubscriptions, because it sets the scope and callbacks.
 */
package com.seltatia.subscription

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.renrevo.R
import com.seltatia.PrismaApplication
import com.seltatia.widgets.notification.NotificationView

import network.ConnectivityDetector

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

class LoadSubscriptionsDelegate {
  @Inject
  lateinit var connectivityDetector: ConnectivityDetector

  private var closingTimerJob: Job? = null
  private var firstLoad = true

  private var lastLoadTimeMillis = -1L
  /**
   * Shrinks by the elapsed running time at each stop, so a restarted timer only waits for what is
   * left.
   */
  private var closingDelayMillis = 5000L

  private lateinit var scope: CoroutineScope
  private lateinit var notificationHost: ViewGroup
  private lateinit var fragment: Fragment
  private lateinit var onLoadSubscriptions: suspend () -> Unit
  private lateinit var onFinalError: () -> Unit

  private var networkJob: Job? = null

  /**
   * Once set, onStart never restarts the closing timer, even though it was cancelled.
   */
  private var reloadRequested = false

  /**
   * Cancelling the timer first keeps onFinalError from firing while the retry is running; a retry
   * that fails again is final, since firstLoad is already false.
   */
  private fun reload() {
    closingTimerJob?.cancel()
    reloadRequested = true
    loadSubscriptions()
  }


  private fun startTimerForClosing() = scope.launch {
    delay(closingDelayMillis)
    onFinalError()
  }

  private fun subscribeNetworkConnection(): Job {
    return scope.launch {
      // Each true emission triggers a reload, so repeated connectivity events can start several
      // loads.
      connectivityDetector.observeConnection().onEach {
        if (it) {
          reload()
        }
      }.collect()
    }
  }

  fun loadSubscriptions() = scope.launch {
    try {
      onLoadSubscriptions()
    } catch (e: CancellationException) {
      // Rethrown so that scope cancellation is not counted as a failed load and does not start the
      // grace period.
      throw e
    } catch (e: Throwable) {
      Timber.e(e)
      // The first failure gives the user a grace period to get back online,
      // any later failure is final.
      if (firstLoad) {
        firstLoad = false
        lastLoadTimeMillis = System.currentTimeMillis()
        closingTimerJob = startTimerForClosing()
        networkJob = subscribeNetworkConnection()
        showNoInternetNotification()
      } else {
        onFinalError()
      }
    }
  }

  private fun showNoInternetNotification() {
    NotificationView.addToParent(notificationHost, NotificationView.ViewConfig(
      iconResId = R.drawable.ic_no_internet,
      titleResId = R.string.no_internet_title,
      descResId = R.string.no_internet_desc,
      durationMillis = 3000
    ))
  }

  fun attach(
    fragment: Fragment,
    notificationHost: ViewGroup,
    scope: CoroutineScope,
    onLoadSubscriptions: suspend () -> Unit,
    onFinalError: () -> Unit
  ) {
    this.fragment = fragment
    this.notificationHost = notificationHost
    this.scope = scope
    this.onLoadSubscriptions = onLoadSubscriptions
    this.onFinalError = onFinalError
    // Fills connectivityDetector; it must run before any failure subscribes to the connection.
    SubscriptionComponent.builder()
      .appComponent(PrismaApplication.appComponent(fragment.requireContext()))
      .build().inject(this)

    fragment.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
      override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) onStop(owner) else if (event == Lifecycle.Event.ON_START) onStart(owner)
      }

      fun onStop(owner: LifecycleOwner) {
        if (closingTimerJob?.isActive == true) {
          val currentTimeMillis = System.currentTimeMillis()
          // Keep only the time left on the closing timer
          closingDelayMillis -= currentTimeMillis - lastLoadTimeMillis
          closingTimerJob?.cancel()
        }

        if (networkJob?.isActive == true) {
          networkJob?.cancel()
        }
      }

      fun onStart(owner: LifecycleOwner) {
        // Restart only a timer that onStop cancelled; one cancelled by reload must stay stopped.
        if (closingTimerJob?.isCancelled == true && !reloadRequested) {
          // Resetting the start time makes the next stop subtract only the time since this
          // restart.
          lastLoadTimeMillis = System.currentTimeMillis()
          closingTimerJob = startTimerForClosing()
        }

        // Only a watch cancelled by onStop is resubscribed; a job that was never started stays
        // null and is skipped.
        if (networkJob?.isCancelled == true) {
          networkJob = subscribeNetworkConnection()
        }
      }
    })
  }

  companion object {}
}
