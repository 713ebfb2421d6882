/*
 * Parcelable record of a chosen library style, with its daily-style flag and its source and
 * location strings. Its shared CREATOR comes from ParcelCreator.
 */
package com.seltatia.editor.domain

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ParcelCreator

import com.seltatia.library.model.LibraryStyle

data class StyleSelection(
    val style: LibraryStyle,
    val isDailyStyle: Boolean,
    val source: String,
    val location: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        style.writeToParcel(parcel, flags)
        // The Boolean is stored as an int, 1 for true and 0 for false, between the style data and
        // the two strings.
        parcel.writeInt(if (this.isDailyStyle) 1 else 0)
        parcel.writeString(source)
        parcel.writeString(location)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleSelection> = ParcelCreator(5) as Parcelable.Creator<StyleSelection>
    }
}
