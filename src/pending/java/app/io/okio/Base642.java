/*
 * At class load, encodes the standard Base64 alphabet, ending in + and /, to UTF-8 bytes and keeps
 * that array; the URL-safe variant ending in - and _ is also encoded.
 */
package app.io.okio;

import bytes.ByteStrings;

public abstract class Base642 {
  public static final byte[] STANDARD_ALPHABET;

  static {
    Platform platform = Platform.DEFAULT;
    STANDARD_ALPHABET =
        ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
            .data;
    ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
  }
}
