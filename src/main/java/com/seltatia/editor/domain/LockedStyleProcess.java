/*
 * Pairs a library style with an input GPU texture as a value object that can travel through a
 * Parcel. writeToParcel writes the style first and the texture second. Creator.createFromParcel
 * reads them back in that same order, so the two methods must change together. equals, hashCode
 * and toString all cover both fields.
 */
package com.seltatia.editor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltatia.editor.pipeline.GPUTexture;
import com.seltatia.library.model.LibraryStyle;

import kotlin.jvm.internal.Intrinsics;

public final class LockedStyleProcess implements Parcelable {
    public static final Parcelable.Creator<LockedStyleProcess> CREATOR = new Creator();
    private final GPUTexture inputTexture;
    private final LibraryStyle style;

    public static final class Creator implements Parcelable.Creator<LockedStyleProcess> {
        @Override
        public final LockedStyleProcess createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The read order (style, then texture) must match the write order in writeToParcel, or
            // the fields would be decoded from the wrong bytes.
            return new LockedStyleProcess(LibraryStyle.CREATOR.createFromParcel(parcel), GPUTexture.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final LockedStyleProcess[] newArray(int i) {
            return new LockedStyleProcess[i];
        }
    }

    public LockedStyleProcess(LibraryStyle libraryStyle, GPUTexture gpuTexture) {
        Intrinsics.checkNotNullParameter(libraryStyle, "style");
        Intrinsics.checkNotNullParameter(gpuTexture, "inputTexture");
        this.style = libraryStyle;
        this.inputTexture = gpuTexture;
    }

    public final LibraryStyle getStyle() {
        return this.style;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LockedStyleProcess) && Intrinsics.areEqual(this.style, ((LockedStyleProcess) obj).style) && Intrinsics.areEqual(this.inputTexture, ((LockedStyleProcess) obj).inputTexture);
        }
        return true;
    }

    @Override
    public int hashCode() {
        LibraryStyle libraryStyle = this.style;
        int i = 0;
        // The hash is style hash times 31 plus texture hash; for example, 2 and 5 give 67. The
        // null branches yield 0, although the constructor rejects nulls.
        int hashCode = (libraryStyle != null ? libraryStyle.hashCode() : 0) * 31;
        GPUTexture gpuTexture = this.inputTexture;
        if (gpuTexture != null) {
            i = gpuTexture.hashCode();
        }
        return hashCode + i;
    }

    public final GPUTexture getInputTexture() {
        return this.inputTexture;
    }

    @Override
    public String toString() {
        return "LockedStyleProcess(style=" + this.style + ", inputTexture=" + this.inputTexture + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Flags of 0 are passed down whatever value of i the caller supplies.
        this.style.writeToParcel(parcel, 0);
        this.inputTexture.writeToParcel(parcel, 0);
    }
}
