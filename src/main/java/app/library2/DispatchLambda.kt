package app.library2

import android.net.Uri
import android.view.View
import app.editor.actions.ApplyFrame
import app.onboarding2.ImageOnboardingFragment
import app.subscription.ProductListHolder
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseError
import app.subscription.PurchaseResult
import com.google.android.material.tabs.TabLayout.Tab
import com.seltatia.ext.ViewExtensions
import com.seltatia.editor.domain.frame.Frame
import com.seltatia.library.activity.LibraryActivity
import com.seltatia.library.model.LibraryStyle
import com.seltatia.main.gallery.GalleryFragment
import com.seltatia.settings.ui.SettingsActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Applies the clicked frame and moves the panel selection to its position. */
internal class SelectFrameLambda(private val views: FramesPanelView) : Function2<Frame, Int, Unit> {
    override fun invoke(image: Frame, index: Int) {
        views.frame = image
        val action = ApplyFrame(image)
        // Blocks the calling thread until the frame action is applied, so the selection update
        // below starts only afterwards.
        runBlocking { views.wishEvents.emit(action) }
        views.launch { FrameIndexCoroutine(views, index).run() }
    }
}

/** Opens the art styles for the first tab and the animated art otherwise. */
internal class LibraryTabLambda(private val activity: LibraryActivity) : Function2<Int, Tab, Unit> {
    override fun invoke(position: Int, tab: Tab) {
        // Runs before either screen opens, for every position.
        activity.onTabSwitch()
        if (position == 0) {
            activity.openArtStyles(false)
        } else {
            activity.openAnimatedArt(false)
        }
    }
}

/** Shows the clicked gallery image. */
internal class ShowGalleryImageViewTask(private val fragment: GalleryFragment) : Function2<Uri, View, Unit> {
    override fun invoke(uri: Uri, view: View) {
        // Blocks the calling thread until the image view fragment has been shown.
        runBlocking { fragment.handlePickedImage(uri, view) }
    }
}

/** Shows the subscription progress, hides the subscription details and reloads the profile. */
internal class GetProRequest(private val activity: SettingsActivity) : Function2<LibraryStyle?, String, Unit> {
    override fun invoke(style: LibraryStyle?, value: String) {
        with(activity.binding) {
            ViewExtensions.makeVisible(vSubscriptionProgress)
            ViewExtensions.makeGone(vSubscriptionPlan)
            ViewExtensions.makeGone(vSubscriptionPlanCaption)
            ViewExtensions.makeGone(vManageSubscription)
        }
        activity.loadProfile()
    }
}

/** Resumes the waiting coroutine with the result for the given response code. */
internal class NextLambda(private val continuation: Continuation<PurchaseResult>) : Function2<Int, List<*>?, Unit> {
    override fun invoke(responseCode: Int, list: List<*>?) {
        // Code 0 wraps the list, which may be null; 1 is a cancellation; every other code becomes
        // an error carrying that code.
        val result = when (responseCode) {
            0 -> ProductListHolder(list)
            1 -> PurchaseCancelled(responseCode)
            else -> PurchaseError(responseCode)
        }
        // Invoke each instance once only, since a continuation can be resumed only once.
        continuation.resume(result)
    }
}

/** Notifies the completion callback and swaps the before/after image. */
internal class ImageListenerFactory(private val fragment: ImageOnboardingFragment) : Function2<View, Boolean, Unit> {
    override fun invoke(view: View, isChecked: Boolean) {
        // The callback is optional and runs before the image swap.
        fragment.completionCallback?.invoke()
        // Throws if binding is null; checked shows the after image and unchecked the before image.
        fragment.binding!!.ivImage.setImageResource(if (isChecked) fragment.imageAfterRes else fragment.imageBeforeRes)
    }
}
