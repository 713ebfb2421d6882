/*
 * Slider control that ties a title, start value and range to one node field.
 */
package com.renrevo.beauty.custom

data class Slider(
    override val selector: Selector,
    val title: String,
    val default: Float,
    val min: Float,
    val max: Float
) : Control()
