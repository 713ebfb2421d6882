package app.beauty2;

/**
 * Pixel format of a buffer.
 */
public enum PixelFormat {
    /**
     * Single-channel alpha-only pixel layout.
     */
    ALPHA,
    /**
     * 4-channel RGBA pixel layout.
     */
    RGBA;

    /**
     * Constant order fixes ordinal(): ALPHA is 0, RGBA is 1.
     */
    PixelFormat() {
    }
}
