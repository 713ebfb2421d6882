/*
 * Holds one style model entry: three required strings read from the JSON keys type, model_type and
 * model_url, passed between Android components as a Parcelable.
 */
package com.seltatia.library.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryStyleModel(
    @Json(name = "type") val type: String,
    @Json(name = "model_type") val modelType: String,
    @Json(name = "model_url") val modelUrl: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(modelType)
        parcel.writeString(modelUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryStyleModel> = object : Parcelable.Creator<LibraryStyleModel> {
            // Each !! throws if the parcel yields a null string at that position.
            override fun createFromParcel(parcel: Parcel) =
                LibraryStyleModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<LibraryStyleModel>(size)
        }
    }
}
