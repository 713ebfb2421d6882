package app.editor.actions;

/**
 * Editor tool. Callers switch on the ordinal: STYLE 0, HIDDEN 1, then the four tool panels.
 */
public enum ImageMode {
    STYLE,
    HIDDEN,
    ADJUSTMENTS,
    BACKGROUND_REPLACE,
    FRAME,
    INTENSITY
}
