package app.editor.actions2

import app.editor.actions.SaveAction
import app.editor.actions.SettingsRequest
import com.seltatia.editor.domain.EditorNews
import com.seltatia.editor.presentation.EditorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Type codes: 0 saves the current image, 1 requests settings, 2 launches the paywall on Main, and
 * any other value opens the HD paywall.
 */
class EditorViewAction(
    private val view: EditorView,
    private val type: Int,
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                val image = view.hasStoragePermission()
                view.sendWish(SaveAction(image, false))
            }
            1 -> {
                val request = SettingsRequest()
                view.sendWish(request)
            }
            2 -> view.launch(Dispatchers.Main) { view.router.accept(EditorNews.Route.ShowPurchase.Auto()) }
            else -> view.router.accept(EditorNews.Route.ShowPurchase.HD())
        }
    }
}
