/*
 * Base type for effect controls; each exposes the Selector it targets.
 */
package com.renrevo.beauty.custom

abstract class Control {
    abstract val selector: Selector
}
