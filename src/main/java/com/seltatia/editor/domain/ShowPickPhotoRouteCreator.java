/*
 * Rebuilds a ShowPickPhoto route from a parcel by passing the one int it reads as the route's only
 * constructor argument. newArray allocates a typed array of the given size.
 */
package com.seltatia.editor.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShowPickPhotoRouteCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new EditorNews.Route.ShowPickPhoto(parcel.readInt());
    }

    @Override
    public final Object[] newArray(int size) {
        return new EditorNews.Route.ShowPickPhoto[size];
    }
}
