/*
 * Overlay view with a progress bar that starts transparent yet laid out; show() fades it in while
 * filling the bar from 0 to 100 over thirty seconds.
 */
package com.seltatia.styles.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.media.AppUtils
import com.seltatia.R
import java.util.concurrent.TimeUnit

class ProcessingProgressView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val progressBar: ProgressBar

    /**
     * Lets a repeated show() cancel the running fill and restart it from 0 rather than stacking
     * animators.
     */
    var currentAnimator: ObjectAnimator? = null
    var active: Boolean = false

    init {
        setBackgroundColor(resources.getColor(R.color.overlay))
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.component_processing_progress, this, true)

        progressBar = findViewById(R.id.progress)
        isClickable = false
        isFocusable = false
        alpha = 0f
        AppUtils.setVisible(this, true)
    }

    fun show(animated: Boolean) {
        active = true
        currentAnimator?.cancel()

        val durationMs = TimeUnit.SECONDS.toMillis(30)
        currentAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100).apply {
            duration = durationMs
            interpolator = DecelerateInterpolator(2.0f)
            start()
        }

        // Resetting a fully shown overlay to transparent makes each show() replay the fade.
        if (alpha == 1.0f) {
            alpha = 0f
        }

        // With animated false the 300 ms fade still runs, just without the 250 ms delay.
        val delay = when {
            animated -> 250L
            else -> 0L
        }
        animate()
            .alpha(1f)
            .setStartDelay(delay)
            .setDuration(300L)
            .start()
    }
}
