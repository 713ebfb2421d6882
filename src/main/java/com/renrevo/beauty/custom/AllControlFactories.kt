/*
 * Registry from control type name to factory; only "slider" is registered.
 */
package com.renrevo.beauty.custom

object AllControlFactories {
    val factories: Map<String, SliderFactory> = mapOf(
        "slider" to SliderFactory(),
    )
}
