package app.editor.actions;

/**
 * Mask mode of the applied style: on the whole image, on the foreground only, or on the background only.
 */
public enum StyleIntensity {
    NONE,
    FOREGROUND,
    BACKGROUND
}
