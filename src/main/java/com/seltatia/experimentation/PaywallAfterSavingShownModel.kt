/*
 * Carries four optional values, a disable flag and three strings, that Moshi reads from and writes
 * to JSON through the generated adapter and that Android can pass in a Parcel. Every field is
 * nullable, so a key missing from the JSON leaves its field null.
 */
package com.seltatia.experimentation

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.parcel.ParcelCreator

@JsonClass(generateAdapter = true)
data class PaywallAfterSavingShownModel(

    @Json(name = "disable")
    val disable: Boolean?,

    @Json(name = "paywallType")
    val paywallType: String?,

    @Json(name = "discountYearlyProductID")
    val discountYearlyProductID: String?,

    @Json(name = "discountMonthlyProductID")
    val discountMonthlyProductID: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Boolean can't be written directly, so a presence marker goes first (0 for
        // null, 1 for present), then the value only when present; a reader must take the marker,
        // the value if the marker is 1, then the three strings in this order.
        if (disable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (disable) 1 else 0)
        }
        out.writeString(paywallType)
        out.writeString(discountYearlyProductID)
        out.writeString(discountMonthlyProductID)
    }

    companion object {
        /**
         * Android looks up this static field by name to recreate instances, and what it reads has
         * to match the order writeToParcel writes.
         */
        @JvmField val CREATOR: Parcelable.Creator<PaywallAfterSavingShownModel> = ParcelCreator(9) as Parcelable.Creator<PaywallAfterSavingShownModel>
    }
}
