/*
 * Rebuilds a Pipeline.BackgroundReplace from a parcel and makes typed arrays of it for the
 * Parcelable machinery.
 */
package com.seltatia.beauty.pipeline;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.background.PrismaImage;
import com.seltatia.editor.pipeline.GlTexture;

public final class BackgroundReplaceCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The image is read before the texture, so the parcel must hold them in that order. Both
        // reads use the class loader of Pipeline.BackgroundReplace so the nested types can be
        // found.
        return new Pipeline.BackgroundReplace((PrismaImage) parcel.readParcelable(Pipeline.BackgroundReplace.class.getClassLoader()), (GlTexture) parcel.readParcelable(Pipeline.BackgroundReplace.class.getClassLoader()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Pipeline.BackgroundReplace[i];
    }
}
