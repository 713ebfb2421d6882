/*
 * Sends clicks on OnboardingFragment views to one of four behaviours, chosen by the action index
 * given at construction: close, a step gated on connectivity, start sign-in, or toggle an option.
 * Each branch reads the fragment's fields at click time, so they must be set before the view can
 * be clicked.
 */
package app.signin;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.lambdas.FunctionReference;
import network.ConnectivityDetector;
import com.seltatia.widgets.notification.NotificationView;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final OnboardingFragment fragment;

    public FragmentClickListener(OnboardingFragment onboardingFragment, int n) {
        this.action = n;
        this.fragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        OnboardingFragment onboardingFragment = this.fragment;
        switch (n) {
            case 0: {
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                Function0 function0 = onboardingFragment.getOnClose();
                // onClose is optional. When it is null the click does nothing.
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                // The step is built first and runs only when the detector reports a connection.
                // Otherwise a NotificationView is shown on the activity and nothing else happens.
                FunctionReference onConnected = new FunctionReference(onboardingFragment, 4);
                ConnectivityDetector connectivityDetector = onboardingFragment.connectivity;
                // If connectivity is still unset, the click throws
                // UninitializedPropertyAccessException instead of treating the device as offline.
                if (connectivityDetector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectivityDetector");
                    throw null;
                }
                if (connectivityDetector.isConnected()) {
                    onConnected.invoke();
                } else {
                    NotificationView.Companion.show(onboardingFragment.requireActivity(), new NotificationView.ViewConfig(2131231072, 2131886580, 2131886568, 1300L));
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                // The fragment's onActivityResult uses request code 453 to tell this sign-in
                // result apart. The source string travels as EXTRA_SOURCE.
                ActionFactory.startSignInForResult(onboardingFragment, "onboarding", 453);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                SignInViews binding = onboardingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View selectable = (LinearLayout) binding.getOptionLayout();
                // Each click flips the selected state, so a second click brings back the original
                // look.
                selectable.setSelected(!selectable.isSelected());
                return;
            }
        }
    }
}
