/*
 * Each call recomputes the size by passing owner.Q() and a dp value to DensityUtils.toPixels, so
 * nothing is cached between calls. Types 0 to 10 each have their own dp value. toInt drops any
 * fraction, and the Int is returned boxed as Any?.
 */
package app.onboarding

import app.callbacks.AnimationEndCallback
import app.util.DensityUtils
import kotlin.jvm.internal.Lambda

// Resolves one of a fixed set of dp sizes, chosen by dimensionType, to whole pixels
class DimensionProvider(val owner: PaywallFragment, val dimensionType: Int) : Lambda<Any?>(0), AnimationEndCallback {

    override operator fun invoke(): Any? {
        val wrapper = owner
        val type = dimensionType
        // Any type outside 0 to 10, such as -1 or 11, falls to the else branch and gets 18 dp. For
        // example, type 3 asks for 16 dp, and a pixel result of 42.75 becomes 42.
        return when (type) {
            0 -> DensityUtils.toPixels(wrapper.Q(), 8).toInt()
            1 -> DensityUtils.toPixels(wrapper.Q(), 64).toInt()
            2 -> DensityUtils.toPixels(wrapper.Q(), 28).toInt()
            3 -> DensityUtils.toPixels(wrapper.Q(), 16).toInt()
            4 -> DensityUtils.toPixels(wrapper.Q(), 52).toInt()
            5 -> DensityUtils.toPixels(wrapper.Q(), 14).toInt()
            6 -> DensityUtils.toPixels(wrapper.Q(), 0).toInt()
            7 -> DensityUtils.toPixels(wrapper.Q(), 128).toInt()
            8 -> DensityUtils.toPixels(wrapper.Q(), 36).toInt()
            9 -> DensityUtils.toPixels(wrapper.Q(), 20).toInt()
            10 -> DensityUtils.toPixels(wrapper.Q(), 56).toInt()
            else -> DensityUtils.toPixels(wrapper.Q(), 18).toInt()
        }
    }
}
