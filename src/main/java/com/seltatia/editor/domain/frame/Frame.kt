package com.seltatia.editor.domain.frame

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import com.seltatia.background.PrismaImage

/**
 * A photo frame of the editor's frame panel: its list preview, the image laid over the photo (none
 * for the "no frame" item) and its catalogue number, which identifies it across reloads.
 */
data class Frame(
    val preview: PrismaImage?,
    val image: PrismaImage?,
    val number: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(preview, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeInt(number)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Frame> = ParcelCreator(6) as Parcelable.Creator<Frame>
    }
}
