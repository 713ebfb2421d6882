/*
 * Handles clicks on the sign-in screen, with the index given at construction picking the action.
 * Index 0 goes back. Indexes 1 to 5 hand a SignInClickHandler, built with the index minus one, to
 * the activity's runWhenConnected. Any other index toggles rightColumn's selected state and
 * launches the rememberMe coroutine.
 */
package app.signin;

import android.view.View;

import com.seltatia.auth.SignInActivity;


import launcher.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * For example, index 3 yields SignInClickHandler(activity, 2); negative values and values
     * above 5 take the default branch.
     */
    public final int index;
    public final SignInActivity activity;

    public ClickHandler(SignInActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SignInActivity target;
        int index;
        switch (index = this.index) {
            case 0:
                target = this.activity;
                int resultNone = SignInActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                this.activity.onBackPressed();
                return;
            case 1:
                target = this.activity;
                resultNone = SignInActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // The handler is not run here; runWhenConnected receives it and decides when it
                // runs.
                this.activity.runWhenConnected(new SignInClickHandler(this.activity, 0));
                return;
            case 2:
                target = this.activity;
                resultNone = SignInActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                this.activity.runWhenConnected(new SignInClickHandler(this.activity, 1));
                return;
            case 3:
                target = this.activity;
                resultNone = SignInActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                this.activity.runWhenConnected(new SignInClickHandler(this.activity, 2));
                return;
            case 4:
                target = this.activity;
                resultNone = SignInActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                this.activity.runWhenConnected(new SignInClickHandler(this.activity, 3));
                return;
            case 5:
                target = this.activity;
                resultNone = SignInActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                this.activity.runWhenConnected(new SignInClickHandler(this.activity, 4));
                return;
            default:
                target = this.activity;
                resultNone = SignInActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                SignInBinding binding = this.activity.binding;
                // Throws when the activity's binding has not been set yet; the throw null after it
                // only closes the branch for the compiler, since the call never returns.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // Flips the selected flag before the coroutine is launched: selected becomes
                    // unselected and the other way round.
                    binding.rightColumn.setSelected(!binding.rightColumn.isSelected());
                    // The lambda passes the launcher's scope and completion, together with the
                    // activity, to rememberMe.
                    CoroutineLauncher.launch(this.activity, null, (scope, completion) -> RememberMeCoroutineKt.rememberMe(scope, this.activity, completion), 3);
                }
        }
        return;
    }
}
