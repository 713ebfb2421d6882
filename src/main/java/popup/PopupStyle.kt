package popup

/** How a popup's close button behaves along its expand/collapse transition (see PopupView). */
enum class PopupStyle {
    DEFAULT,
    DISMISS_AFTER_WATCHABLE,
    DISMISSIBLE_TWO_BUTTONS,
    DISMISS_AFTER_COLLAPSE,
}
