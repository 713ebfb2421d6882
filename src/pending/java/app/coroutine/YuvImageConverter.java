/*
 * Turns an ImageFrame into a byte buffer, choosing the path by format. A bitmap frame (-1) is
 * converted from ARGB, YV12 is re-laid out as a Y plane plus interleaved chroma, and format 17
 * returns the frame's own buffer. Unhandled formats throw ImageFormatException with code 13. New
 * buffers are direct and written with absolute puts, so their position stays 0.
 */
package app.coroutine;

import android.graphics.Bitmap;
import common.LibraryMapper;
import errors.ImageFormatException;
import image.ImageFrame;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class YuvImageConverter {
    public static ByteBuffer toYuvBuffer(ImageFrame imageFrame) {
        try {
            int format = imageFrame.format;
            int index = 0;
            if (format != -1) {
                if (format != 17) {
                    if (format == 35) {
                        LibraryMapper.checkNotNull(null);
                        throw null;
                    }
                    if (format != 842094169) {
                        throw new ImageFormatException("Unsupported image format", 13);
                    }
                    // YV12: copy the Y plane, then interleave the V and U planes.
                    ByteBuffer source = imageFrame.byteBuffer;
                    LibraryMapper.checkNotNull(source);
                    ((Buffer) source).rewind();
                    int limit = source.limit();
                    // The buffer is read as six equal parts: four of Y and one per chroma plane.
                    // For 640x480, limit 460800 gives chromaSize 76800 and lumaSize 307200. Bytes
                    // of limit past six parts stay unwritten.
                    int chromaSize = limit / 6;
                    ByteBuffer result = ByteBuffer.allocateDirect(limit);
                    int position = 0;
                    int lumaSize;
                    while (true) {
                        lumaSize = chromaSize * 4;
                        if (position >= lumaSize) {
                            break;
                        }
                        result.put(position, source.get(position));
                        position++;
                    }
                    for (; index < chromaSize + chromaSize; index++) {
                        // An even index reads the first chroma plane and an odd index the second,
                        // both at offset index/2. Index 0 reads lumaSize, 1 reads
                        // lumaSize+chromaSize, and 2 reads lumaSize+1.
                        int planeStart = index % 2 * chromaSize + lumaSize;
                        result.put(lumaSize + index, source.get(index / 2 + planeStart));
                    }
                    return result;
                }
                ByteBuffer source = imageFrame.byteBuffer;
                LibraryMapper.checkNotNull(source);
                return source;
            }
            // Bitmap: convert the ARGB pixels to a Y plane followed by interleaved V and U.
            Bitmap original = imageFrame.bitmap;
            LibraryMapper.checkNotNull(original);
            // Hardware bitmaps do not allow pixel reads, so they are first copied to ARGB_8888.
            Bitmap bitmap = original.getConfig() == Bitmap.Config.HARDWARE ? original.copy(Bitmap.Config.ARGB_8888, original.isMutable()) : original;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int chromaIndex = width * height;
            int[] pixels = new int[chromaIndex];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int halfHeight = (int) Math.ceil(height / 2.0);
            // Holds w*h luma bytes plus a V/U pair per sampled pixel; for 5x3 that is 15 + 2*2*3 =
            // 27 bytes, which the loop fills exactly.
            ByteBuffer buffer = ByteBuffer.allocateDirect((halfHeight + halfHeight) * (int) Math.ceil(width / 2.0) + chromaIndex);
            int pixelIndex = 0;
            int lumaIndex = 0;
            for (int row = 0; row < height; row++) {
                int column = 0;
                while (column < width) {
                    int pixel = pixels[pixelIndex];
                    int red = pixel >> 16 & 0xff;
                    int green = pixel >> 8 & 0xff;
                    int blue = pixel & 0xff;
                    // These are integer BT.601 coefficients; white gives Y 235 and U = V = 128,
                    // and all results stay within 16..240.
                    int u = (blue * 112 + (red * -38 - green * 74) + 128 >> 8) + 128;
                    int v = (red * 112 - green * 94 - blue * 18 + 128 >> 8) + 128;
                    int nextLumaIndex = lumaIndex + 1;
                    buffer.put(lumaIndex, (byte) Math.min(255, (blue * 25 + (green * 129 + red * 66) + 128 >> 8) + 16));
                    // On even rows pixelIndex has the same parity as column, so chroma comes,
                    // unaveraged, from the top-left pixel of each 2x2 block, written V then U.
                    if (row % 2 == 0 && pixelIndex % 2 == 0) {
                        int uIndex = chromaIndex + 1;
                        buffer.put(chromaIndex, (byte) Math.min(255, v));
                        chromaIndex += 2;
                        buffer.put(uIndex, (byte) Math.min(255, u));
                    }
                    pixelIndex++;
                    column++;
                    lumaIndex = nextLumaIndex;
                }
            }
            return buffer;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
