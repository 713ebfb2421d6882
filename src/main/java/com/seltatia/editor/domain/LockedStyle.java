/*
 * Immutable value pairing a LibraryStyle with the GPUTexture it is applied to, so both can travel
 * together through a Parcel. writeToParcel writes the style and then the texture, and CREATOR
 * reads them back in that same order, so the two sequences must stay aligned. Equality compares
 * both fields with null-safe checks.
 */
package com.seltatia.editor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltatia.editor.pipeline.GPUTexture;
import com.seltatia.library.model.LibraryStyle;

public final class LockedStyle implements Parcelable {

    /**
     * Rebuilds the pair by letting each component's own CREATOR consume its section of the parcel,
     * style first.
     */
    public static final Creator<LockedStyle> CREATOR = new Creator<LockedStyle>() {
        @Override
        public LockedStyle createFromParcel(Parcel in) {
            return new LockedStyle(
                    LibraryStyle.CREATOR.createFromParcel(in),
                    GPUTexture.CREATOR.createFromParcel(in)
            );
        }

        @Override
        public LockedStyle[] newArray(int size) {
            return new LockedStyle[size];
        }
    };

    private final LibraryStyle style;
    private final GPUTexture inputTexture;

    public LockedStyle(LibraryStyle style, GPUTexture inputTexture) {
        this.style = style;
        this.inputTexture = inputTexture;
    }

    public final GPUTexture getInputTexture() {
        return this.inputTexture;
    }

    public final LibraryStyle getStyle() {
        return this.style;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LockedStyle)) return false;
            LockedStyle other = (LockedStyle) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.style, other.style) || !kotlin.jvm.internal.Intrinsics.areEqual(this.inputTexture, other.inputTexture))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences both fields directly, so a LockedStyle built with a null style or texture
        // throws here and in writeToParcel.
        return this.style.hashCode() * 31 + this.inputTexture.hashCode();
    }

    @Override
    public String toString() {
        return "LockedStyle(style=" + this.style + ", inputTexture=" + this.inputTexture + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        this.style.writeToParcel(out, flags);
        this.inputTexture.writeToParcel(out, flags);
    }
}
