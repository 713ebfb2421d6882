package app.editor.actions2

import com.seltatia.editor.presentation.EditorView
import styles.StyleItem
import editor.render.ItemSelectionCallback

class ItemSelectionFilter(
    private val editorViewRef: EditorView,
) : ItemSelectionCallback {

    override fun isItemSelectable(position: Int): Boolean {
        // -1 is always selectable. Any other position must index into the adapter items.
        if (position == -1) return true
        val item = editorViewRef.stylesDecorator.adapter.items[position]
        // Position 0, non-style items, daily styles, a subscription, or a free style each permit
        // selection.
        return position == 0 || item !is StyleItem || item.isDaily || editorViewRef.bindings.stateToViewStateMapper.subscriptionService.isPremium() || !item.style.paid
    }
}
