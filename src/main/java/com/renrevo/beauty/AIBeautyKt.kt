/*
 * Declares the JNI entry points of the beauty engine. Most take the native handle as thiz;
 * loadShader does not. They resolve only once a library providing them is loaded, as AIBeauty's
 * companion does.
 */
package com.renrevo.beauty

import com.renrevo.beauty.config.BeautyConfig
import com.renrevo.beauty.config.TNetModel
import com.renrevo.beauty.custom.LoadedTexture

internal external fun nativeConstructor(): Long

internal external fun init(thiz: Long, cachePath: String, styleDelegate: StyleDelegate)

internal external fun destroy(thiz: Long)

internal external fun setOrigin(thiz: Long, texID: Int)

internal external fun clearCache(thiz: Long)

internal external fun beauty(thiz: Long): LoadedTexture

internal external fun release(thiz: Long)

internal external fun setConfig(thiz: Long, config: BeautyConfig)

internal external fun hasForeground(thiz: Long): Boolean

internal external fun releaseTexture(thiz: Long, tex: LoadedTexture)

internal external fun loadShader(name: String, shader: ByteArray)

internal external fun registerModel(thiz: Long, model: TNetModel)
