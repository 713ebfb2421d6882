/*
 * Suspending editor-view extension that dispatches the cache-clearing action to beautyMaster.
 */
package app.editor.actions2

import app.beauty2.BeautyActions
import com.seltatia.editor.presentation.EditorView

suspend fun EditorView.beautyApplyCoroutine() {
    beauty.beautyMaster.dispatch(BeautyActions.clearCacheAction)
}
