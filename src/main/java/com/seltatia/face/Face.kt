/*
 * Wraps a single face rectangle so it can travel in a Parcel: writeToParcel stores only faceRect,
 * and reading back goes through CREATOR, a FaceCreator.
 */
package com.seltatia.face

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import creators.FaceCreator

data class Face(@JvmField val faceRect: Rect) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Face> = FaceCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(faceRect, flags)
    }
}
