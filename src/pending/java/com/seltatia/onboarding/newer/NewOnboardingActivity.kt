/*
 * Runs a multi-step intro screen. A fixed list of step descriptors is walked forward by
 * goToNextStep and backward by onBackPressed, and each move goes through applyState. applyState
 * compares the new descriptor with the current one field by field and animates only the views
 * whose fields differ. Backing out of the first step or moving past the last one calls
 * finishIntro, which fades the content and launches a delayed block. The activity is its own
 * main-thread coroutine scope: follow-up blocks are launched on Dispatchers.Default, and the whole
 * scope is cancelled in onDestroy.
 */
package com.seltatia.onboarding.newer

import kotlinx.coroutines.Dispatchers as H_2
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ext.appComponent
import app.ext.configureGroup
import app.onboarding.DeferredLayoutListener
import app.onboarding.binding.OnboardingBinding
import app.onboarding.effects.ActivityDelayedAlphaLaunch
import app.onboarding.effects.ActivityDelayedAlphaRunner
import app.onboarding.effects.ActivityDelayedLaunch
import app.onboarding.effects.ActivityLinkSpan
import app.onboarding.effects.AgreementAnimatorListener
import app.onboarding.effects.DelayedActionCoroutine
import app.onboarding.effects.DelayedAlphaLaunch
import app.onboarding.effects.DelayedAlphaRunner
import app.onboarding.effects.DelayedStateLaunch
import app.onboarding.effects.GradientUpdateListener
import app.onboarding.effects.OnboardingClickListener
import app.onboarding.effects.OnboardingStage
import app.onboarding.effects.OnboardingState
import app.onboarding.effects.OnboardingStepLambda
import prefs.PreferenceCache
import app.purchase.PaywallFragmentFactory
import app.signin.AuthGateway
import app.signin.OnboardingFragment
import app.ui.ViewAnimationListener
import app.utils.dpToPx
import app.utils.getColorValue
import com.seltatia.R
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.subscription.SubscriptionManager

/**
 * Delegating to MainScope() gives a SupervisorJob on Dispatchers.Main, so every bare launch below
 * is a child of this scope and is cancelled by the single cancel() call in onDestroy.
 */
class NewOnboardingActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    companion object

    /**
     * These four are assigned from appComponent at the start of onCreate; touching any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: PreferenceCache
    lateinit var repository: SubscriptionManager
    /**
     * Despite its name, this holds a PaywallFragmentFactory built from the component's remote
     * config.
     */
    lateinit var sessionStore: PaywallFragmentFactory
    /**
     * runAfterAuth asks this whether the user is logged in before deciding to show the sign-in
     * fragment.
     */
    lateinit var authGateway: AuthGateway

    /**
     * Inflated in onCreate before setContentView; every view reference in this class goes through
     * it.
     */
    lateinit var binding: OnboardingBinding

    /**
     * The step currently on screen. applyState reads it as the old side of every comparison and
     * replaces it only at its very end, so it must be assigned before the first applyState,
     * goToNextStep, back press or finishIntro.
     */
    lateinit var state: OnboardingState

    /**
     * Both applyState and finishIntro reset this to false before they start their animations.
     */
    var isAnimating = false

    /**
     * Set in onCreate to 30 dp in pixels. It is the horizontal shift given to the two cards,
     * negative for the card in front and positive for the one behind.
     */
    var translationOffset = 0f

    /**
     * Six descriptors with ids 1 to 6. Navigation finds the current position by matching id, so
     * ids must stay unique. Only the first has isLogo and isIntro true. Only the last has no
     * photo, no button text and an arrow in nextRes. analyticsEvent is run by the navigation
     * methods just before a step is applied. Steps 1 and 6 leave isSelected and isFullScreen at
     * the descriptor defaults.
     */
    val steps = listOf(
        OnboardingState(
            id = 1,
            iconRes = R.drawable.ic_onboarding_logo,
            photoRes = R.drawable.ic_onboarding_photo_1,
            nameRes = R.string.stories_and_more,
            skipRes = R.string.continue_button,
            nextRes = null,
            buttonRes = R.string.get_started,
            firstColor = R.color.colorOnboarding1_1,
            secondColor = R.color.colorOnboarding1_2,
            primaryColor = R.color.colorOnboarding1_3,
            isLogo = true,
            isIntro = true,
            analyticsEvent = { trackFullScreenHomeOpen() }
        ),
        OnboardingState(
            id = 2,
            iconRes = R.drawable.ic_onboarding_logo,
            photoRes = R.drawable.ic_onboarding_photo_1,
            nameRes = R.string.styles_more,
            skipRes = R.string.add_styles_button,
            nextRes = null,
            buttonRes = R.string.styles_continue,
            firstColor = R.color.colorOnboarding2_1,
            secondColor = R.color.colorOnboarding2_2,
            primaryColor = R.color.colorOnboarding2_3,
            isSelected = false,
            isFullScreen = false,
            isLogo = false,
            isIntro = false,
            analyticsEvent = { trackOnboardingStylesShow() },
            tappedEvent = { trackOnboardingStyleTap() }
        ),
        OnboardingState(
            id = 3,
            iconRes = R.drawable.ic_onboarding_add_frames,
            photoRes = R.drawable.ic_onboarding_photo_3,
            nameRes = R.string.add_frames_more,
            skipRes = R.string.add_frames_button,
            nextRes = null,
            buttonRes = R.string.frames_continue,
            firstColor = R.color.colorOnboarding3_1,
            secondColor = R.color.colorOnboarding3_2,
            primaryColor = R.color.colorOnboarding3_3,
            isSelected = false,
            isFullScreen = false,
            isLogo = false,
            isIntro = false,
            analyticsEvent = { trackOnboardingFramesShow() },
            tappedEvent = { trackOnboardingFrameTap() }
        ),
        OnboardingState(
            id = 4,
            iconRes = R.drawable.ic_onboarding_background,
            photoRes = R.drawable.ic_onboarding_photo_4,
            nameRes = R.string.backgrounds_library_more,
            skipRes = R.string.backgrounds_library_button,
            nextRes = null,
            buttonRes = R.string.backgrounds_continue,
            firstColor = R.color.colorOnboarding4_1,
            secondColor = R.color.colorOnboarding4_2,
            primaryColor = R.color.colorOnboarding4_3,
            isSelected = false,
            isFullScreen = false,
            isLogo = false,
            isIntro = false,
            analyticsEvent = { trackOnboardingReplaceBackgroundShow() },
            tappedEvent = { trackOnboardingBackgroundTap() }
        ),
        OnboardingState(
            id = 5,
            iconRes = R.drawable.ic_onboarding_masks,
            photoRes = R.drawable.ic_onboarding_effect,
            nameRes = R.string.maskai_more,
            skipRes = R.string.masks_button,
            nextRes = null,
            buttonRes = R.string.masks_continue,
            firstColor = R.color.colorOnboarding5_1,
            secondColor = R.color.colorOnboarding5_2,
            primaryColor = R.color.colorOnboarding5_3,
            isSelected = false,
            isFullScreen = false,
            isLogo = false,
            isIntro = false,
            analyticsEvent = { trackOnboardingMaskSegmentationShow() },
            tappedEvent = { trackOnboardingSegmentationTap() }
        ),
        OnboardingState(
            id = 6,
            iconRes = R.drawable.ic_onboarding_last,
            photoRes = null,
            nameRes = R.string.onboarding_last_title,
            skipRes = R.string.onboarding_last_subtitle,
            nextRes = R.drawable.ic_arrow_right,
            buttonRes = null,
            firstColor = R.color.colorOnboarding6_1,
            secondColor = R.color.colorOnboarding6_2,
            primaryColor = R.color.colorOnboarding6_3,
            isLogo = false,
            isIntro = false,
            analyticsEvent = { trackOnboardingLastShow() }
        )
    )

    /**
     * Starts at INTRO. onBackPressed branches on it, and runAfterAuth switches it to SIGN_IN when
     * it shows the sign-in fragment.
     */
    var stage = OnboardingStage.INTRO

    // Sizes and offsets below are resolved on first use.
    val collapsedSize = lazy(OnboardingStepLambda(this, 0))

    /**
     * The collapsed and expanded sizes are read only when isLogo changes, as the two ends of the
     * action button width animation.
     */
    val expandedSize = lazy(OnboardingStepLambda(this, 1))

    val lazyUnusedLarge = lazy(OnboardingStepLambda(this, 4))

    /**
     * The Large Y and Z values go to whichever card is in front, and the Small ones go to the card
     * behind. They are read through the getter functions near the end of the class.
     */
    val lazyTranslationYLarge = lazy(OnboardingStepLambda(this, 5))

    /**
     * Rotation of the card in front. It is used for cardView when the step is not selected and for
     * progressCard when it is.
     */
    val rotationNegative = -8f

    /**
     * 1.15 for the card in front and 0.85 (scaleSmall) for the card behind. At any time exactly
     * one of the two cards takes each value.
     */
    val scaleLarge = 1f + 0.15f

    val alphaOpaque = 1f

    val lazyTranslationZLarge = lazy(OnboardingStepLambda(this, 6))

    val lazyTranslationYSmall = lazy(OnboardingStepLambda(this, 2))

    val rotationPositive = 8f

    val scaleSmall = 1f - 0.15f

    /**
     * Alpha of the card behind. The same value is the end alpha of a photo that fades in on a step
     * that is not selected.
     */
    val alphaDimmed = 0.36f

    val lazyTranslationZSmall = lazy(OnboardingStepLambda(this, 3))

    /**
     * The only alpha used for cardView when it enters the full-screen pose.
     */
    val alphaFull = 1f

    /**
     * This value and the three below (X, Y and scale) give the full-screen pose. They are resolved
     * only the first time a step turns isFullScreen on.
     */
    val lazyTranslationZ = lazy(OnboardingStepLambda(this, 10))

    val lazyTranslationX = lazy(OnboardingStepLambda(this, 8))

    val lazyTranslationY = lazy(OnboardingStepLambda(this, 9))

    val lazyScale = lazy(OnboardingStepLambda(this, 7))

    /**
     * Tension 3 is used for the selection swap. Full-screen transitions create their own
     * interpolator with tension 1.5 instead.
     */
    val overshootInterpolator = OvershootInterpolator(3f)

    /**
     * The base duration in milliseconds. Icon and photo swaps use a third of it (480 / 3 = 160 ms)
     * and the button text change uses a quarter (120 ms).
     */
    val animationDuration = 480L

    /**
     * 240 ms, used for the title, subtitle, logo and button width changes and for every fade in
     * finishIntro.
     */
    val shortAnimationDuration = 480L / 2

    override fun onBackPressed() {
        // Any stage not listed below consumes the back press without calling super, so the
        // activity stays open.
        when (stage) {
            OnboardingStage.INTRO -> {
                // Finds the current position by id. Back from the first step ends the intro rather
                // than leaving the screen.
                val index = steps.indexOfFirst {
                    it.id == state.id
                }
                if (index == 0) {
                    finishIntro()
                    return
                }
                steps[index - 1].apply {
                    analyticsEvent()
                    applyState(this)
                    // This mirrors goToNextStep, which advances the indicator only from index 1
                    // on, so steps 0 and 1 share a position. Back from index 3 to 2 decrements the
                    // indicator, while back from index 1 to 0 leaves it unchanged.
                    if (index >= 2) {
                        binding.pageIndicator.setCurrent(binding.pageIndicator.currentPosition - 1)
                    }
                }
            }
            // While the sign-in fragment is showing, back closes the whole activity, because the
            // fragment was added without a back stack entry.
            OnboardingStage.SIGN_IN -> finish()
            // In MAIN, back goes through runAfterAuth, so a logged-out user is shown the sign-in
            // fragment before the action runs.
            OnboardingStage.MAIN -> runAfterAuth(OnboardingStepLambda(this, 11))
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies are pulled from appComponent before anything is inflated, so the rest of
        // onCreate can use them.
        val component = appComponent
        preferences = component.preferenceCache
        repository = component.subscriptionManager
        sessionStore = PaywallFragmentFactory(component.remoteConfig)
        authGateway = component.provideAuthHelper()

        binding = OnboardingBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.root.configureGroup()

        if (steps.isEmpty()) {
            finishIntro()
        }

        // The colors and positions are paired by index: transparent at 0, then the three bottom
        // colors at 0.61, 0.84 and 1.
        com.bumptech.glide.d_2.l(
            binding.vFullScreenGradient,
            intArrayOf(
                ContextCompat.getColor(this, android.R.color.transparent),
                ContextCompat.getColor(this, R.color.color_onboarding_bottom_1),
                ContextCompat.getColor(this, R.color.color_onboarding_bottom_2),
                ContextCompat.getColor(this, R.color.color_onboarding_bottom_3)
            ),
            floatArrayOf(0f, 0.61f, 0.84f, 1f)
        )

        // Converted once here for the card shifts. applyState and finishIntro convert the same 30
        // dp again into locals.
        translationOffset = dpToPx(this, 30)

        val startText = getString(R.string.start_agreement)
        val termsText = getString(R.string.terms_conditions)
        val policyText = getString(R.string.privacy_policy)

        // takeIf { it > 0 } drops both a phrase that is not found (-1) and a phrase at index 0.
        // For a match at 20 with an 18-character phrase, the span covers 20 up to 38 exclusive.
        val spannedAgreementString = SpannableString(startText).apply {
            startText.indexOf(termsText).takeIf { it > 0 }?.also {
                setSpan(ActivityLinkSpan(R.string.terms_link, this@NewOnboardingActivity, 0), it, it + termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            startText.indexOf(policyText).takeIf { it > 0 }?.also {
                setSpan(ActivityLinkSpan(R.string.privacy_link, this@NewOnboardingActivity, 0), it, it + policyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Without LinkMovementMethod the TextView would not pass touches to the link spans.
        // highlightColor sets the color shown while a link is pressed.
        binding.startAgreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.startAgreementText.highlightColor = ContextCompat.getColor(this, R.color.color_tertiary_fixed)
        binding.startAgreementText.text = spannedAgreementString

        binding.logoImage.setOnClickListener(OnboardingClickListener(this, 0))

        binding.actionButton.setCheckIconEnable(false)

        // Runs once the layout has a size, right away if it already has one.
        val rootLayout = binding.rootLayout
        val onLaidOut = androidx.activity.d_2(this, 18)
        if (rootLayout.width == 0) {
            rootLayout.viewTreeObserver.addOnPreDrawListener(DeferredLayoutListener(rootLayout, onLaidOut, 2))
        } else {
            onLaidOut.run()
        }
    }

    /**
     * Cancelling the scope before super stops the pending follow-up blocks launched by applyState
     * and finishIntro from continuing after the activity is destroyed.
     */
    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    /**
     * Each section compares one field of newState with state and animates only when they differ.
     * Reapplying the same descriptor therefore changes no view, and only the final launch still
     * runs.
     */
    fun applyState(newState: OnboardingState) {
        // Captured first, because state is overwritten at the end of this method and every
        // comparison needs the previous step.
        val oldState = state

        isAnimating = false

        val newBackgroundColor = newState.firstColor
        val oldBackgroundColor = oldState.firstColor

        // ARGB interpolation from the old firstColor to the new one over 480 ms. finishIntro
        // relies on this section to fade the background to color_surface_dim.
        if (newBackgroundColor != oldBackgroundColor) {
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                getColorValue(this, oldBackgroundColor),
                getColorValue(this, newBackgroundColor)
            ).apply {
                duration = animationDuration
                addUpdateListener(GradientUpdateListener(
                    binding, getColorValue(this@NewOnboardingActivity, R.color.color_surface_dim)
                ))
                start()
            }
        }

        val newIconDrawable = newState.iconRes
        val oldIconDrawable = oldState.iconRes

        val selected = newState.isSelected
        val oldSelected = oldState.isSelected

        if (newIconDrawable != oldIconDrawable) {
            val animationProgress = animationDuration / 3

            // When the selection flips, the icon is swapped at once and the card swap below moves
            // it. Otherwise cardView tilts -7 degrees about its bottom-right corner for 160 ms,
            // fillAfter holds that pose, and the follow-up block receives 7f and the same 160 ms.
            if (selected != oldSelected) {
                binding.skipIcon.setImageResource(newIconDrawable)
            } else {
                val rotation = RotateAnimation(0f, -7f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f)
                rotation.duration = animationProgress
                rotation.fillAfter = true
                binding.cardView.startAnimation(rotation)
                binding.skipIcon.setImageResource(newIconDrawable)
                launch(H_2.Default, block = DelayedAlphaLaunch(7f, animationProgress, binding))
            }
        }

        val newPhotoDrawable = newState.photoRes
        val oldPhotoDrawable = oldState.photoRes

        val normalAlpha = alphaDimmed
        val targetAlpha = alphaOpaque

        if (newPhotoDrawable != oldPhotoDrawable) {
            val progressAnimation = animationDuration / 3
            // True only when a photo appears or disappears, that is, when exactly one side is
            // null.
            val shouldAnimate = newPhotoDrawable == null || oldPhotoDrawable == null

            if (selected != oldSelected) {
                if (newPhotoDrawable != null) {
                    binding.ivPhotoSecond.setImageResource(newPhotoDrawable)
                }
            } else {
                val rotation = RotateAnimation(0f, 7f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f)
                rotation.duration = progressAnimation
                rotation.fillAfter = true
                binding.progressCard.startAnimation(rotation)
                newPhotoDrawable?.let { binding.ivPhotoSecond.setImageResource(it) }
                launch(H_2.Default, block = DelayedAlphaRunner(7f, progressAnimation, binding))
                if (shouldAnimate) {
                    // A removed photo fades progressCard to 0. An added one fades it to 1 if the
                    // step is selected and to 0.36 otherwise, over 160 ms.
                    val endAlpha = if (newPhotoDrawable != null) {
                        if (selected) targetAlpha else normalAlpha
                    } else 0f
                    binding.progressCard.animate().alpha(endAlpha).setDuration(progressAnimation).start()
                }
            }
        }

        val dragRotate = rotationPositive
        val resetRotate = rotationNegative
        val normalScale = scaleSmall
        val targetScale = scaleLarge

        val newIsFullScreen = newState.isFullScreen
        val oldIsFullScreen = oldState.isFullScreen

        // Entering full screen sends cardView to rotation 0 and the lazily resolved pose. Leaving
        // sends it back to the front or back pose chosen by selected. The gradient fades in or out
        // with the default duration.
        if (newIsFullScreen != oldIsFullScreen) {
            if (newIsFullScreen) {
                binding.cardView.animate().apply {
                    rotation(0f)
                    translationX((lazyTranslationX.value as Number).toFloat())
                    translationY((lazyTranslationY.value as Number).toFloat())
                    scaleX(getScale())
                    scaleY(getScale())
                    alpha(alphaFull)
                    translationZ((lazyTranslationZ.value as Number).toFloat())
                    setInterpolator(OvershootInterpolator(1.5f))
                    setDuration(animationDuration)
                    start()
                }
            } else {
                binding.cardView.animate().apply {
                    rotation(if (!selected) resetRotate else dragRotate)
                    translationX(if (!selected) -translationOffset else translationOffset)
                    translationY(if (!selected) getLargeTranslationY() else getSmallTranslationY())
                    scaleX(if (!selected) targetScale else normalScale)
                    scaleY(if (!selected) targetScale else normalScale)
                    alpha(if (!selected) targetAlpha else normalAlpha)
                    translationZ(if (!selected) getLargeTranslationZ() else getSmallTranslationZ())
                    setInterpolator(OvershootInterpolator(1.5f))
                    setDuration(animationDuration)
                    start()
                }
            }

            val fadeGradient = if (newIsFullScreen) 1f else 0f
            binding.vFullScreenGradient.animate().alpha(fadeGradient).start()
        }

        val newTitle = newState.nameRes
        val oldTitle = oldState.nameRes

        val shortDuration = shortAnimationDuration

        // The old title slides up 30 dp and fades out over 240 ms. The follow-up block receives
        // newState and the same pixel offset.
        if (newTitle != oldTitle) {
            val translateStart = dpToPx(this, 30)
            binding.titleText.apply {
                animate()
                    .translationY(-translateStart)
                    .alpha(0f)
                    .setDuration(shortDuration)
                    .start()
            }
            launch(H_2.Default, block = ActivityDelayedAlphaLaunch(translateStart, binding, this, newState))
        }

        // skipRes drives subtitleText. The slide-out is the same as for the title, with its own
        // follow-up block.
        if (newState.skipRes != oldState.skipRes) {
            val translateStart = dpToPx(this, 30)
            binding.subtitleText.apply {
                animate()
                    .translationY(-translateStart)
                    .alpha(0f)
                    .setDuration(shortDuration)
                    .start()
            }
            launch(H_2.Default, block = ActivityDelayedAlphaRunner(translateStart, binding, this, newState))
        }

        val newIcon = newState.nextRes
        val oldIcon = oldState.nextRes

        if (newIcon != oldIcon) {
            // A null nextRes is passed as 0. Going from step 5 to 6 sets the arrow, and going back
            // from 6 to 5 passes 0.
            binding.actionButton.setIconDrawable(newIcon ?: 0)
        }

        val newText = newState.buttonRes
        val oldText = oldState.buttonRes

        val newIsLogo = newState.isLogo
        val oldIsLogo = oldState.isLogo

        // When isLogo also changes, the text is set at once and the width animation below covers
        // the change. Otherwise the button shrinks to 0.9 scale and 0.8 alpha over 120 ms before
        // the follow-up block runs. A null buttonRes becomes an empty string.
        if (newText != oldText) {
            if (newIsLogo != oldIsLogo) {
                binding.actionButton.setText(newText?.let { getString(it) } ?: "")
            } else {
                val durationPart = animationDuration / 4
                binding.actionButton.apply {
                    animate()
                        .scaleX(0.9f)
                        .scaleY(0.9f)
                        .alpha(0.8f)
                        .setDuration(durationPart)
                        .start()
                }
                launch(H_2.Default, block = DelayedStateLaunch(durationPart, binding, this, newState))
            }
        }

        // The two cards trade poses. With selected true, cardView goes to +8 degrees, +30 dp, 0.85
        // scale, 0.36 alpha and the Small Y and Z values, while progressCard takes -8 degrees, -30
        // dp, 1.15 scale and the Large values.
        if (selected != oldSelected) {
            val interpolator = overshootInterpolator
            // When full screen also changed, that branch has already given cardView its pose.
            // Skipping it here leaves cardView with exactly one animation per call.
            if (newIsFullScreen == oldIsFullScreen) {
                binding.cardView.animate().apply {
                    rotation(if (!selected) resetRotate else dragRotate)
                    translationX(if (!selected) -translationOffset else translationOffset)
                    translationY(if (!selected) getLargeTranslationY() else getSmallTranslationY())
                    scaleX(if (!selected) targetScale else normalScale)
                    scaleY(if (!selected) targetScale else normalScale)
                    alpha(if (!selected) targetAlpha else normalAlpha)
                    translationZ(if (!selected) getLargeTranslationZ() else getSmallTranslationZ())
                    setInterpolator(interpolator)
                    setDuration(animationDuration)
                    start()
                }
            }

            // progressCard stays at alpha 0 on any step without a photo, even when it moves to the
            // front.
            val cardAlpha = if (newPhotoDrawable != null) {
                if (selected) targetAlpha else normalAlpha
            } else 0f

            binding.progressCard.animate().apply {
                rotation(if (selected) resetRotate else dragRotate)
                translationX(if (selected) -translationOffset else translationOffset)
                translationY(if (selected) getLargeTranslationY() else getSmallTranslationY())
                scaleX(if (selected) targetScale else normalScale)
                scaleY(if (selected) targetScale else normalScale)
                alpha(cardAlpha)
                translationZ(if (selected) getLargeTranslationZ() else getSmallTranslationZ())
                setInterpolator(interpolator)
                setDuration(animationDuration)
                start()
            }

            binding.actionButton.isSelected = selected
        }

        if (newIsLogo != oldIsLogo) {
            val horizontalOffset = dpToPx(this, 30)

            binding.logoImage.apply {
                scaleX = 1f
                scaleY = 1f
                alpha = if (newIsLogo) 1f else 0f
                translationX = if (newIsLogo) 0f else horizontalOffset

                animate()
                    .scaleX(if (newIsLogo) 0f else 1f)
                    .scaleY(if (newIsLogo) 0f else 1f)
                    .alpha(if (newIsLogo) 0f else 1f)
                    .translationX(0f)
                    .setDuration(shortDuration)
                    .start()
            }

            val layoutParams = binding.actionButton.layoutParams as ConstraintLayout.LayoutParams

            // The width animates from collapsed to expanded when entering a logo step and the
            // reverse way when leaving, over 240 ms. The listener receives the button's layout
            // params.
            val widthAnimator = if (newIsLogo) {
                ValueAnimator.ofInt((collapsedSize.value as Number).toInt(), (expandedSize.value as Number).toInt())
            } else {
                ValueAnimator.ofInt((expandedSize.value as Number).toInt(), (collapsedSize.value as Number).toInt())
            }
            widthAnimator.duration = shortDuration
            widthAnimator.addUpdateListener(ViewAnimationListener(layoutParams, 1, binding))
            widthAnimator.start()
        }

        val newIsPrimaryColor = newState.secondColor
        val oldIsPrimaryColor = oldState.secondColor

        val newIsAccentColor = newState.primaryColor

        // Both the button's primary background and its accent text use secondColor, and its accent
        // background uses primaryColor. All six setters run when either of the two step colors
        // changes.
        val shouldUpdateButtonColors = newIsPrimaryColor != oldIsPrimaryColor || newIsAccentColor != oldState.primaryColor

        if (shouldUpdateButtonColors) {
            binding.actionButton.apply {
                setTextPrimaryColor(getColorValue(this@NewOnboardingActivity, R.color.color_main_text))
                setBackgroundPrimaryColor(getColorValue(this@NewOnboardingActivity, newIsPrimaryColor))
                setRipplePrimaryColor(getColorValue(this@NewOnboardingActivity, R.color.color_surface_dim))
                setTextAccentColor(getColorValue(this@NewOnboardingActivity, newIsPrimaryColor))
                setBackgroundAccentColor(getColorValue(this@NewOnboardingActivity, newIsAccentColor))
                setRippleAccentColor(getColorValue(this@NewOnboardingActivity, R.color.color_surface_dim))
            }
        }

        val oldIsIntro = oldState.isIntro

        val newIsIntro = newState.isIntro

        // The agreement text is shown only on intro steps and the page indicator only on the other
        // steps. Each fade has its own listener that receives newState.
        if (newIsIntro != oldIsIntro) {
            val targetAlphaA = if (newIsIntro) 1f else 0f
            val targetAlphaB = if (!newIsIntro) 1f else 0f

            binding.startAgreementText.animate().apply {
                alpha(targetAlphaA)
                setDuration(animationDuration)
                setListener(AgreementAnimatorListener(newState, binding, 0))
                start()
            }

            binding.pageIndicator.animate().apply {
                alpha(targetAlphaB)
                setDuration(animationDuration)
                setListener(AgreementAnimatorListener(newState, binding, 1))
                start()
            }
        }

        // Assigned last so that every comparison above still sees the previous step.
        state = newState

        // Launched on every call, including calls where no field differed.
        launch(H_2.Default, block = ActivityDelayedLaunch(this))
    }

    /**
     * When the user is logged out, both leaving the fragment and signing in call action, so the
     * action runs either way. The action's return value is discarded.
     */
    fun runAfterAuth(action: () -> Any?) {
        if (authGateway.isLoggedIn) {
            action()
        } else {
            val onFinished: () -> Unit = { action() }
            val fragment = OnboardingFragment().apply {
                onBack = onFinished
                onSignedIn = onFinished
            }
            // Setting SIGN_IN makes the system back button finish the activity while the fragment
            // is shown.
            stage = OnboardingStage.SIGN_IN
            showFragment(fragment)
        }
    }

    /**
     * Each getter casts through Number, so the lazy may produce any numeric type. A non-numeric
     * value would throw ClassCastException.
     */
    fun getSmallTranslationY(): Float {
        return (lazyTranslationYSmall.value as Number).toFloat()
    }

    fun getSmallTranslationZ(): Float {
        return (lazyTranslationZSmall.value as Number).toFloat()
    }

    fun getLargeTranslationY(): Float {
        return (lazyTranslationYLarge.value as Number).toFloat()
    }

    fun getLargeTranslationZ(): Float {
        return (lazyTranslationZLarge.value as Number).toFloat()
    }

    fun getScale(): Float {
        return (lazyScale.value as Number).toFloat()
    }

    /**
     * It reuses applyState with only firstColor changed. That runs the background fade to
     * color_surface_dim and the trailing launch, and makes the copy the current state. It then
     * fades the rest of the content over 240 ms before launching the delayed block with onDone.
     */
    fun finishIntro() {
        isAnimating = false

        val onDone = OnboardingStepLambda(this, 14)

        applyState(state.copy(
            firstColor = R.color.color_surface_dim
        ))

        binding.cardView.animate().apply {
            alpha(0f)
            setDuration(shortAnimationDuration)
            start()
        }

        // This shadows the field of the same name. Both the field and this local are 30 dp in
        // pixels.
        val translationOffset = dpToPx(this, 30)

        binding.titleText.animate().apply {
            translationY(-translationOffset)
            alpha(0f)
            setDuration(shortAnimationDuration)
            start()
        }
        binding.subtitleText.animate().apply {
            translationY(-translationOffset)
            alpha(0f)
            setDuration(shortAnimationDuration)
            start()
        }

        binding.actionButton.animate().apply {
            alpha(0f)
            setDuration(shortAnimationDuration)
            start()
        }

        binding.pageIndicator.animate().apply {
            alpha(0f)
            setDuration(shortAnimationDuration)
            start()
        }

        launch(H_2.Default, block = DelayedActionCoroutine(this, onDone))
    }

    /**
     * Passing the last step ends the intro. The indicator advances only from index 1 on, so moving
     * from the first step to the second leaves it unchanged.
     */
    fun goToNextStep() {
        if (steps.isEmpty()) {
            finishIntro()
            return
        }
        val index = steps.indexOfFirst {
            it.id == state.id
        }
        if (index == steps.lastIndex) {
            finishIntro()
        } else {
            steps[index + 1].apply {
                analyticsEvent()
                applyState(this)
                if (index >= 1) {
                    binding.pageIndicator.setCurrent(binding.pageIndicator.currentPosition + 1)
                }
            }
        }
    }

    fun showFragment(
        fragment: Fragment
    ) {

        // A fresh random tag on every call, so tags never collide and cannot be looked up by a
        // fixed name.
        val fragmentTag = UUID.randomUUID().toString()

        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in,
                R.anim.slide_out,
                R.anim.slide_in,
                R.anim.slide_out
            )
            // replace removes whatever fragment_container held. No back stack entry is added, so
            // back presses are handled by onBackPressed through stage. commit runs asynchronously
            // and throws IllegalStateException if called after the state has been saved.
            replace(R.id.fragment_container, fragment, fragmentTag)
            commit()
        }
    }
}
