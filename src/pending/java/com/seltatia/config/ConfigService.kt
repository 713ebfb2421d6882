package com.seltatia.config

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** Names the settings-change event that OnlineProcessingSettings sends on its flow. */
class ConfigService {
    /** [enabled] is the save-original-photos flag, [onlineProcessing] the online-processing flag. */
    data class Config(
        val enabled: Boolean = false,
        val onlineProcessing: Boolean = false,
        val third: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (enabled) 1 else 0)
            dest.writeInt(if (onlineProcessing) 1 else 0)
            dest.writeInt(if (third) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<*> = ParcelCreator(0)
        }
    }
}
