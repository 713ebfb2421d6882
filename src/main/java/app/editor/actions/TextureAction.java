/*
 * An ImageAction that carries one GlTexture reference; the constructor stores it without a null
 * check.
 */
package app.editor.actions;

import com.seltatia.editor.pipeline.GlTexture;

public final class TextureAction extends ImageAction {
    public final GlTexture texture;

    public TextureAction(GlTexture texture) {
        this.texture = texture;
    }
}
