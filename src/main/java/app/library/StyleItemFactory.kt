/*
 * Holds five services that are given once and passes them into every StyleItem it creates. Each
 * call adds the per-cell data: the style, the daily flag, three callbacks and the source and
 * request keys.
 */
package app.library

import app.library.sync.LibraryRepository
import app.parcel.OnlineProcessingSettings
import app.styles.sharing.StyleModelChecker
import app.subscription.SubscriptionManager
import com.seltatia.library.model.LibraryStyle
import images.DataStore

/** Builds the library's style cells, all sharing one image loader and the same services. */
class StyleItemFactory(
    private val imageLoader: DataStore,
    private val stylesGateway: LibraryRepository,
    private val styleModelsGateway: StyleModelChecker,
    private val subscriptionService: SubscriptionManager,
    private val configService: OnlineProcessingSettings
) {
    fun create(
        style: LibraryStyle,
        isDaily: Boolean,
        onChangeState: (StyleItem, Boolean, String) -> Unit,
        onAction: (() -> Unit) -> Unit,
        onNavigate: () -> Unit,
        sourceId: String = "library",
        requestKey: String
    ): StyleItem = StyleItem(
        style, isDaily, imageLoader, stylesGateway, styleModelsGateway, subscriptionService, configService,
        onChangeState, onAction, onNavigate, sourceId, requestKey
    )
}
