/*
 * Routes data to one of two receivers by kind. Kind 0 casts the receiver to PaywallViewModel and
 * the data to a LibraryStyle list; any other kind casts them to ConnectionHandler and Boolean.
 */
package app.styles.sharing

import app.faq.ui.ConnectionHandler
import com.seltatia.library.model.LibraryStyle

private class CallbackAdapter(
    private val kind: Int,
    private val receiver: Any
) {

    suspend operator fun invoke(data: Any, any: Any?) {

        when (kind) {

            0 -> {

                // PaywallViewModel
                (receiver as PaywallViewModel).removeNotFavoriteModels(
                    data as List<LibraryStyle>
                )
            }

            else -> {

                // ConnectionHandler
                (receiver as ConnectionHandler).onConnectionChange(
                    data as Boolean
                )
            }
        }
    }
}
