package com.seltatia.editor.pipeline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * A GL texture by id and size. The uuid tells apart two textures that reuse one id; -1 means none.
 */
@Parcelize
data class GlTexture(
    val uuid: UUID,
    val id: Int,
    val width: Int,
    val height: Int
) : Parcelable {
    constructor() : this(UUID.randomUUID(), -1, 0, 0)
    constructor(id: Int, width: Int, height: Int) : this(UUID.randomUUID(), id, width, height)
}
