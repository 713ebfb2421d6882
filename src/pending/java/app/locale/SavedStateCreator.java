/*
 * Parcelable creator that forwards each Parcel read, with the given class loader or null, to the
 * stored creator, and makes arrays of CameraView.SavedState.
 */
package app.locale;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.cameraview.CameraView;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

    public final CreatorCallbacks creator;

    @Override
    public final Object createFromParcel(Parcel source) {
        return ((com.google.android.cameraview.a_2) creator).a(source, null);
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        return ((com.google.android.cameraview.a_2) creator).a(source, loader);
    }

    @Override
    public final Object[] newArray(int size) {
        ((com.google.android.cameraview.a_2) creator).getClass();
        // The array has the requested length, and its slots start as null.
        return new CameraView.SavedState[size];
    }

    public SavedStateCreator(com.google.android.cameraview.a_2 creator) {
        this.creator = creator;
    }
}
