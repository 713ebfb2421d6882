package Z3

import app.editor.actions.WishToActionMapper
import app.flow2.ConnectorScope
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.domain.EditorRouter
import editor.style.StylesLibraryStateMapper

/**
 * What the editor screen connects on create: UI events become wishes for the feature, feature
 * states become view states, and news goes to the router. The binder collects every connection.
 */
class EditorBindings(
    val uiEventToWish: WishToActionMapper,
    val feature: EditorFeature,
    val binder: ConnectorScope,
    val stateToViewState: StylesLibraryStateMapper,
    val router: EditorRouter
)
