/*
 * Parcelable holder of one string value: writeToParcel writes just that string and ignores flags,
 * while CREATOR, built from ParcelCreator, does the reading back.
 */
package com.seltatia.subscription.promo

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class Promo(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Promo> = ParcelCreator(15) as Parcelable.Creator<Promo>
    }
}
