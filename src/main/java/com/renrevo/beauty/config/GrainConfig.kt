/*
 * Data holder for grain texture, variant and intensity, all defaulting to zero.
 */
package com.renrevo.beauty.config

data class GrainConfig(
    var texture: Int = 0,
    var variant: Int = 0,
    var intensity: Float = 0f,
)
