/*
 * Spawns falling, swaying, spinning snowflakes: start() adds one flake and re-posts itself on the
 * handler, each flake gets its own ValueAnimator that moves it and invalidates, and onDraw paints
 * the shared drawable once per flake. stop() cancels pending posts and all listed animators, then
 * clears both lists. The view needs a laid-out width of at least 4 px before start(), or nextInt
 * throws.
 */
package com.seltatia.subscription.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.renrevo.R
import com.seltatia.ext.ext.dpToPx
import com.seltatia.ext.ext.dpToPxFloat
import java.util.Random
import kotlin.math.roundToInt
import kotlin.math.sin

internal class XmasSnowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var stopped = false
    private val random = Random()
    private val snowflakes = mutableListOf<Snowflake>()
    private val animators = mutableListOf<ValueAnimator>()
    private var direction = 1
    private val flakeSize = context.dpToPxFloat(35)
    private val handler = Handler()
    private val snowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_snow_35dp)
    private val driftPath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (snowflake in snowflakes) {
            canvas.save()
            // Rotates about the flake's centre, and the bounds below centre a flakeSize square
            // there; save/restore keeps each rotation from leaking into the next flake.
            canvas.rotate(snowflake.rotation, snowflake.position.x, snowflake.position.y)
            snowDrawable?.setBounds(
                (snowflake.position.x - flakeSize / 2).roundToInt(),
                (snowflake.position.y - flakeSize / 2).roundToInt(),
                (snowflake.position.x + flakeSize / 2).roundToInt(),
                (snowflake.position.y + flakeSize / 2).roundToInt()
            )
            snowDrawable?.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()

        driftPath.reset()
        driftPath.moveTo(0f, h)
        driftPath.lineTo(w, h)
        driftPath.lineTo(w, h - context.dpToPx(200))
        driftPath.cubicTo(
            context.dpToPxFloat(238),
            h - context.dpToPx(276),
            context.dpToPxFloat(80),
            h - context.dpToPx(228),
            0f,
            h - context.dpToPx(183)
        )
        driftPath.close()
    }

    private fun addSnowflake() {
        val snowflake = Snowflake(
            PointF(width / 2f + direction * width / 6f + direction * random.nextInt(width / 4), -flakeSize),
            random.nextInt(360)
        )

        val swingSpan = 90 + random.nextInt(20)
        val swingAmpl = 1 + random.nextInt(2)
        val snowSpeed = 3 + random.nextInt(2) * 0.5f
        val speedRotation = 1 + random.nextInt(2)
        snowflakes.add(snowflake)

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 15000
            interpolator = AccelerateDecelerateInterpolator()
            // The animated fraction is ignored, so motion is per frame: y grows 3 or 3.5 px, x
            // sways by sin(y / 90..109) times 1 or 2, rotation 1 or 2 degrees; at 60 fps a 15 s
            // run covers about 2700 px.
            addUpdateListener {
                snowflake.position.x += sin(snowflake.position.y / swingSpan)
                    .toFloat() * swingAmpl
                snowflake.position.y += snowSpeed
                snowflake.rotation += speedRotation
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // cancel() also ends the animation, so during stop() removal is skipped rather
                    // than changing animators mid-iteration.
                    if (!stopped) {
                        snowflakes.remove(snowflake)
                        animators.remove(this@apply)
                    }
                }
            })
            direction = if (direction > 0) -1 else 1
        }
        animator.start()
        animators.add(animator)
    }

    fun stop() {
        stopped = true
        handler.removeCallbacksAndMessages(null)
        animators.forEach { it.cancel() }
        animators.clear()
        snowflakes.clear()
        invalidate()
    }

    fun start() {
        stopped = false
        addSnowflake()

        // Repeats until stop() empties the handler queue; the delay is 1500, 2000 or 2500 ms.
        handler.postDelayed(object : Runnable {
            override fun run() {
                start()
            }
        }, 1500 + 500 * random.nextInt(3).toLong())
    }
}
