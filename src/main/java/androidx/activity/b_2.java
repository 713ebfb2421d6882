/*
 * Copies a platform BackEvent into four final fields, reading them through the a_2 accessors, and
 * renders them as text for logging.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 {
    /**
     * Fields hold touch x, touch y, progress and swipe edge, in that order; they are set once in
     * the constructor and never change.
     */
    public final float a;
    public final float b;
    public final float c;
    public final int d;

    public b_2(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        a_2 accessor = a_2.a;
        float touchX = accessor.d(backEvent);
        float touchY = accessor.e(backEvent);
        float progress = accessor.b(backEvent);
        int swipeEdge = accessor.c(backEvent);
        this.a = touchX;
        this.b = touchY;
        this.c = progress;
        this.d = swipeEdge;
    }

    @Override
    public final String toString() {
        // Output shape, for example BackEventCompat{touchX=1.0, touchY=2.0, progress=0.5,
        // swipeEdge=0}.
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(this.a);
        sb.append(", touchY=");
        sb.append(this.b);
        sb.append(", progress=");
        sb.append(this.c);
        sb.append(", swipeEdge=");
        sb.append(this.d);
        sb.append("}");
        return sb.toString();
    }
}
