/*
 * One callable object stands in for many small callbacks: invoke switches on kind and casts host
 * and payload to the types that kind expects, so a mismatched pairing fails with
 * ClassCastException when it is called. Kinds with side effects go through runAction and yield
 * Unit. Kinds 0 and 10 build a datastore File or a SubscriptionCache. The remaining kinds inflate
 * a layout into the payload view and wrap the children they find in a view binding. The only state
 * is the three constructor values, so each call on the same instance repeats its work, including
 * inflating and adding views again.
 */
package app.ui.actions

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import com.seltatia.editor.presentation.EditorView
import com.seltatia.editor.presentation.tooltip.ToolTipView
import com.seltatia.settings.ui.SettingsActivity
import com.seltatia.widgets.FilterSeekBar
import com.seltatia.widgets.ProgressFloatingButton
import com.seltatia.widgets.editorpanel.EditorBottomPanelView
import com.seltatia.widgets.popup.PopupImageView
import com.seltatia.widgets.popup.PopupView
import com.squareup.moshi.Moshi
import app.library2.AdjustmentsButtonsView
import app.library2.BackgroundPanelView
import app.library2.FilterStrengthPanelView
import app.library2.FramesPanelView
import app.library2.AdjustmentsListView
import app.feed.likePost
import kotlinx.coroutines.launch
import app.feed.WhatsNewDialogFragment
import app.feed.api.Item
import databinding.PopupBinding as ActionContinuation
import S3.ActivityEditorBinding as AdjustmentsBinding
import app.onboarding.binding.ButtonPanelBinding
import app.onboarding.binding.EditorBottomBarBinding
import app.onboarding.binding.EditorBottomPanelBinding
import app.onboarding.binding.FilterSeekBarBinding
import app.onboarding.binding.RecyclerBinding
import app.onboarding.binding.RecyclerPanelBinding
import app.onboarding.binding.CardItemBinding
import app.onboarding.binding.ImageTextPairBinding
import app.onboarding.binding.TextOnlyBinding
import app.editor.actions2.AdjustmentsState
import app.editor.actions2.EditorViewState
import app.editor.actions2.AdjustmentFadeListener
import app.coroutine.EditorState as ToolState
import kotlinx.coroutines.CancellableContinuation
import app.subscription.BillingClientManager
import app.subscription.SubscriptionCache
import app.billing.SubscriptionQuerier
import app.settings2.PhotoAnalyzeToggleListener
import app.analytics.ObjectHolder as AnalyticsEvent
import app.galvavo.GalvaVoItemView as ScopedFragment
import app.viewconfig.IconTitleView as ImageTextPairView
import launcher.CoroutineLauncher
import dimens.DensityUtils as DisplayUtils
import androidx.viewbinding.ViewBindings
import kotlin.Unit
import analytics.destinations.DestinationNames
import java.io.File

