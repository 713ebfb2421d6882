package app.beauty2

import com.renrevo.beauty.AIBeauty

/**
 * Owner of the native beauty engine instance; configs are applied to its native handle (see
 * DispatchLambda kind 0).
 */
class BeautyThread internal constructor(internal val beauty: AIBeauty)
