/*
 * An EditorStateFlow that carries one GlTexture reference; the constructor stores it without a
 * null check.
 */
package app.editor.actions;

import com.seltatia.editor.pipeline.GlTexture;

public final class TextureResult extends EditorStateFlow {
    public final GlTexture texture;

    public TextureResult(GlTexture texture) {
        this.texture = texture;
    }
}
