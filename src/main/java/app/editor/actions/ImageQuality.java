/*
 * Two-value enum: NORMAL has ordinal 0 and HIGH has ordinal 1.
 */
package app.editor.actions;

public enum ImageQuality {
    NORMAL,
    HIGH
}
