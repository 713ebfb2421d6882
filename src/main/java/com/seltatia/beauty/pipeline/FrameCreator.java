/*
 * Rebuilds a Pipeline.Frame, a frame paired with its GL texture, from a parcel and supplies typed
 * arrays of it.
 */
package com.seltatia.beauty.pipeline;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.editor.domain.frame.Frame;
import com.seltatia.editor.pipeline.GlTexture;

public final class FrameCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The frame is read first and the texture second, in the order they sit in the parcel.
        // Either comes back null if null was written in its place.
        return new Pipeline.Frame((Frame) parcel.readParcelable(Pipeline.Frame.class.getClassLoader()), (GlTexture) parcel.readParcelable(Pipeline.Frame.class.getClassLoader()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Pipeline.Frame[i];
    }
}
