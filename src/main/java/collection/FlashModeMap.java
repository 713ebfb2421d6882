package collection;

import android.util.SparseArray;

/** The platform's flash mode names by the controller's flash mode ints. */
public final class FlashModeMap extends SparseArray<String> {
}
