package creators;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatia.face.Face;

/**
 * Parcel creator of Face: reads back the face rectangle that Face.writeToParcel writes.
 */
public final class FaceCreator implements Parcelable.Creator<Face> {
    @Override
    public Face createFromParcel(Parcel parcel) {
        Rect faceRect = parcel.readParcelable(Rect.class.getClassLoader());
        return new Face(faceRect);
    }

    @Override
    public Face[] newArray(int size) {
        return new Face[size];
    }
}
