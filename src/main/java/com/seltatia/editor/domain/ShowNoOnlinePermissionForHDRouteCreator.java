/*
 * Rebuilds a ShowNoOnlinePermissionForHD route from a parcel. It reads one int only to consume it,
 * because the route has no fields to fill, and newArray allocates a typed array of the given size.
 */
package com.seltatia.editor.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShowNoOnlinePermissionForHDRouteCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.readInt();
        return new EditorNews.Route.ShowNoOnlinePermissionForHD();
    }

    @Override
    public final Object[] newArray(int size) {
        return new EditorNews.Route.ShowNoOnlinePermissionForHD[size];
    }
}
