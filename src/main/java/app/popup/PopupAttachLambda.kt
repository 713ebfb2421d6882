/*
 * Suspending extension that binds a content controller to this PopupView through bindContent.
 */
package app.popup

import com.seltatia.widgets.popup.PopupView

suspend fun PopupView.attach(controller: PopupContent) {
    bindContent(controller)
}
