/*
 * A standalone Route that writes the placeholder int 1 and discards it when recreated. Its parent
 * is Route, not ShowPurchase, so it is a separate type from EditorNews.Route.ShowPurchase.HD.
 */
package com.seltatia.editor.domain

import android.os.Parcel
import android.os.Parcelable

class `EditorNews$Route$ShowPurchase$HD` : EditorNews.Route() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<`EditorNews$Route$ShowPurchase$HD`> {
        override fun createFromParcel(parcel: Parcel) = `EditorNews$Route$ShowPurchase$HD`().also {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<`EditorNews$Route$ShowPurchase$HD`?> = arrayOfNulls(size)
    }
}
