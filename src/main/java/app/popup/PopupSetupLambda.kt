/*
 * Setup for a PopupView that runs once: it stores the controller and both callbacks, then shows
 * the popup with that controller.
 */
package app.popup

import com.seltatia.widgets.popup.PopupView

suspend fun PopupView.setup(
    controller: PopupContent,
    onDismiss: (Boolean) -> Unit,
    onStateChanged: (Boolean) -> Unit,
) {
    // The popup is set up only once.
    if (isSetUp) return
    // The flag is set before anything else, so a repeated call returns early even while
    // showAfterSetup is still suspended.
    isSetUp = true
    this.controller = controller
    onDismissed = onDismiss
    this.onStateChanged = onStateChanged
    showAfterSetup(controller = controller)
}