// Several small lambdas in one class, selected by [kind].
class BindingLambda(
  val host: Any?,
  val kind: Int,
  val payload: Any?,
) : () -> Any {

  // Side effects of the kinds whose result is [Unit].
  fun runAction() {
    // Kind 13 reaches the else branch from invoke, and so does any kind without its own branch
    // when runAction is called directly.
    when (kind) {
      1 -> {
        val editorView = host as EditorView
        val transformApplied = payload as EditorViewState
        // When currentState is present it wins over the passed state, for both the scale here and
        // the tool selected below.
        // The zoom is applied through resetZoom, which tweens offset and scale to it.
        editorView.rendererController().zoom =
          (editorView.currentState ?: transformApplied).imageBindPercent
        editorView.rendererController().resetZoom(true, null)
        editorView.switchTool(null, editorView.currentState?.tool ?: transformApplied.tool)
        // The flag is raised last, after the zoom reset and the tool switch have been issued.
        editorView.isBackgroundAttached = true
      }
      2 -> {
        // Host is cast to ToolState first, so a host of another type throws; only an
        // AdjustmentsState runs the reset animation, and any other state leaves this branch doing
        // nothing.
        if ((host as ToolState) is AdjustmentsState) {
          val editPanelView = (payload as EditorView).animator
          // A null i is reported with the same exception type and message Kotlin uses for an unset
          // lateinit property.
          val binding = editPanelView.i as AdjustmentsBinding?
            ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

          // Reveal the reset action
          editPanelView.f("KEY_ADJUSTMENT_RESET")
          // The map in j is checked for an entry under the key this branch stores below; when one
          // exists, the animation starts from the view's current translation and alpha instead of
          // being reset first.
          val running = (editPanelView.j as MutableMap<Any?, Any?>).containsKey("KEY_ADJUSTMENT_RESET")
          val resetView = binding.tvReset
          if (!running) {
            // With no entry, the view is moved 64 dp upward and made transparent, so the animation
            // slides it down to its resting place while fading it in.
            resetView.translationY = DisplayUtils.dpToPx(editPanelView.h as Context, -64)
            resetView.alpha = 0f
          }

          val set = AnimatorSet()
          // Both animators share one set, so translation to 0 and alpha to 1 run together with the
          // same duration and interpolator.
          set.play(ObjectAnimator.ofFloat(resetView, "translationY", 0f))
            .with(ObjectAnimator.ofFloat(resetView, "alpha", 1f))
          set.addListener(AdjustmentFadeListener(binding, 0))
          set.duration = 400L
          set.interpolator = editPanelView.k as DecelerateInterpolator
          (editPanelView.j as MutableMap<Any?, Any?>)["KEY_ADJUSTMENT_RESET"] = set

          // The set is stored in the map before it starts, so a later call finds the key and skips
          // the jump back to the hidden offset.
          set.start()
        }
      }
      9 -> {
        val settingsActivity = host as SettingsActivity
        // The listener is detached while isChecked is forced to true, so this change made by the
        // code does not reach PhotoAnalyzeToggleListener; it is reattached right after, so later
        // user toggles do reach it.
        settingsActivity.binding.vSaveUploadPhotoSwitch.setOnCheckedChangeListener(null)
        settingsActivity.binding.vSaveUploadPhotoSwitch.isChecked = true
        val photoAnalyzeToggleListener = payload as PhotoAnalyzeToggleListener
        settingsActivity.binding.vSaveUploadPhotoSwitch.setOnCheckedChangeListener(photoAnalyzeToggleListener)
      }
      11 -> {
        val coroutineScopeHolder = host as CancellableContinuation<Any?>
        // A cancelled or already-resumed continuation is skipped, because resuming a completed
        // continuation a second time throws IllegalStateException.
        if (coroutineScopeHolder.isActive) {
          val billingClientManager = payload as BillingClientManager
          // The !! throws NullPointerException when the manager has no client, and in that case
          // this call never resumes the continuation.
          val billingClient = billingClientManager.billingClient!!
          // A new SubscriptionQuerier is installed before the client is handed back to the waiting
          // coroutine.
          billingClientManager.subscriptionQuerier = SubscriptionQuerier()
          coroutineScopeHolder.resumeWith(Result.success(billingClient))
        }
      }
      else -> {
        // The tap is logged before the like request is launched, so the event is sent whether or
        // not likePost later succeeds.
        AnalyticsEvent("whats_new_like_tap", destinations = DestinationNames.DEFAULT).sendAnalyticsEvent()
        val fragment = host as WhatsNewDialogFragment
        // The Item cast runs inside the launched block, so a payload of the wrong type fails in
        // that coroutine and not in runAction.
        fragment.launch { fragment.likePost(payload as Item) }
      }
    }
  }

  /**
   * Kinds 1, 2, 9, 11 and 13 run runAction and return Unit. Kind 0 returns a File and 10 a
   * SubscriptionCache. The rest inflate a layout and return a binding, or throw
   * NullPointerException naming the first required child that is missing.
   */
  override operator fun invoke(): Any {
    return when (kind) {
      0 -> {
        val context = host as Context
        val name = payload as String
        // Example: a payload of "settings" gives filesDir/datastore/settings.preferences_pb under
        // the application context; only the path is built, and nothing is created on disk.
        val fileName = name + ".preferences_pb"
        File(context.applicationContext.filesDir, "datastore/" + fileName)
      }
      1 -> {
        runAction()
        Unit
      }
      2 -> {
        runAction()
        Unit
      }
      3 -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        // A null parent fails with NullPointerException("parent") before anything is inflated.
        val toolTipView = payload as ToolTipView? ?: throw NullPointerException("parent")
        // The two-argument inflate attaches the layout straight to the parent, so the child is
        // then searched for in the parent itself.
        layoutInflater.inflate(2131493106, toolTipView)
        val textView = ViewBindings.findChildViewById(toolTipView, 2131296985) as TextView?
          ?: throw NullPointerException(
            "Missing required view with ID: " + toolTipView.resources.getResourceName(2131296985)
          )
        TextOnlyBinding(textView)
      }
      4 -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        val adjustmentsButtonsView = payload as AdjustmentsButtonsView
        // Inflating with attachToRoot false lets the parent supply layout params; addView then
        // attaches the view, and children are searched for in the inflated view.
        val view = layoutInflater.inflate(2131492927, adjustmentsButtonsView, false)
        adjustmentsButtonsView.addView(view)
        // missingId starts at the first ID and moves to the second only after the first is found,
        // so the throw below always names the first child that is absent.
        var missingId = 2131296541
        val cancelButton = ViewBindings.findChildViewById(view, 2131296541) as ImageButton?
        if (cancelButton != null) {
          missingId = 2131296560
          val okButton = ViewBindings.findChildViewById(view, 2131296560) as ProgressFloatingButton?
          if (okButton != null) {
            // The cast only checks the root type: a root that is not a LinearLayout throws
            // ClassCastException, and the result is not kept.
            view as LinearLayout
            return ButtonPanelBinding(cancelButton, okButton)
          }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }
      5 -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        // This follows the same attach-to-parent pattern as kind 3, with a RecyclerView as the
        // only required child.
        val backgroundPanelView = payload as AdjustmentsListView? ?: throw NullPointerException("parent")
        layoutInflater.inflate(2131492928, backgroundPanelView)
        val recyclerView = ViewBindings.findChildViewById(backgroundPanelView, 2131296334) as RecyclerView?
          ?: throw NullPointerException(
            "Missing required view with ID: " + backgroundPanelView.resources.getResourceName(2131296334)
          )
        RecyclerBinding(recyclerView)
      }
      6 -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        val framesPanelView = payload as BackgroundPanelView? ?: throw NullPointerException("parent")
        layoutInflater.inflate(2131492929, framesPanelView)
        val bottomPanel = ViewBindings.findChildViewById(framesPanelView, 2131297010) as EditorBottomPanelView?
          ?: throw NullPointerException(
            "Missing required view with ID: " + framesPanelView.resources.getResourceName(2131297010)
          )
        EditorBottomPanelBinding(bottomPanel)
      }
      7 -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        val panelContainerView = payload as FramesPanelView
        // The layout is inflated detached and then added, as in kind 4; the FrameLayout root cast
        // below runs only after the bottom panel is found.
        val view = layoutInflater.inflate(2131492932, panelContainerView, false)
        panelContainerView.addView(view)
        val bottomPanel = ViewBindings.findChildViewById(view, 2131297053) as EditorBottomPanelView?
          ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131297053)
          )
        view as FrameLayout
        EditorBottomBarBinding(bottomPanel)
      }
      8 -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        val filterStrengthPanelView = payload as FilterStrengthPanelView
        val view = layoutInflater.inflate(2131492930, filterStrengthPanelView, false)
        filterStrengthPanelView.addView(view)
        // Here missingId starts at the ID checked last, and each else branch overwrites it.
        // Example: seek bar found but 2131296991 absent reports 2131296991, while every child
        // present except 2131297186 keeps the initial value.
        var missingId = 2131297186
        val seekBar = ViewBindings.findChildViewById(view, 2131296767) as FilterSeekBar?
        if (seekBar != null) {
          val valueView = ViewBindings.findChildViewById(view, 2131296991) as TextView?
          if (valueView != null) {
            // This child and the ones at 2131297183 and 2131297186 must exist but are not stored
            // in the binding.
            if ((ViewBindings.findChildViewById(view, 2131296992) as TextView?) != null) {
              val titleView = ViewBindings.findChildViewById(view, 2131297008) as TextView?
              if (titleView != null) {
                val iconView = ViewBindings.findChildViewById(view, 2131297024) as ImageView?
                if (iconView != null) {
                  // The ConstraintLayout root cast runs only after the earlier children are found,
                  // so a wrong root type surfaces as ClassCastException only when those children
                  // exist.
                  view as ConstraintLayout
                  if ((ViewBindings.findChildViewById(view, 2131297183) as TextView?) != null) {
                    if ((ViewBindings.findChildViewById(view, 2131297186) as View?) != null) {
                      return FilterSeekBarBinding(seekBar, valueView, titleView, iconView)
                    }
                  } else {
                    missingId = 2131297183
                  }
                } else {
                  missingId = 2131297024
                }
              } else {
                missingId = 2131297008
              }
            } else {
              missingId = 2131296992
            }
          } else {
            missingId = 2131296991
          }
        } else {
          missingId = 2131296767
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }
      9 -> {
        runAction()
        Unit
      }
      10 -> {
        val context = host as Context
        val moshi = payload as Moshi
        // A new SubscriptionCache is built on every call; no instance is reused.
        SubscriptionCache(context, moshi)
      }
      11 -> {
        runAction()
        Unit
      }
      12 -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        val scopedFragment = payload as ScopedFragment
        val view = layoutInflater.inflate(2131492954, scopedFragment, false)
        scopedFragment.addView(view)
        // The initial value covers a missing title, which has no else branch of its own, and it is
        // switched to the card's ID just before that lookup. Example: icon and premium present but
        // title absent reports 2131296985.
        var missingId = 2131296985
        val iconView = ViewBindings.findChildViewById(view, 2131296535) as AppCompatImageView?
        if (iconView != null) {
          val premiumView = ViewBindings.findChildViewById(view, 2131296539) as AppCompatImageView?
          if (premiumView != null) {
            val titleView = ViewBindings.findChildViewById(view, 2131296985) as AppCompatTextView?
            if (titleView != null) {
              missingId = 2131297022
              val cardView = ViewBindings.findChildViewById(view, 2131297022) as CardView?
              if (cardView != null) {
                view as ConstraintLayout
                return CardItemBinding(iconView, premiumView, titleView, cardView)
              }
            }
          } else {
            missingId = 2131296539
          }
        } else {
          missingId = 2131296535
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }
      13 -> {
        runAction()
        Unit
      }
      14 -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        val editorBottomPanelView = payload as EditorBottomPanelView
        val view = layoutInflater.inflate(2131492931, editorBottomPanelView, false)
        editorBottomPanelView.addView(view)
        // The scheme matches kind 8: the initial ID covers the last check, and each failing lookup
        // above it writes its own ID.
        var missingId = 2131297186
        val recyclerView = ViewBindings.findChildViewById(view, 2131296754) as RecyclerView?
        if (recyclerView != null) {
          val titleView = ViewBindings.findChildViewById(view, 2131297008) as TextView?
          if (titleView != null) {
            val iconView = ViewBindings.findChildViewById(view, 2131297024) as ImageView?
            if (iconView != null) {
              view as ConstraintLayout
              val actionView = ViewBindings.findChildViewById(view, 2131297183) as TextView?
              if (actionView != null) {
                // This child must exist but is not passed to RecyclerPanelBinding.
                if ((ViewBindings.findChildViewById(view, 2131297186) as View?) != null) {
                  return RecyclerPanelBinding(recyclerView, titleView, iconView, actionView)
                }
              } else {
                missingId = 2131297183
              }
            } else {
              missingId = 2131297024
            }
          } else {
            missingId = 2131297008
          }
        } else {
          missingId = 2131296754
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }
      15 -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        val imageTextPairView = payload as ImageTextPairView
        val view = layoutInflater.inflate(2131493059, imageTextPairView, false)
        imageTextPairView.addView(view)
        // missingId is moved to each ID just before that lookup, so it always names the child that
        // failed.
        var missingId = 2131296554
        val iconView = ViewBindings.findChildViewById(view, 2131296554) as ImageView?
        if (iconView != null) {
          missingId = 2131296952
          val titleView = ViewBindings.findChildViewById(view, 2131296952) as TextView?
          if (titleView != null) {
            missingId = 2131296953
            val subtitleView = ViewBindings.findChildViewById(view, 2131296953) as TextView?
            if (subtitleView != null) {
              view as FrameLayout
              return ImageTextPairBinding(iconView, titleView, subtitleView)
            }
          }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }
      else -> {
        val layoutInflater = LayoutInflater.from(host as Context)
        val popupView = payload as PopupView
        val view = layoutInflater.inflate(2131493075, popupView, false)
        popupView.addView(view)
        // The root is cast to MotionLayout before any child lookup, so a different root fails with
        // ClassCastException rather than with a missing-view message.
        val rootLayout = view as MotionLayout
        // Eight children are looked up in order, with each ID written to missingId just before its
        // lookup; the first null ends the chain and is reported below.
        var missingId = 2131297025
        val containerView = ViewBindings.findChildViewById(view, 2131297025) as FrameLayout?
        if (containerView != null) {
          missingId = 2131297076
          val middleGuide = ViewBindings.findChildViewById(view, 2131297076) as View?
          if (middleGuide != null) {
            missingId = 2131297077
            val iconView = ViewBindings.findChildViewById(view, 2131297077) as ImageView?
            if (iconView != null) {
              missingId = 2131297079
              val tipTitleView = ViewBindings.findChildViewById(view, 2131297079) as TextView?
              if (tipTitleView != null) {
                missingId = 2131297080
                val topImageView = ViewBindings.findChildViewById(view, 2131297080) as PopupImageView?
                if (topImageView != null) {
                  missingId = 2131297082
                  val centerGuide = ViewBindings.findChildViewById(view, 2131297082) as View?
                  if (centerGuide != null) {
                    missingId = 2131297083
                    val rightGuide = ViewBindings.findChildViewById(view, 2131297083) as View?
                    if (rightGuide != null) {
                      missingId = 2131297084
                      val subtitleView = ViewBindings.findChildViewById(view, 2131297084) as TextView?
                      if (subtitleView != null) {
                        // The MotionLayout root and the eight children are passed in the order
                        // they were looked up.
                        return ActionContinuation(
                          rootLayout,
                          containerView,
                          middleGuide,
                          iconView,
                          tipTitleView,
                          topImageView,
                          centerGuide,
                          rightGuide,
                          subtitleView
                        )
                      }
                    }
                  }
                }
              }
            }
          }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }
    }
  }
}
