/*
 * Maps a styles status to styles, preferring the local style with each id; when the status has no
 * styles, every local style is returned.
 */
package com.seltatia.styles.ui

import com.seltatia.data.local.LocalStyles
import com.seltatia.data.model.Style
import com.seltatia.styles.repository.StylesStatus

object StatusToItemsMapper : io.reactivex.functions.Function<StylesStatus, List<Style>> {
    override fun apply(status: StylesStatus): List<Style> {
        val localStyleMap = LocalStyles.getStyleMap()
        
        return (status.getStyles().takeIf { it.isNotEmpty() }?.map {
            localStyleMap[it.getId()] ?: it
        } ?: localStyleMap.values.toList())
    }
}
