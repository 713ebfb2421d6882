package app.editor

import com.seltatia.editor.pipeline.GlTexture
import app.beauty2.TextureActions

internal suspend fun TextureLoader.releaseTexture(textureEntry: Map.Entry<*, GlTexture>) {
    // Only the texture's id is used, sent with 0; the map key is ignored.
    beauty.beautyMaster.execute(
        TextureActions(
            textureEntry.value.id,
            0
        )
    )
}
