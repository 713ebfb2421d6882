package app.animation;

import android.animation.AnimatorListenerAdapter;

/** Animator listener whose callbacks do nothing until a subclass overrides them; kind tells the subclass's variant. */
public abstract class BaseAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;

    public BaseAnimatorListener(int kind) {
        this.kind = kind;
    }
}
