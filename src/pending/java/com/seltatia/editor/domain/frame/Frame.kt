package com.seltatia.editor.domain.frame

import android.os.Parcel
import android.os.Parcelable
import com.seltatia.background.PrismaImage

/**
 * A photo frame of the editor: the overlay image, its list preview and the frame number (the number is what
 * style artworks recommend and what selection compares).
 */
data class Frame(
    val image: PrismaImage?,
    val preview: PrismaImage?,
    val number: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(image, flags)
        out.writeParcelable(preview, flags)
        out.writeInt(number)
    }

    companion object CREATOR : Parcelable.Creator<Frame> {
        override fun createFromParcel(parcel: Parcel): Frame = Frame(
            parcel.readParcelable(PrismaImage::class.java.classLoader),
            parcel.readParcelable(PrismaImage::class.java.classLoader),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<Frame?> = arrayOfNulls(size)
    }
}
