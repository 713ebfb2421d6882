package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation code (1..8) of a JPEG stream. Returns 0 (undefined) when the stream
 * has no readable EXIF data.
 */
public final class JpegOrientationReader {
    private final InputStream stream;

    public JpegOrientationReader(InputStream stream) {
        this.stream = stream;
    }

    public int readOrientation() {
        try {
            return new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }
}
