package app.editor

import com.seltatia.editor.pipeline.GlTexture

internal suspend fun TextureLoader.releaseTexture(textureEntry: Map.Entry<*, GlTexture>) {
    // Only the texture is used; the map key is ignored.
    beauty.releaseTexture(textureEntry.value)
}
