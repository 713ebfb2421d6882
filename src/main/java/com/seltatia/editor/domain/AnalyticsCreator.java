/*
 * Rebuilds EditorFeature.State.Analytics from a parcel by reading two count-prefixed collections
 * between plain values, in a fixed order that must match how the parcel was written.
 */
package com.seltatia.editor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class AnalyticsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        int readInt = parcel.readInt();
        // The count sizes the list up front. A negative count makes the ArrayList constructor
        // throw IllegalArgumentException, and a count of 0 yields an empty list.
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
            arrayList.add(parcel.readParcelable(EditorFeature.State.Analytics.class.getClassLoader()));
        }
        String readString = parcel.readString();
        boolean marked = false;
        // Booleans travel as ints, and any non-zero value reads as true.
        if (parcel.readInt() != 0) {
            marked = true;
        }
        int readInt2 = parcel.readInt();
        // A LinkedHashSet keeps the written order and stores a repeated string once, so a count of
        // 3 over a, b, a leaves a set of size 2.
        LinkedHashSet linkedHashSet = new LinkedHashSet(readInt2);
        for (int i2 = 0; i2 != readInt2; i2++) {
            linkedHashSet.add(parcel.readString());
        }
        // The final int and string are read inside the constructor call, after the set, in
        // argument order.
        return new EditorFeature.State.Analytics(arrayList, readString, marked, linkedHashSet, parcel.readInt(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EditorFeature.State.Analytics[i];
    }
}
