package androidx.activity;

import com.seltatia.widgets.DoubleTapSeekBar;
import com.seltatia.widgets.FilterSeekBar;

/**
 * Delayed step after a slider's double tap, chosen by kind: 21 lets a DoubleTapSeekBar track
 * touches again, 22 lets a FilterSeekBar take taps again.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                ((DoubleTapSeekBar) target).trackingTouch = true;
                break;
            case 22:
                ((FilterSeekBar) target).tapEnabled = true;
                break;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
