package app.coroutine;

/**
 * Base of the editor tool states (style, adjustments, background, frame, intensity, empty). The
 * editor screen compares a new tool with the previous one by class.
 */
public abstract class EditorState {
}
