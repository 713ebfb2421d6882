package com.seltatia.editor.pipeline

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * A GL texture of the editor pipeline: the GL id and its size. The uuid tells apart two textures that reuse one
 * GL id; the no-argument texture (id 0) stands for "no texture".
 */
data class GlTexture(
    val uuid: UUID = UUID.randomUUID(),
    val id: Int = 0,
    val width: Int = 0,
    val height: Int = 0
) : Parcelable {
    constructor(id: Int, width: Int, height: Int) : this(UUID.randomUUID(), id, width, height)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(uuid)
        out.writeInt(id)
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<GlTexture> {
        override fun createFromParcel(parcel: Parcel): GlTexture =
            GlTexture(parcel.readSerializable() as UUID, parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<GlTexture?> = arrayOfNulls(size)
    }
}
