/*
 * Holds the paywall-after-saving settings and writes them to a Parcel field by field. The three
 * strings go in as they are, since writeString takes null, while the nullable Boolean and the
 * three slots each need a marker int first.
 */
package com.seltatia.experimentation

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** The paywall-after-saving config with its three shown slots; read back by ParcelCreator(8). */
data class PaywallAfterSavingModel(
    val disable: Boolean?,
    val variant: String?,
    val yearlyProductID: String?,
    val monthlyProductID: String?,
    val firstShown: PaywallAfterSavingShownModel?,
    val secondShown: PaywallAfterSavingShownModel?,
    val thirdShown: PaywallAfterSavingShownModel?) : Parcelable {

    override fun describeContents(): Int = 0

    /** Same order as CREATOR reads: presence int for disable and for each slot. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (disable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A non-null false is written as 1 then 0, and a null as a lone 0, so a reader can
            // tell all three cases apart.
            out.writeInt(if (disable) 1 else 0)
        }
        out.writeString(variant)
        out.writeString(yearlyProductID)
        out.writeString(monthlyProductID)
        for (shown in listOf(firstShown, secondShown, thirdShown)) {
            if (shown == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The slot is written inline by its own writeToParcel, with no class name, so the
                // reader must already know the slot type.
                shown.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaywallAfterSavingModel> = ParcelCreator(8) as Parcelable.Creator<PaywallAfterSavingModel>
    }
}
