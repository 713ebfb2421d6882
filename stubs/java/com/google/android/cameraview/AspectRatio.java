package com.google.android.cameraview;

/** Stand-in for the camera view library's aspect ratio (not served by the registries here): x to y. */
public final class AspectRatio {
    public final int x;
    public final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }
}
