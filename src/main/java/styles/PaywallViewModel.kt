package styles

/**
 * View-model factory handed to the editor's style-list mapper (StylesLibraryStateMapper), which
 * only checks that it is present.
 */
class PaywallViewModel
