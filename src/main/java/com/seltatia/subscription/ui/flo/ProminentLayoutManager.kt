package com.seltatia.subscription.ui.flo

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import dimens.DensityUtils
import kotlin.math.abs
import kotlin.math.max

class ProminentLayoutManager(
    context: Context
) : LinearLayoutManager(context, HORIZONTAL, false) {

    // Range factor, relative to half of the width
    val rangeFactor: Float = 1.5f

    // How much the items shrink with distance from the center, 1.0f being full size
    val shrinkFactor: Float = .32f

    val activationDistance: Int =
        DensityUtils.dpToPx(context, 72).toInt()

    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int {
        // Widens the range by 1 / (1 - 0.32); for example, a width of 1000 gives 1471.
        return (width / (1 - shrinkFactor)).roundToInt()
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Children that are new or rebound after layout need their scale and offset reapplied.
        updateChildTransforms()
    }

    fun updateChildTransforms() {
        val ctrX = width / 2f
        // Width 1000 gives a center of 500 and a maxDistance of 750; anything farther is treated
        // as 750.
        val maxDistance = ctrX * rangeFactor
        var carry = 0f

        for (i in 0 until childCount) {
            val c = getChildAt(i)!!
            val childCtrX = (c.right + c.left) / 2f
            val dst = abs(childCtrX - ctrX)

            // Only children within 72 dp of the center are marked activated.
            c.isActivated = dst < activationDistance

            var s = dst / maxDistance
            if (s > 1) s = 1f
            // Value within 0.84 ... 1.0, 1.0 represents center position
            val scale = 1f - shrinkFactor * s
            // The raw scale can reach 0.68 at full distance, but the clamp keeps it at 0.84 or
            // more.
            c.scaleX = max(scale, 0.84F)
            c.scaleY = max(scale, 0.84F)

            // Translate the view to more or less overlap with cards closer to the center
            val direction = if (childCtrX > ctrX) -1 else 1
            // Right-side children move left and left-side children move right, by half the width
            // lost to scaling; width 200 at scale 0.9 gives 10 px.
            val translate = (1 - max(scale, 0.84F)) * direction * c.width / 2f

            // A rightward shift needs a previous child to push, so the first child never carries.
            val shouldCarry = translate > 0f && i >= 1

            // Translate by this and potentially previous carry
            c.translationX = carry + translate

            if (shouldCarry) {
                // Shift the previous view along by twice this translation
                val p = getChildAt(i - 1)!!
                p.translationX = p.translationX + 2f * translate
                carry = 0f
            } else if (translate < 0f) {
                // Or we need to carry this translation by double on next loop iteration
                carry = 2f * translate
            } else {
                carry = 0f
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val returnValue = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) {
            updateChildTransforms()
        }
        return returnValue
    }
}
