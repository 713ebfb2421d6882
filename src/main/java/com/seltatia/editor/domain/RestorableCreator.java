/*
 * Rebuilds EditorFeature.State.Restorable by reading a string, then a full Pipeline.State through
 * its own creator, then two more strings.
 */
package com.seltatia.editor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.beauty.pipeline.Pipeline;

public final class RestorableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        // The nested state is read inline from the same parcel, so it must sit between the first
        // string and the last two. Reading it out of order would shift every later field.
        Parcelable.Creator<Pipeline.State> stateCreator = Pipeline.State.CREATOR;
        return new EditorFeature.State.Restorable(readString, stateCreator.createFromParcel(parcel), parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EditorFeature.State.Restorable[i];
    }
}
