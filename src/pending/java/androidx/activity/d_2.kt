/*
 * Runs one of many unrelated actions, picked by kind, against a single untyped target. Each branch
 * casts target to the type its action needs, so the kind given to the constructor must match the
 * target's real type or run throws ClassCastException. Most branches are a single call. The larger
 * ones reset invalidation flags under two locks, drive a settling loop for a side sheet, lay out
 * the first onboarding step and fit an onboarding image with a matrix. Nothing is cached between
 * calls, so each run repeats its branch in full.
 */
package androidx.activity

import actions.DensityHostAction
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.E_2
import androidx.lifecycle.l_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.installations.FirebaseInstallations
import com.seltatia.auth.SignInActivity
import com.seltatia.ext.widget.PrismaCheckButton
import com.seltatia.gpu.render.EditorRendererView
import com.seltatia.onboarding.newer.NewOnboardingActivity
import com.seltatia.onboarding.pageindicator.CircleLinePageIndicator
import com.seltatia.widgets.DoubleTapSeekBar
import com.seltatia.widgets.FilterSeekBar
import app.editor.actions.Redo
import androidx.core.content.ContextCompat as DensityUtils
import density.DensityHost
import app.onboarding2.AnimatedOnboardingFragment
import invalidation.InvalidationTracker
import app.onboarding.effects.OnboardingClickListener
import app.paywall4.PaywallDialogFragment
import editor.render.EditingMode
import app.editor.actions2.ItemSelectionFilter
import sheets.SideSheetHelper
import ui.listeners.DropdownMenuState
import textfield.ListenerHost
import app.media.AppUtils
import java.util.Arrays

