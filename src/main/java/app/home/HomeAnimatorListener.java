package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.seltatia.main.home.HomeActivity;

/** Animation callbacks of the home screen; kind 11 hides the legal card once it has faded out. */
public final class HomeAnimatorListener extends AnimatorListenerAdapter {
    public final HomeActivity activity;
    public final int kind;

    public HomeAnimatorListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 11 && activity.binding != null) {
            ((View) activity.binding.vLegalView).setVisibility(View.GONE);
        }
    }
}
