package editor.render

/** Decides whether the item at a list position may be selected. */
fun interface ItemSelectionCallback {
    fun isItemSelectable(position: Int): Boolean
}
