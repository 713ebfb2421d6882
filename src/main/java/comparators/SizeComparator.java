package comparators;

import android.hardware.Camera;

import java.util.Comparator;

/** Orders camera sizes from the smallest to the largest, by width and then by height. */
public final class SizeComparator implements Comparator<Camera.Size> {
    public final int kind;

    public SizeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        return a.width != b.width ? Integer.compare(a.width, b.width) : Integer.compare(a.height, b.height);
    }
}
