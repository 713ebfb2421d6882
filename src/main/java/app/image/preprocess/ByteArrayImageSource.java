/*
 * Wraps encoded image bytes for decodeSampled, which casts the field back to byte[].
 */
package app.image.preprocess;

import java.io.Serializable;

import app.coroutine.BaseImageSource;

public final class ByteArrayImageSource extends BaseImageSource {
   public final Serializable bytes;

   public ByteArrayImageSource(byte[] bytes) {
      this.bytes = bytes;
   }
}