class d_2(
    private val target: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Kinds 3, 4 and 10 have no branch of their own, and neither does any kind above 21, so
        // they all fall to the else case, which then needs a FilterSeekBar target.
        when (kind) {
            0 -> { (target as n_2).invalidateOptionsMenu() }
            
            // Runs the runnable held in h if there is one and then clears h, so repeated runs do
            // nothing until h is set again.
            1 -> { with(target as m_2) { h?.let { it.run(); h = null } } }
            
            2 -> { o_2.a(target as o_2) }

            // "input_method" is the platform's input-method service name; flag 0 requests the
            // keyboard with no extra show flags.
            5 -> {
                val view = target as View
                (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            }

            6 -> {
                val owner = target as E_2
                // The two checks run in this order, and the second one reads i after the first may
                // have set it. With h and c both zero, one run sends ON_PAUSE, then ON_STOP, and
                // sets j. With c zero but h nonzero, ON_STOP is sent only if i was already true.
                if (owner.h == 0) {
                    owner.i = true
                    owner.l.e(l_2.ON_PAUSE)
                }
                if (owner.c == 0 && owner.i) {
                    owner.l.e(l_2.ON_STOP)
                    owner.j = true
                }
            }

            7 -> {
                val invTracker = target as InvalidationTracker
                // Locks the tracker first and then its table tracker, always in that order. Under
                // the inner lock every trigger state is reset to false and needsSync is set, so
                // code that also locks on the table tracker sees both changes together.
                synchronized(invTracker) {
                    invTracker.e = false
                    val tableTracker = invTracker.g
                    synchronized(tableTracker) {
                        Arrays.fill(tableTracker.triggerStates as BooleanArray, false)
                        tableTracker.needsSync = true
                    }
                }
            }

            8 -> {
                with(target as DensityHost) {
                    // Defers the work by scheduling a DensityHostAction of kind 6 on the host's
                    // scheduler instead of acting inline.
                    scheduler.schedule(DensityHostAction(this, 6))
                }
            }

            9 -> { (target as CarouselLayoutManager).w0() }

            11 -> {
                val hlp = target as SideSheetHelper
                // Clears isPosted on entry because this post has now run. While the behavior's i
                // still reports continueSettling, the step posts itself again through postSettling
                // with the same target state. Once i is null or finished, the behavior is read
                // again, and w(targetState) is called only when h equals 2, after which the method
                // returns.
                hlp.isPosted = false
                var bhv = hlp.behavior as SideSheetBehavior<*>
                if (!(bhv.i != null && bhv.i!!.continueSettling())) {
                    bhv = hlp.behavior as SideSheetBehavior<*>
                    if (bhv.h == 2) {
                        bhv.w(hlp.targetState)
                    }
                    return
                }
                hlp.postSettling(hlp.targetState)
            }

            12 -> { (target as ListenerHost).setActive(true) }

            13 -> {
                val prov = target as DropdownMenuState
                // Reads the popup state once and uses that one value for the icon and for
                // wasPopupShowing, so the two cannot disagree.
                val vsble = prov.autoCompleteTextView.isPopupShowing()
                prov.updateIconState(vsble)
                prov.wasPopupShowing = vsble
            }

            14 -> { (target as TextInputLayout).j.requestLayout() }

            15 -> { FirebaseInstallations.d(target as FirebaseInstallations) }

            16 -> { (target as SignInActivity).updateResendCooldown() }

            17 -> {
                val grView = target as EditorRendererView
                val handler = grView.onSingleTap
                // Acts only when a single-tap handler is set and the view is in GENERAL mode. The
                // handler must then be an ItemSelectionFilter: a Redo is dispatched to its editor
                // view and tapConsumed is set.
                if (handler != null && grView.currentMode == EditingMode.GENERAL) {
                    val filter = handler as ItemSelectionFilter
                    val redoInstance = Redo()
                    filter.editorView.dispatch(redoInstance)
                    grView.tapConsumed = true
                }
            }

            18 -> {
                val onbAct = target as NewOnboardingActivity
                val bdg = onbAct.binding
                // The offset is a fifth of the card's measured width, so a 500 px card gives 100
                // px. An unmeasured card gives 0.
                onbAct.translationOffset = bdg.cardView.measuredWidth / 5.0f

                val stepsLocal = onbAct.steps
                // Only the first step is applied here; first() throws NoSuchElementException when
                // steps is empty.
                val stepData = stepsLocal.first()

                // Builds a top-to-bottom gradient from the step's color to a fixed color resource.
                val gradAnim = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        DensityUtils.getColor(onbAct, stepData.gradientColorRes),
                        DensityUtils.getColor(onbAct, 2131099708)
                    )
                )
                val root = bdg.rootLayout as ConstraintLayout
                root.setBackground(gradAnim)

                (bdg.skipIcon as AppCompatImageView).setImageResource(stepData.imageRes)

                val suppRes = stepData.overlayImageRes
                val nxtIcon = bdg.nextIcon as AppCompatImageView
                // Without an overlay image the next icon is hidden through alpha 0. With one, its
                // alpha is left as it was.
                if (suppRes != null) nxtIcon.setImageResource(suppRes) else nxtIcon.alpha = 0.0f

                val targAlpha = onbAct.alphaDimmed
                val ovrAlpha = onbAct.alphaOpaque
                val plusRot = onbAct.rotationPositive
                val minusRot = onbAct.rotationNegative
                val targScale = onbAct.scaleSmall
                val sclLarg = onbAct.scaleLarge
                val pcCard = bdg.cardView
                val useBack = stepData.reversed
                val useVal = stepData.fullScreen

                // In fullScreen the card takes its pose from the lazy translations and getScale,
                // and reversed is ignored. Otherwise reversed decides the pose: when it is false
                // the card is large, opaque, rotated negatively and shifted left by
                // translationOffset; when it is true the card is small, dimmed, rotated positively
                // and shifted right.
                if (useVal) {
                    pcCard.translationX = onbAct.lazyTranslationX.value.toFloat()
                    pcCard.translationY = onbAct.lazyTranslationY.value.toFloat()
                    pcCard.scaleY = onbAct.getScale()
                    pcCard.scaleX = onbAct.getScale()
                    pcCard.alpha = onbAct.alphaFull
                    pcCard.translationZ = onbAct.lazyTranslationZ.value.toFloat()
                } else {
                    pcCard.translationY = if (!useBack) onbAct.getLargeTranslationY() else onbAct.getSmallTranslationY()
                    pcCard.rotation = if (!useBack) minusRot else plusRot
                    pcCard.scaleX = if (!useBack) sclLarg else targScale
                    pcCard.scaleY = if (!useBack) sclLarg else targScale
                    pcCard.alpha = if (!useBack) ovrAlpha else targAlpha
                    pcCard.translationX = if (!useBack) -onbAct.translationOffset else onbAct.translationOffset
                    pcCard.translationZ = if (!useBack) onbAct.getLargeTranslationZ() else onbAct.getSmallTranslationZ()
                }

                // progressCard always gets the mirror of the non-fullscreen card pose, even in
                // fullScreen. With reversed false it is small, dimmed, rotated positively and
                // shifted right.
                val innerCard = bdg.progressCard as CardView
                innerCard.translationY = if (useBack) onbAct.getLargeTranslationY() else onbAct.getSmallTranslationY()
                innerCard.rotation = if (useBack) minusRot else plusRot
                innerCard.scaleX = if (useBack) sclLarg else targScale
                innerCard.scaleY = if (useBack) sclLarg else targScale
                innerCard.alpha = if (useBack) ovrAlpha else targAlpha
                innerCard.translationX = if (useBack) -onbAct.translationOffset else onbAct.translationOffset
                innerCard.translationZ = if (useBack) onbAct.getLargeTranslationZ() else onbAct.getSmallTranslationZ()

                AppUtils.setVisible(bdg.vFullScreenGradient, useVal)

                val useHl = stepData.expanded
                // When expanded, expandedSize becomes the action button's end margin and the hint
                // icon is hidden. Otherwise collapsedSize is used and the hint icon is shown.
                val sz = if (useHl) onbAct.expandedSize.value.toInt()
                else onbAct.collapsedSize.value.toInt()
                val lpTmp = (onbAct.binding.actionButton as PrismaCheckButton)
                    .getLayoutParams() as ConstraintLayout.LayoutParams
                lpTmp.setMarginEnd(sz)
                (bdg.hintIcon as AppCompatImageView).setAlpha(if (useHl) 0.0f else 1.0f)

                with(bdg) {
                    titleText.text = onbAct.getString(stepData.titleRes)
                    subtitleText.text = onbAct.getString(stepData.subtitleRes)
                }

                AppUtils.setVisible(bdg.tvStartAgreement, stepData.showAgreement)
                (bdg.pageIndicator as CircleLinePageIndicator).setAlpha(if (stepData.showAgreement) 0.0f else 1.0f)
                (bdg.pageIndicator as CircleLinePageIndicator).setCount(stepsLocal.size - 1)

                with(bdg.actionButton as PrismaCheckButton) {
                    setOnClickListener(OnboardingClickListener(onbAct, 1))
                    // A step without buttonTextRes shows an empty label.
                    setText(stepData.buttonTextRes?.let { onbAct.getString(it) } ?: "")
                    setTextPrimaryColor(DensityUtils.getColor(onbAct, 2131099819))
                    setBackgroundPrimaryColor(DensityUtils.getColor(onbAct, stepData.buttonColorRes))
                    setRipplePrimaryColor(DensityUtils.getColor(onbAct, 2131099708))
                    setTextAccentColor(DensityUtils.getColor(onbAct, stepData.buttonColorRes))
                    setBackgroundAccentColor(DensityUtils.getColor(onbAct, stepData.buttonAccentColorRes))
                    setRippleAccentColor(DensityUtils.getColor(onbAct, 2131099708))
                    setSelected(useBack)
                }

                // state and isAnimating are set before onShown runs, so the callback sees this
                // step as current.
                onbAct.state = stepData
                onbAct.isAnimating = true
                stepData.onShown.invoke()
            }

            19 -> {
                val fragObj = target as AnimatedOnboardingFragment
                val bData = fragObj.binding
                // With no binding the matrix step is skipped, but initializeAnimation still runs.
                if (bData != null) {
                    val drawable = bData.imageView.getDrawable()
                    val maxWidth = fragObj.binding!!.imageView.getMeasuredWidth().toFloat()

                    val drawableHeight = drawable.intrinsicHeight.toFloat()
                    val drawableWidth = drawable.intrinsicWidth.toFloat()

                    // Scales the drawable to the view's measured width while keeping its aspect
                    // ratio. For example, a 540×960 drawable in a 1080 px view scales by 2 to
                    // 1080×1920, so startTranslation becomes 1920. calcWidth equals the view width
                    // up to float rounding, so leftOffset works out to 0.
                    val baseScale = maxWidth / drawableWidth
                    val calcWidth = drawableWidth * baseScale
                    val calcHeight = drawableHeight * baseScale

                    fragObj.startTranslation = calcHeight

                    val leftOffset = (maxWidth - calcWidth) / 2

                    val matrixObj = Matrix()
                    // START anchors the mapped image at the top-left of the destination rectangle.
                    matrixObj.setRectToRect(
                        RectF(0.0f, 0.0f, drawableWidth, drawableHeight),
                        RectF(leftOffset, 0.0f, leftOffset + calcWidth, calcHeight),
                        Matrix.ScaleToFit.START
                    )

                    fragObj.binding!!.imageView.imageMatrix = matrixObj
                }
                fragObj.initializeAnimation()
            }

            // Calls the page's window.setLoadingState with 1 and passes no result callback.
            20 -> {
                ((target as PaywallDialogFragment).binding.webView as WebView).evaluateJavascript("window.setLoadingState(1)", null)
            }

            21 -> {
                (target as DoubleTapSeekBar).doubleTapEnabled = true
            }

            else -> {
                (target as FilterSeekBar).tapEnabled = true
            }
        }
    }
}
