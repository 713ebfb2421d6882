/*
 * Moshi adapter that turns an ImageState into a flat `name;value;` string and back. toJson always
 * writes sgm and adds nine c_-prefixed crop entries only when a crop is present. fromJson reads
 * the parts in pairs, leaves missing crop fields at -1 and rebuilds the crop only when both
 * viewport sides are positive.
 */
package com.seltatia.infrastructure.serialization.adapter

import com.seltatia.domain.model.ImageCrop
import com.seltatia.domain.model.ImageState

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Serializes an image state as a flat sequence of `key;value;` pairs.
 */
class ImageStateAdapter {

    private fun String.formatEntry(value: Any?) = "$this;${value};"

    @FromJson
    fun fromJson(json: String): ImageState {
        // A value of -1 marks a crop field absent from the string, and sgm falls back to 0.
        var sgm = 0
        var leftOffset = -1
        var topOffset = -1
        var viewportWidth = -1
        var viewportHeight = -1
        var mediaScale = -1f
        var mediaPosX = -1f
        var mediaPosY = -1f
        var width = -1
        var height = -1

        val values = mutableMapOf<String, Float>()
        val parts = json.split(";")
        // The trailing ';' yields an empty last part, which this bound skips, as in the filter
        // adapter.
        for (i in 0..(parts.size - 2) step 2) {
            val name = parts[i]
            val value = parts[i + 1]
            // Integer fields go through toInt, so text such as "1.5" under c_w throws
            // NumberFormatException and the whole parse fails.
            when (name) {
                "sgm" -> sgm = value.toInt()
                "c_m_sc" -> mediaScale = value.toFloat()
                "c_m_pos_x" -> mediaPosX = value.toFloat()
                "c_m_pos_y" -> mediaPosY = value.toFloat()
                "c_w" -> width = value.toInt()
                "c_h" -> height = value.toInt()
                "c_l_off" -> leftOffset = value.toInt()
                "c_t_off" -> topOffset = value.toInt()
                "c_vp_w" -> viewportWidth = value.toInt()
                "c_vp_h" -> viewportHeight = value.toInt()
                else -> values[name] = value.toFloat()
            }
        }

        // A crop exists only when a valid viewport was stored
        val crop = if (viewportHeight > 0 && viewportWidth > 0) {
            ImageCrop(leftOffset, topOffset,
                      viewportWidth, viewportHeight,
                      mediaScale,
                      mediaPosX, mediaPosY,
                      width, height)
        } else null
        // The last two constructor arguments are always 0, since nothing in the string feeds them.
        return ImageState(crop, sgm, 0, 0)
    }

    @ToJson
    fun toJson(imageState: ImageState): String {
        val sb = StringBuilder()
        sb.append("sgm".formatEntry(imageState.sgm))

        // With no crop, only sgm is written, so reading it back leaves the viewport sides at -1
        // and the crop null.
        imageState.crop?.let { crop ->
            sb.append("c_l_off".formatEntry(crop.leftOffset))
            sb.append("c_t_off".formatEntry(crop.topOffset))
            sb.append("c_vp_w".formatEntry(crop.viewportWidth))
            sb.append("c_vp_h".formatEntry(crop.viewportHeight))

            sb.append("c_m_sc".formatEntry(crop.mediaScale))
            sb.append("c_m_pos_x".formatEntry(crop.mediaPosX))
            sb.append("c_m_pos_y".formatEntry(crop.mediaPosY))

            sb.append("c_w".formatEntry(crop.width))
            sb.append("c_h".formatEntry(crop.height))
        }

        return sb.toString()
    }
}
