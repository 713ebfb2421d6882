/*
 * Tool state without fields, reached through INSTANCE where a tool needs no values.
 */
package app.editor.actions2;

import app.coroutine.EditorState;

/**
 * Stateless singleton tool state.
 */
public final class EmptyState extends EditorState {
    public static final EmptyState INSTANCE = new EmptyState();
}
