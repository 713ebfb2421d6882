/*
 * Wraps a Uri as a PrismaImage. Its path is the Uri's string form, Glide loads it as a Drawable,
 * and parceling stores only the Uri, which Creator reads back.
 */
package com.seltatia.background

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

data class UriImage(val uri: Uri) : PrismaImage() {

    override val path: String
        get() = uri.toString()

    override fun load(rm: RequestManager): RequestBuilder<Drawable> {
        return rm.`as`(Drawable::class.java).load(uri)
    }

    /**
     * The Uri is the only value written, so createFromParcel must read exactly one parcelable to
     * stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UriImage> {
        override fun createFromParcel(parcel: Parcel): UriImage {
            return UriImage(parcel.readParcelable(UriImage::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<UriImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val PATH_PREFIX = "uri://"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<UriImage> = Creator()
    }
}
