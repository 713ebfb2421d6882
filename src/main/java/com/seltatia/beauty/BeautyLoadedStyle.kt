/*
 * Pairs a style id with its loaded model; Moshi serializes both under same-named JSON keys.
 */
package com.seltatia.beauty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ml.Model as LoadedModel

@JsonClass(generateAdapter = true)
data class BeautyLoadedStyle(@Json(name = "styleId") val styleId: String, @Json(name = "loadedModel") val loadedModel: LoadedModel)
