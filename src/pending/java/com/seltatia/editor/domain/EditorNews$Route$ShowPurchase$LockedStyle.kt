/*
 * A standalone Route carrying a StyleSelection, parcelled by delegating to StyleSelection's own
 * writeToParcel and CREATOR. It extends Route directly, so it is distinct from
 * EditorNews.Route.ShowPurchase.LockedStyle and fails is ShowPurchase checks.
 */
package com.seltatia.editor.domain

import android.os.Parcel
import android.os.Parcelable

class `EditorNews$Route$ShowPurchase$LockedStyle`(
    val selection: StyleSelection,
) : EditorNews.Route() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        selection.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<`EditorNews$Route$ShowPurchase$LockedStyle`> {
        override fun createFromParcel(parcel: Parcel) = `EditorNews$Route$ShowPurchase$LockedStyle`(StyleSelection.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<`EditorNews$Route$ShowPurchase$LockedStyle`?> = arrayOfNulls(size)
    }
}
