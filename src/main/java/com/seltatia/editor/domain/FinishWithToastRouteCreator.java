/*
 * Rebuilds a FinishWithToast route from a parcel. The single string it reads, which may be null,
 * becomes the route's only constructor argument, and newArray allocates a typed array.
 */
package com.seltatia.editor.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class FinishWithToastRouteCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new EditorNews.Route.FinishWithToast(parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new EditorNews.Route.FinishWithToast[size];
    }
}
