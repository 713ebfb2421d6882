/*
 * Shows a short-lived banner with an icon, title and description at the top of an activity's
 * content view. The companion's show picks a top margin from the display cutout, and addToParent
 * builds the banner, replaces any earlier banner with the same id and starts the entrance
 * animation. When the entrance ends, DismissDelayListener waits for the configured time and then
 * fades the banner out. RemoveViewListener then detaches the banner from its parent.
 */
package com.seltatia.widgets.notification

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import databinding.NotificationBinding
import util.dpToPx
import display.getDisplayCutoutHeight
import display.hasDisplayCutout

internal class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated on first access and attached to this view as its child, so the first setupData call
     * creates the layout.
     */
    private val binding by lazy {
        NotificationBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    fun setupData(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
    ) {
        binding.icon.setImageResource(iconRes)
        binding.title.setText(titleRes)
        binding.description.setText(descriptionRes)
    }

    /**
     * With the default of 1300, the banner is visible for about 300 + 1300 + 200 = 1800 ms,
     * counting the entrance, the hold and the fade.
     */
    data class ViewConfig(
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val descResId: Int,
        /** WARNING: animation duration also added to this value. */
        val durationMillis: Long = 1300,
    )

    companion object {
        // Id shared by every shown notification, so a new one replaces the previous one
        private const val SHARED_NOT_ID = 100500

        fun show(
            activity: Activity,
            config: ViewConfig,
        ) {
            val hasDisplayCutout = activity.hasDisplayCutout()
            val parentView = activity.findViewById<ViewGroup>(android.R.id.content)
            // On a device with a cutout, the top margin equals the cutout height, so the banner
            // sits below it. Otherwise the margin is 0.
            if (hasDisplayCutout) {
                addToParent(parentView, config, activity.getDisplayCutoutHeight())
            } else {
                addToParent(parentView, config)
            }
        }

        @MainThread
        fun addToParent(
            parentView: ViewGroup,
            config: ViewConfig,
            topMargin: Int = 0,
        ) {
            val context = parentView.context
            val layoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    this.topMargin = topMargin
                }
            val view =
                NotificationView(parentView.context).apply {
                    setupData(
                        iconRes = config.iconResId,
                        titleRes = config.titleResId,
                        descriptionRes = config.descResId,
                    )

                    // Starts 100dp above its final place, transparent and at 80% size. The
                    // entrance animates each of these to 0, 1 and 1.
                    val startTranslationY = -context.dpToPx(100)
                    translationY = startTranslationY.toFloat()

                    alpha = 0f
                    scaleX = 0.8f
                    scaleY = 0.8f

                    // The fixed id lets a later call find this banner and remove it.
                    id = SHARED_NOT_ID
                }

            // Removing the old banner before adding the new one keeps at most one banner with this
            // id in the parent.
            parentView.findViewById<View>(SHARED_NOT_ID)?.let {
                parentView.removeView(it)
            }
            parentView.addView(view, layoutParams)

            val animationDuration = 300L

            // OvershootInterpolator carries the banner slightly past its target before it settles.
            // The listener fires once this entrance has finished.
            view.animate()
                .alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(animationDuration)
                .setInterpolator(OvershootInterpolator())
                .setListener(DismissDelayListener(view, config, parentView))
                .start()
        }

        private class DismissDelayListener(
            private val view: NotificationView,
            private val config: ViewConfig,
            private val group: ViewGroup,
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // setListener replaces the entrance listener on the view's animator, so this fade
                // does not trigger another dismissal. The start delay holds the banner for
                // durationMillis.
                view.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .setStartDelay(config.durationMillis)
                    .setInterpolator(AccelerateInterpolator())
                    .setListener(RemoveViewListener(group, view))
                    .start()
            }

            private class RemoveViewListener(
                private val group: ViewGroup,
                private val view: NotificationView,
            ) : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs after the fade, so a fully transparent banner does not stay in the view
                    // hierarchy.
                    group.removeView(view)
                }
            }
        }
    }
}
