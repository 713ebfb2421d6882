/*
 * Defines the events an image editor reports, as one sealed hierarchy: status markers with no
 * data, results carrying an exported File or a Throwable, navigation Routes, and Confirmation
 * answers. Route subtypes are both Serializable and Parcelable, so they can be put into a Bundle
 * or Intent. Each Route writes either its payload (an Int, a String or a StyleSelection) or a
 * single placeholder int, and its CREATOR reads the same values back in the same order.
 * ExportedWithRoute pairs an exported file with the Route that should follow it.
 */
package com.seltatia.editor.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.io.Serializable

/**
 * Being sealed, a when over EditorNews can be exhaustive, so adding a subclass turns such whens
 * into compile errors until the new case is handled.
 */
sealed class EditorNews {
    /**
     * These are plain classes rather than objects and none overrides equals, so two Idle instances
     * are never equal; consumers must test with is, not ==.
     */
    class Idle : EditorNews()
    class Loading : EditorNews()
    class Ready : EditorNews()
    class Failed : EditorNews()
    /**
     * Carries only the written file; the variant that also names a follow-up Route is
     * ExportedWithRoute.
     */
    class Exported(
        val exportedImage: File,
    ) : EditorNews()

    class Dismissed : EditorNews()
    class Saved : EditorNews()
    class Shared : EditorNews()
    class Done : EditorNews()
    class Pending : EditorNews()
    class ProcessingStarted : EditorNews()
    class ProcessingFinished : EditorNews()
    class Reset : EditorNews()
    class Stopped : EditorNews()
    class SaveDenied : EditorNews()
    /**
     * The cause is nullable, so a handler must cope with an Error that has no Throwable.
     */
    class Error(
        val error: Throwable?,
    ) : EditorNews()

    /**
     * Each concrete subclass supplies a companion named CREATOR, which Android looks up when
     * unparcelling; a new Route without one cannot be read back from a Parcel.
     */
    sealed class Route : EditorNews(), Serializable, Parcelable {

        class ShowLibrary : Route() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                // Writes a placeholder 1 with no meaning of its own; createFromParcel reads and
                // discards it, and dropping only one side would shift every value read after it
                // from the same Parcel.
                out.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<ShowLibrary> {
                /**
                 * The instance is built first, and also then consumes the placeholder int so the
                 * read position matches what writeToParcel wrote.
                 */
                override fun createFromParcel(parcel: Parcel) = ShowLibrary().also { parcel.readInt() }

                override fun newArray(size: Int): Array<ShowLibrary?> = arrayOfNulls(size)
            }
        }

        class ShowPickPhoto(
            val value: Int,
        ) : Route() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                out.writeInt(value)
            }

            companion object CREATOR : Parcelable.Creator<ShowPickPhoto> {
                override fun createFromParcel(parcel: Parcel) = ShowPickPhoto(parcel.readInt())

                override fun newArray(size: Int): Array<ShowPickPhoto?> = arrayOfNulls(size)
            }
        }

        class ShowAskSavePhoto : Route() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                out.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<ShowAskSavePhoto> {
                override fun createFromParcel(parcel: Parcel) = ShowAskSavePhoto().also { parcel.readInt() }

                override fun newArray(size: Int): Array<ShowAskSavePhoto?> = arrayOfNulls(size)
            }
        }

        class ShowPaywallAfterSaving : Route() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                out.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<ShowPaywallAfterSaving> {
                override fun createFromParcel(parcel: Parcel) = ShowPaywallAfterSaving().also { parcel.readInt() }

                override fun newArray(size: Int): Array<ShowPaywallAfterSaving?> = arrayOfNulls(size)
            }
        }

        class ShowNoOnlinePermissionForStyling(
            val selection: StyleSelection,
        ) : Route() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                selection.writeToParcel(out, flags)
            }

            companion object CREATOR : Parcelable.Creator<ShowNoOnlinePermissionForStyling> {
                override fun createFromParcel(parcel: Parcel) = ShowNoOnlinePermissionForStyling(StyleSelection.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<ShowNoOnlinePermissionForStyling?> = arrayOfNulls(size)
            }
        }

        class ShowNoOnlinePermissionForHD : Route() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                out.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<ShowNoOnlinePermissionForHD> {
                override fun createFromParcel(parcel: Parcel) = ShowNoOnlinePermissionForHD().also { parcel.readInt() }

                override fun newArray(size: Int): Array<ShowNoOnlinePermissionForHD?> = arrayOfNulls(size)
            }
        }

        class ShowAppRate : Route() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                out.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<ShowAppRate> {
                override fun createFromParcel(parcel: Parcel) = ShowAppRate().also { parcel.readInt() }

                override fun newArray(size: Int): Array<ShowAppRate?> = arrayOfNulls(size)
            }
        }

        class FinishWithToast(
            val message: String,
        ) : Route() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                out.writeString(message)
            }

            companion object CREATOR : Parcelable.Creator<FinishWithToast> {
                override fun createFromParcel(parcel: Parcel) = FinishWithToast(parcel.readString()!!)

                override fun newArray(size: Int): Array<FinishWithToast?> = arrayOfNulls(size)
            }
        }

        /** Paywall routes: auto, HD and a locked style. */
        sealed class ShowPurchase : Route() {
            /**
             * Auto, HD and LockedStyle share the ShowPurchase parent, so an is ShowPurchase check
             * matches all three.
             */
            class Auto : ShowPurchase() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<Auto> {
                    override fun createFromParcel(parcel: Parcel) = Auto().also {
                        parcel.readInt()
                    }

                    override fun newArray(size: Int): Array<Auto?> = arrayOfNulls(size)
                }
            }

            class HD : ShowPurchase() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    out.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<HD> {
                    override fun createFromParcel(parcel: Parcel) = HD().also {
                        parcel.readInt()
                    }

                    override fun newArray(size: Int): Array<HD?> = arrayOfNulls(size)
                }
            }

            /**
             * Parcels exactly like ShowNoOnlinePermissionForStyling, but as a ShowPurchase it
             * lands in the paywall branch of a when.
             */
            class LockedStyle(
                val selection: StyleSelection,
            ) : ShowPurchase() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    out: Parcel,
                    flags: Int,
                ) {
                    selection.writeToParcel(out, flags)
                }

                companion object CREATOR : Parcelable.Creator<LockedStyle> {
                    override fun createFromParcel(parcel: Parcel) = LockedStyle(StyleSelection.CREATOR.createFromParcel(parcel))

                    override fun newArray(size: Int): Array<LockedStyle?> = arrayOfNulls(size)
                }
            }
        }

        class Finish : Route() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                out.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<Finish> {
                override fun createFromParcel(parcel: Parcel) = Finish().also { parcel.readInt() }

                override fun newArray(size: Int): Array<Finish?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike Route, this class is neither Parcelable nor Serializable, so it cannot go into a
     * Bundle as a whole; only its additionalRoute can.
     */
    class ExportedWithRoute(
        val exportedImage: File,
        val flag: Boolean,
        val additionalRoute: Route,
    ) : EditorNews()

    /**
     * Answers are grouped under their own sealed parent, so a when over Confirmation needs only
     * these three branches.
     */
    sealed class Confirmation : EditorNews() {
        class Accept : Confirmation()
        class Decline : Confirmation()
        class Dismiss : Confirmation()
    }
}
