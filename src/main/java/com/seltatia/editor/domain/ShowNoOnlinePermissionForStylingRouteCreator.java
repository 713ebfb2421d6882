/*
 * Rebuilds a ShowNoOnlinePermissionForStyling route by having StyleSelection.CREATOR read the
 * nested selection straight from the same parcel, with nothing read before it. newArray allocates
 * a typed array of the requested size.
 */
package com.seltatia.editor.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShowNoOnlinePermissionForStylingRouteCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new EditorNews.Route.ShowNoOnlinePermissionForStyling(StyleSelection.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int size) {
        return new EditorNews.Route.ShowNoOnlinePermissionForStyling[size];
    }
}
