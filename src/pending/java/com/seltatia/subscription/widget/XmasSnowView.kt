/*
 * Scatters a fixed set of rotated snowflake icons over the view. setupStatic places six flakes and
 * then requests one redraw. Each flake starts just above the top edge on alternating sides of the
 * centre and is advanced along a swaying fall by a given step count. onDraw paints the drawable at
 * each flake's position and angle. setupStatic has to run after layout, since the start position
 * depends on the width.
 */
package com.seltatia.subscription.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.renrevo.R

import java.util.Random

import kotlin.math.roundToInt
import kotlin.math.sin

import snow.Snowflake

import utils.dpToPx
import utils.dpToPxInt

class XmasSnowView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : View(context, attr) {

    private val random = Random()
    private val snowflakes: MutableList<Snowflake> = mutableListOf()
    private val animators = mutableListOf<ValueAnimator>()
    private val flakeSize = context.dpToPx(21)
    private val handler = Handler(Looper.getMainLooper())
    private val snowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_snow_21dp)
    /**
     * Flips between 1 and -1 after each flake, so flakes alternate right and left of centre.
     */
    private var direction = 1
    private val path = Path()

    private fun addFlake(num: Int) {
        // With width 600 and direction 1, x lands in 400..549; with -1 it lands in 51..200.
        // random.nextInt throws unless width / 4 is positive, so width must be at least 4.
        val start = Snowflake(
            PointF(
                width / 2f + direction * width / 6f + direction * random.nextInt(width / 4),
                -flakeSize
            ), random.nextInt(360)
        )
        val distanceBetweenSwaps = random.nextInt(20) + 90
        val a = random.nextInt(2) + 1
        val velocity = 3 + random.nextInt(2) * 0.5f
        val velocityAngle = random.nextInt(2) + 1f
        snowflakes.add(start)
        // advance the flake num steps along its swaying fall
        (0..num).forEach {
            start.center.x += (a * sin(start.center.y / distanceBetweenSwaps))
            start.center.y += velocity
            start.rotation += velocityAngle
        }
        direction = if (direction > 0) -1 else 1
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        snowflakes.forEach { shape ->
            with(canvas) {
                save()
                // Rotates about the flake centre, so the square bounds below stay centred while
                // the icon spins; restore undoes it before the next flake.
                rotate(
                    shape.rotation,
                    shape.center.x,
                    shape.center.y
                )
                snowDrawable?.setBounds(
                    (shape.center.x - flakeSize / 2).roundToInt(),
                    (shape.center.y - flakeSize / 2).roundToInt(),
                    (shape.center.x + flakeSize / 2).roundToInt(),
                    (shape.center.y + flakeSize / 2).roundToInt(),
                )
                snowDrawable?.draw(canvas)
                restore()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        path.apply {
            reset()
            moveTo(0f, height)
            lineTo(width, height)
            lineTo(width, height - context.dpToPxInt(200))
            cubicTo(context.dpToPx(238), height - context.dpToPxInt(276), context.dpToPx(80), height - context.dpToPxInt(228), 0f, height - context.dpToPxInt(183))
            close()
        }
    }

    fun setupStatic() {
        addFlake(100)
        addFlake(50)
        addFlake(200)
        addFlake(150)
        addFlake(250)
        addFlake(230)
        invalidate()
    }

}
