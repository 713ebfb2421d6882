/*
 * Rebuilds a Pipeline.State, whose four parts may each be absent, by handing each present part to
 * that part's own creator.
 */
package com.seltatia.beauty.pipeline;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class StateCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each part is preceded by an int flag, where 0 means null. The parts are read in the
        // order background replace, style, adjustments, frame, so flags 1,0,0,1 give a state with
        // only a background replace and a frame.
        return new Pipeline.State(parcel.readInt() == 0 ? null : Pipeline.BackgroundReplace.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Pipeline.Style.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Pipeline.Adjustments.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? Pipeline.Frame.CREATOR.createFromParcel(parcel) : null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Pipeline.State[i];
    }
}
