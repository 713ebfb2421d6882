/*
 * Field-less request subtype of RequestBuilder, identified only by its class.
 */
package app.editor.actions;

public final class StartRequest extends RequestBuilder {
}
