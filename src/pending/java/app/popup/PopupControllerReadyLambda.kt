package app.popup

import com.seltatia.widgets.popup.PopupView

/**
 * Getter that reads the content of the current controller, if one is set, and returns Unit.
 */
val PopupView.awaitController: Unit
    get() {
        val currentController = controller
        if (currentController != null) {
            currentController.content
        }
    }
