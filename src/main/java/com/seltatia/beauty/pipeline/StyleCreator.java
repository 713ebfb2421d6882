/*
 * Rebuilds a Pipeline.Style from a parcel by reading a library style, a float, an intensity and a
 * string, in that order.
 */
package com.seltatia.beauty.pipeline;

import app.editor.actions.StyleIntensity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.library.model.LibraryStyle;

public final class StyleCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The intensity travels as its enum constant name, and StyleIntensity.valueOf throws if
        // that string is null or names no constant.
        return new Pipeline.Style((LibraryStyle) parcel.readParcelable(Pipeline.Style.class.getClassLoader()), parcel.readFloat(), StyleIntensity.valueOf(parcel.readString()), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Pipeline.Style[i];
    }
}
