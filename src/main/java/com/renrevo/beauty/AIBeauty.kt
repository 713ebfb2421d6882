/*
 * Loads the native library on first use of the class, then prepares the native engine. Every
 * shader in the bundle is loaded, the portrait model is registered with fixed 768 by 768 shapes,
 * and init runs last.
 */
package com.renrevo.beauty

import com.renrevo.beauty.bundle.ModelBundle
import com.renrevo.beauty.config.TNetModel

internal class AIBeauty {
    var nativeHandle = 0L

    fun initialize(bundle: ModelBundle, cachePath: String, styleDelegate: StyleDelegate) {
        bundle.shaders.forEach { (name, data) ->
            loadShader(name, data)
        }

        registerModel(nativeHandle, TNetModel().apply {
            `in` = longArrayOf(1, 3, 768, 768)
            out = longArrayOf(1, 1, 768, 768)
            // A bundle without a portrait model throws here, before init runs.
            net = bundle.models["portrait"] ?: throw RuntimeException("no model 'portrait' in the bundle")
            name = "portrait"
            requiresFP32 = true
        })

        init(nativeHandle, cachePath, styleDelegate)
    }

    companion object {
        init {
            System.loadLibrary("beauty-prisma")
        }
    }
}
