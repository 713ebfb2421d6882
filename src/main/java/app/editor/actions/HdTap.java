/*
 * Abstract style event subtype that declares no members of its own.
 */
package app.editor.actions;

public abstract class HdTap extends StyleEvent {
}
