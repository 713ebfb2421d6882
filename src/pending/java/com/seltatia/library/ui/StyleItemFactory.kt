/*
 * Creates StyleItem instances, supplying the injected loader, gateway, subscription service and
 * experiments. Callers then provide only the style, listener and placement.
 */
package com.seltatia.library.ui

import Do00O.lO00I.Do00O.O0IQD

import com.seltatia.experimentation.Experiments
import com.seltatia.subscription.state.SubscriptionService
import com.seltatia.library.model.LibraryStyle
import com.seltatia.styles.storage.StylesGateway

import javax.inject.Inject

class StyleItemFactory @Inject constructor(
    private val imageLoader: O0IQD,
    private val stylesGateway: StylesGateway,
    private val subscriptionService: SubscriptionService,
    private val experiments: Experiments
) {

    /**
     * A null source becomes "library". styleLocation has no default, so callers must always supply
     * it.
     */
    fun createStyleItem(
        style: LibraryStyle,
        standard: Boolean,
        changeStateListener: (styleItem: StyleItem, pressed: Boolean, collectionName: String) -> Unit,
        source: String? = null,
        styleLocation: String
    ) = StyleItem(imageLoader, style, changeStateListener, subscriptionService, stylesGateway, experiments, standard, source ?: "library", styleLocation)
}
