/*
 * Defines the editing steps that can be applied to an image (background replacement, style,
 * numeric adjustments and frame) as a sealed Parcelable hierarchy, plus a State that carries at
 * most one of each. Each subclass writes its fields to a Parcel in a fixed order, and its CREATOR
 * reads them back in that same order. State does not use writeParcelable for its parts. It calls
 * each part's writeToParcel and CREATOR.createFromParcel directly, so any change to a subclass's
 * field order also changes the layout of State parcels.
 */
package com.seltatia.beauty.pipeline

import android.os.Parcel
import android.os.Parcelable
import app.editor.actions.StyleIntensity
import com.seltatia.background.PrismaImage
import com.seltatia.editor.pipeline.GlTexture
import com.seltatia.library.model.LibraryStyle

sealed class Pipeline : Parcelable {
    
    data class BackgroundReplace(
        val image: PrismaImage,
        val texture: GlTexture
    ) : Pipeline() {
        /**
         * Returns 0 because no field is written as a file descriptor; the other subclasses do the
         * same.
         */
        override fun describeContents() = 0
        
        /**
         * Writes image and then texture, and createFromParcel reads them in that order; swapping
         * either side misreads the parcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(image, flags)
            out.writeParcelable(texture, flags)
        }
        
        companion object CREATOR : Parcelable.Creator<BackgroundReplace> {
            override fun createFromParcel(parcel: Parcel): BackgroundReplace {
                // Uses the readParcelable overload that takes a Class, which exists on Android API
                // 33 and later; the !! turns a null entry into a NullPointerException instead of a
                // half-built step.
                return BackgroundReplace(
                    parcel.readParcelable(PrismaImage::class.java.classLoader, PrismaImage::class.java)!!,
                    parcel.readParcelable(GlTexture::class.java.classLoader, GlTexture::class.java)!!
                )
            }

            /**
             * Required by Parcelable.Creator for building typed arrays; it returns a null-filled
             * array of the requested size.
             */
            override fun newArray(size: Int): Array<BackgroundReplace?> = arrayOfNulls(size)
        }
    }
    
    data class Style(
        val style: LibraryStyle,
        val intensity: Float = 1f,
        val maskMode: StyleIntensity = StyleIntensity.NONE,
        val location: String = ""
    ) : Pipeline() {
        override fun describeContents() = 0
        
        /**
         * The mask mode is written by its enum constant name rather than its ordinal, so renaming
         * a StyleIntensity constant breaks reading parcels written before the rename.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(style, flags)
            out.writeFloat(intensity)
            out.writeString(maskMode.name)
            out.writeString(location)
        }
        
        companion object CREATOR : Parcelable.Creator<Style> {
            override fun createFromParcel(parcel: Parcel): Style {
                return Style(
                    parcel.readParcelable(LibraryStyle::class.java.classLoader, LibraryStyle::class.java)!!,
                    parcel.readFloat(),
                    StyleIntensity.valueOf(parcel.readString() ?: StyleIntensity.NONE.name),
                    parcel.readString() ?: ""
                )
            }

            override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)
        }
    }
    
    data class Adjustments(
        val exposure: Float?,
        val contrast: Float?,
        val saturation: Float?,
        val sharpen: Float?,
        val temperature: Float?,
        val tint: Float?,
        val highlights: Float?,
        val shadows: Float?,
        val vibrance: Float?
    ) : Pipeline() {
        override fun describeContents() = 0
        
        // Each value is preceded by a presence flag: 0 for null, 1 followed by the value
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (exposure == null) { out.writeInt(0) } else { out.writeInt(1); out.writeFloat(exposure) }
            if (contrast == null) { out.writeInt(0) } else { out.writeInt(1); out.writeFloat(contrast) }
            if (saturation == null) { out.writeInt(0) } else { out.writeInt(1); out.writeFloat(saturation) }
            if (sharpen == null) { out.writeInt(0) } else { out.writeInt(1); out.writeFloat(sharpen) }
            if (temperature == null) { out.writeInt(0) } else { out.writeInt(1); out.writeFloat(temperature) }
            if (tint == null) { out.writeInt(0) } else { out.writeInt(1); out.writeFloat(tint) }
            if (highlights == null) { out.writeInt(0) } else { out.writeInt(1); out.writeFloat(highlights) }
            if (shadows == null) { out.writeInt(0) } else { out.writeInt(1); out.writeFloat(shadows) }
            if (vibrance == null) { out.writeInt(0) } else { out.writeInt(1); out.writeFloat(vibrance) }
        }
        
        companion object CREATOR : Parcelable.Creator<Adjustments> {
            override fun createFromParcel(parcel: Parcel): Adjustments {
                // Kotlin evaluates constructor arguments left to right, so each flag and float
                // pair is read in declaration order. For example, exposure null and contrast 0.5
                // are written as 0, 1, 0.5 and read back as null, 0.5.
                return Adjustments(
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<Adjustments?> = arrayOfNulls(size)
        }
    }
    
    /**
     * The nested class shares its name with the domain Frame type, so that type is always written
     * fully qualified inside this class.
     */
    data class Frame(
        val frame: com.seltatia.editor.domain.frame.Frame,
        val texture: GlTexture
    ) : Pipeline() {
        override fun describeContents() = 0
        
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The frame is written before the texture, and the CREATOR below reads them in that
            // same order.
            out.writeParcelable(frame, flags)
            out.writeParcelable(texture, flags)
        }
        
        companion object CREATOR : Parcelable.Creator<Frame> {
            override fun createFromParcel(parcel: Parcel): Frame {
                return Frame(
                    parcel.readParcelable(com.seltatia.editor.domain.frame.Frame::class.java.classLoader, com.seltatia.editor.domain.frame.Frame::class.java)!!,
                    parcel.readParcelable(GlTexture::class.java.classLoader, GlTexture::class.java)!!
                )
            }

            override fun newArray(size: Int): Array<Frame?> = arrayOfNulls(size)
        }
    }
    
    /**
     * All parts default to null, so State() is an empty pipeline that writes just four zero flags.
     */
    data class State(
        val backgroundReplace: BackgroundReplace? = null,
        val style: Style? = null,
        val adjustments: Adjustments? = null,
        val frame: Frame? = null
    ) : Pipeline() {
        override fun describeContents() = 0
        
        // Each part is preceded by a presence flag: 0 for null, 1 followed by its contents
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Because parts are written inline without a class name, the reader knows each part's
            // type only by its position; the four blocks must stay in this order.
            if (backgroundReplace == null) { out.writeInt(0) } else { out.writeInt(1); backgroundReplace.writeToParcel(out, flags) }
            if (style == null) { out.writeInt(0) } else { out.writeInt(1); style.writeToParcel(out, flags) }
            if (adjustments == null) { out.writeInt(0) } else { out.writeInt(1); adjustments.writeToParcel(out, flags) }
            if (frame == null) { out.writeInt(0) } else { out.writeInt(1); frame.writeToParcel(out, flags) }
        }
        
        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Reads the same four flags in the same order and calls each part's CREATOR
                // directly, so its bytes are consumed right after its flag.
                return State(
                    if (parcel.readInt() != 0) BackgroundReplace.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Style.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Adjustments.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Frame.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }
}
