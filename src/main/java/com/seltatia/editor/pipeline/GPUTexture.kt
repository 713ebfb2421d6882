package com.seltatia.editor.pipeline

import android.os.Parcel
import android.os.Parcelable

import com.seltatia.editor.domain.EditorFeature

/**
 * This class represents a texture in the GPU.
 */
data class GPUTexture(
    /**
     * The internal GPU id of the texture
     */
    val id: Int,

    /**
     * The horizontal size of the texture image
     */
    val width: Int,

    /**
     * The vertical size of the texture image
     */
    val height: Int,

    /**
     * The quality of the texture
     */
    val quality: EditorFeature.State.Quality,

    /**
     * Whether the texture has been modified
     */
    val isModified: Boolean = false,

    /**
     * Whether the texture is cached
     */
    val isCached: Boolean = false
) : Parcelable {

    // Textures are equal when id, size and quality match; the flags are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GPUTexture
        if (id != other.id) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return quality == other.quality
    }

    /**
     * Hash uses only id, which equal textures share, so it stays consistent with equals; textures
     * that differ only in size or quality hash alike.
     */
    override fun hashCode() = id.hashCode()

    override fun describeContents() = 0
    /**
     * Write order must match the read order in createFromParcel: id, width, height, quality name,
     * isModified, isCached.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(width)
        out.writeInt(height)
        // Stored by enum name and read back with valueOf, so a renamed constant makes restoring
        // throw.
        out.writeString(quality.name)
        // Booleans travel as 1 or 0 and read back as "not zero".
        out.writeInt(if (isModified) 1 else 0)
        out.writeInt(if (isCached) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GPUTexture> {
            override fun createFromParcel(parcel: Parcel): GPUTexture {
                return GPUTexture(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    EditorFeature.State.Quality.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<GPUTexture?> = arrayOfNulls(size)
        }
    }
}
