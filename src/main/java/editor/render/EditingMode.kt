package editor.render

/** What a gesture on the editor renderer acts on: the image itself, or the replacement background. */
enum class EditingMode {
    GENERAL,
    BG_REPLACEMENT
}
