/*
 * Turns editor news into navigation on a host activity. Route news goes into pendingRoutes and is
 * drained only while an activity is attached, so routes that arrive while detached wait for
 * attachHost. The queue is registered with the TimeCapsule as a parcelable State and, if the
 * capsule already holds a State, refilled from it in init. Handlers finish the activity, show
 * dialogs, start activities, open the review flow or purchase dialogs. Choices made in those
 * dialogs come back as editor actions through emit, which publishes them on events from the main
 * scope.
 */
package com.seltatia.editor.domain

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.renrevo.R
import com.seltatia.library.activity.LibraryActivity
import J.StateConsumer as NewsConsumer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import lb.PaywallAfterSavingFactory
import mvi.TimeCapsule
import app.analytics.ObjectHolder as AnalyticsEvent
import analytics.destinations.DestinationNames as AnalyticsDestinations
import tracking.Source
import java.util.Locale
import com.seltatia.editor.domain.EditorFeature.Action as EditorAction
import app.purchase.PaywallFragmentFactory as PurchaseRouter
import java.util.concurrent.ConcurrentLinkedQueue
import com.seltatia.injection.dialog.AskSavePhotoDialog as SavePhotoDialog

class EditorRouter(
    timeCapsule: TimeCapsule<in Parcelable>,
    private val purchaseRouter: PurchaseRouter,
    private val paywallAfterSavingFactory: PaywallAfterSavingFactory,
) : NewsConsumer<EditorNews>, CoroutineScope {

    /**
     * Wraps the route queue as one serializable value, so the queue and every Route in it must be
     * serializable for writing to succeed.
     */
    data class State(
        val routes: ConcurrentLinkedQueue<EditorNews.Route>
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(routes)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<State> {
            /**
             * Reads back the single serializable that writeToParcel wrote, so the two must stay in
             * step if State gains fields.
             */
            override fun createFromParcel(parcel: Parcel) = State(
                parcel.readSerializable() as ConcurrentLinkedQueue<EditorNews.Route>
            )
            override fun newArray(size: Int) = arrayOfNulls<State?>(size)
        }
    }

    /**
     * Delegates to scope, so a bare launch such as the one in emit runs on the main dispatcher;
     * the getter reads scope only when called, after construction has finished.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()
    /**
     * Built with no replay and no buffer, so emit suspends until current collectors take the
     * action, and an action emitted while nobody collects events is lost.
     */
    private val eventFlow = MutableSharedFlow<EditorAction>()

    val events: SharedFlow<EditorAction> = eventFlow.asSharedFlow()

    private var activity: AppCompatActivity? = null

    /**
     * FIFO of routes waiting for a host; the State handed to the capsule wraps this same queue
     * rather than a copy.
     */
    private val pendingRoutes = ConcurrentLinkedQueue<EditorNews.Route>()

    init {
        // The provider returns the live queue, so whatever is still queued when the capsule reads
        // it is what gets saved.
        timeCapsule.register(EditorRouter::class.java) {
            val state = State(
                routes = pendingRoutes
            )
            state
        }

        (timeCapsule.get(EditorRouter::class.java) as State?)?.also { state ->
            pendingRoutes.clear()
            pendingRoutes.addAll(state.routes)

            // No host can be attached yet inside init, so this returns at once and the restored
            // routes wait for attachHost.
            drainPendingRoutes()
        }
    }

    /**
     * ExportedWithRoute contributes only its additionalRoute, a plain Route is queued as is, and
     * all other news is ignored. Each added route triggers an immediate drain attempt.
     */
    override fun accept(news: EditorNews) {
        when(news) {
            is EditorNews.ExportedWithRoute -> {
                pendingRoutes.add(news.additionalRoute)
                drainPendingRoutes()
            }

            is EditorNews.Route -> {
                pendingRoutes.add(news)
                drainPendingRoutes()
            }
            else -> { }
        }

    }

    fun attachHost(host: AppCompatActivity) {
        activity = host
        // Runs routes that queued up while no activity was attached, in arrival order, against the
        // new host.
        drainPendingRoutes()
    }

    fun detachHost() {
        // Only clears the reference; jobs already launched by handleAppRate or
        // handlePaywallAfterSaving keep the activity they captured.
        activity = null
    }

    fun emit(action: EditorAction) {
        launch {
            eventFlow.emit(action)
        }
    }

    private fun drainPendingRoutes() {
        // Without a host the queue is left untouched, which is what lets routes wait.
        val activity = this.activity ?: return

        while (pendingRoutes.isNotEmpty()) {
            // poll can still return null if the queue emptied after the isNotEmpty check; continue
            // then re-checks the loop condition and ends it.
            val event = pendingRoutes.poll() ?: continue
            when (event) {
                is EditorNews.Route.Finish -> handleFinish(activity)
                is EditorNews.Route.ShowAskSavePhoto -> handleAskSavePhoto(activity)
                is EditorNews.Route.ShowLibrary -> handleLibrary(activity)
                is EditorNews.Route.ShowNoOnlinePermissionForStyling -> handleNoOnlinePermissionForStyling(
                    activity, event
                )
                is EditorNews.Route.ShowNoOnlinePermissionForHD -> handleNoOnlinePermissionForHD(
                    activity
                )
                is EditorNews.Route.ShowPickPhoto -> handlePickPhoto(activity, event)
                is EditorNews.Route.ShowAppRate -> handleAppRate(activity)
                is EditorNews.Route.ShowPaywallAfterSaving -> handlePaywallAfterSaving(activity)
                is EditorNews.Route.ShowPurchase.Auto -> showAutoPurchase(activity)
                is EditorNews.Route.ShowPurchase.HD -> showHdPurchase(activity)
                is EditorNews.Route.ShowPurchase.LockedStyle -> showLockedStylePurchase(
                    activity,
                    event
                )
                is EditorNews.Route.FinishWithToast -> handleFinishWithToast(activity, event)
            }
        }
    }

    private fun handleFinishWithToast(activity: Activity, event: EditorNews.Route.FinishWithToast) {
        Toast.makeText(activity, event.message, Toast.LENGTH_LONG).show()
        activity.finish()
    }

    private fun handleFinish(activity: Activity) = with(activity) {
        finish()
    }

    /**
     * Waits 300 ms off the main thread, then asks Play for review info; the Task result arrives in
     * onReviewInfoReceived.
     */
    private fun handleAppRate(activity: AppCompatActivity) {
        scope.launch(Dispatchers.IO) {
            delay(300)
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { reviewInfo ->
                onReviewInfoReceived(manager, activity, reviewInfo)
            }
        }

    }

    private fun onReviewInfoReceived(
        manager: ReviewManager,
        activity: AppCompatActivity,
        reviewInfo: Task<ReviewInfo>
    ) {
        // A failed request or a null result ends here without showing anything; only a usable
        // ReviewInfo launches the review flow.
        if (!reviewInfo.isSuccessful) return

        val info = reviewInfo.result ?: return
        Timber.d("Request Google rate the app!")
        val flow = manager.launchReviewFlow(activity, info)
        flow.addOnCompleteListener {
            //do nothing
        }
    }

    private fun handleAskSavePhoto(activity: AppCompatActivity) = with(activity) {
        // The modal-show event is matched by a permission event from one of the two callbacks.
        // The first callback always records false.
        AnalyticsEvent("photo_analyze_modal_show", mapOf("source" to Source.EDITOR.name.lowercase(Locale.US)),
            AnalyticsDestinations.DEFAULT).sendAnalyticsEvent()
        // The dialog receives both analytics callbacks, so it decides which permission event pairs
        // with the modal-show event above.
        SavePhotoDialog.show(supportFragmentManager, PermissionDeniedAnalytics(), PermissionResultAnalytics())
    }

    private fun handleLibrary(activity: AppCompatActivity) = with(activity) {
        LibraryActivity.start(this)
    }

    private fun handleNoOnlinePermissionForHD(
        activity: Activity
    ) {
        // Enabling emits OnlinePermission(true) and then the quality toggle, in that order, so the
        // HD switch follows the permission grant; dismissing adds no action.
        AlertDialog.Builder(activity, R.style.RateDialogTheme).apply {
            setMessage(R.string.styles_offline_dialog_hd_desc)
            setPositiveButton(R.string.styles_offline_dialog_enable) { _, _ ->
                emit(EditorAction.OnlinePermission(true))
                emit(EditorAction.Processing.Quality.Toggle())
            }
            setNegativeButton(R.string.styles_offline_dialog_dismiss) { dialog, _ ->

            }
            show()
        }
    }

    private fun handleNoOnlinePermissionForStyling(
        activity: Activity,
        event: EditorNews.Route.ShowNoOnlinePermissionForStyling
    ) {
        // Same dialog flow as the HD case, but enabling re-selects the style carried in
        // event.selection so the choice blocked offline is applied.
        AlertDialog.Builder(activity, R.style.RateDialogTheme).apply {
            setMessage(R.string.styles_offline_dialog_desc)
            setPositiveButton(R.string.styles_offline_dialog_enable) { dialog, which ->
                emit(EditorAction.OnlinePermission(true))
                emit(EditorAction.Style.Select(event.selection))
            }
            setNegativeButton(R.string.styles_offline_dialog_dismiss) { dialog, _ ->

            }
            show()
        }
    }

    private fun handlePaywallAfterSaving(activity: AppCompatActivity) {
        // Shows the paywall 150 ms later on the main scope, using the activity captured when the
        // route was handled.
        scope.launch {
            delay(150)
            paywallAfterSavingFactory.show(activity.supportFragmentManager)
        }
    }

    private fun handlePickPhoto(activity: Activity, event: EditorNews.Route.ShowPickPhoto) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any image MIME type is accepted; the chooser lets the user pick the source app.
        intent.type = "image/*"
        // The picked image is delivered to the host's onActivityResult under event.value.
        activity.startActivityForResult(
            Intent.createChooser(intent, activity.getString(R.string.pick_from_gallery_chooser)),
            event.value
        )
    }

    private fun showAutoPurchase(activity: AppCompatActivity) = with(activity) {
        // The "auto" tag goes to the purchase dialog; when the two-argument callback runs it emits
        // StylesUpdate, the other callback does nothing and no selection is passed.
        PurchaseRouter.showPurchaseDialog(
            supportFragmentManager,
            "auto",
            { _: Any?, _: Any? ->
                emit(EditorAction.Style.StylesUpdate())
            },
            {},
            null
        )
    }

    private fun showHdPurchase(activity: AppCompatActivity) = with(activity) {
        // Same call with the "hd" tag; its callback emits the quality toggle, matching what the
        // offline HD dialog does after enabling.
        PurchaseRouter.showPurchaseDialog(
            supportFragmentManager,
            "hd",
            { _: Any?, _: Any? ->
                emit(EditorAction.Processing.Quality.Toggle())
            },
            {},
            null
        )
    }

    private fun showLockedStylePurchase(
        activity: AppCompatActivity,
        event: EditorNews.Route.ShowPurchase.LockedStyle,
    ) = with(activity) {
            // Uses the "paid_style_favs" tag and passes event.selection both to the dialog and
            // into the callback, which re-selects that style.
            PurchaseRouter.showPurchaseDialog(
                supportFragmentManager,
                "paid_style_favs",
                { _: Any?, _: Any? ->
                    emit(EditorAction.Style.Select(event.selection))
                },
                {},
                event.selection
            )
    }
}
