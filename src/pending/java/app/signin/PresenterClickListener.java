/*
 * Forwards a click to InflatedSignInView: action 0 runs onFirstAction and any other value runs
 * onSecondAction. Both callbacks are invoked without a null check, so the presenter must have been
 * built with non-null ones.
 */
package app.signin;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PresenterClickListener implements View.OnClickListener {
    public final int action;
    public final InflatedSignInView presenter;

    public PresenterClickListener(InflatedSignInView inflatedSignInView, int n) {
        this.action = n;
        this.presenter = inflatedSignInView;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        InflatedSignInView inflatedSignInView = this.presenter;
        switch (n) {
            case 0: {
                Intrinsics.checkNotNullParameter(inflatedSignInView, "this$0");
                inflatedSignInView.onFirstAction.invoke();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(inflatedSignInView, "this$0");
                inflatedSignInView.onSecondAction.invoke();
                return;
            }
        }
    }
}
