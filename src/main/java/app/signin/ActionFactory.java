/*
 * Builds navigation Intents and dialog fragments for the sign-in flow and hands them to the
 * platform to start or show. An integer kind, fixed when the object is built, decides which screen
 * openFaqOrOnboarding opens and what toString reports. get fulfils Provider with a new
 * DefaultStyle. The static helpers need no instance and share no state.
 */
package app.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.seltatia.auth.SignInActivity;
import com.seltatia.editor.presentation.EditorView;
import com.seltatia.faq.FaqCancellationActivity;
import com.seltatia.faq.FaqInactiveActivity;
import com.seltatia.faq.FaqStylesActivity;
import com.seltatia.faq.feedback.FaqFeedbackSubscriptionActivity;
import com.seltatia.onboarding.ui.OnboardingActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.onboarding.PaywallFragment;
import app.policy.PolicyDialog;
import styles.DefaultStyle;
import javax.inject.Provider;

public final class ActionFactory implements Provider {
    /**
     * Kinds 6 to 9 pick FAQ screens and 26 and 27 have names. Every other value, including 0,
     * takes the default branches.
     */
    public int kind;

    public ActionFactory(int n) {
        this.kind = n;
    }

    /** Kinds outside the listed set fall back to 0. */
    public ActionFactory(int kind, int unused) {
        // The second argument plays no part. Worked through: 7 is in the list and stays 7, but 26
        // is not, so new ActionFactory(26, 0) gets kind 0 and its toString never returns
        // EmptyAction.
        this(kind == 1 || kind == 3 || kind == 5 || kind == 6 || kind == 7 || kind == 8 || kind == 9 || kind == 10 || kind == 11 || kind == 12 || kind == 13 || kind == 15 || kind == 16 || kind == 17 || kind == 18 || kind == 19 || kind == 21 || kind == 22 || kind == 23 || kind == 24 || kind == 25 || kind == 29 ? kind : 0);
    }

    @Override
    public final Object get() {
        // Each call builds a fresh DefaultStyle whatever the kind, so callers never share an
        // instance.
        return new DefaultStyle();
    }

    /**
     * The previous sku goes in the fragment arguments and onCancel goes on a field. setStyle must
     * run before show because a dialog fragment applies its style only when it creates its dialog.
     * The tag lets the manager find this dialog later.
     */
    public final void showSubscriptionCancelDialog(FragmentManager fragmentManager, String skuId, Function0 onCancel) {
        PaywallFragment onboardingFragment = new PaywallFragment();
        Bundle args = new Bundle();
        args.putString("ARGS_PREVIOUS_SKU", skuId);
        onboardingFragment.setArguments(args);
        onboardingFragment.onCloseCallback = onCancel;
        onboardingFragment.setStyle(0, 2131951908);
        onboardingFragment.show(fragmentManager, "SubscriptionOnboardingCancelDialog");
    }

    /**
     * Uses the same order as the cancel dialog: both callbacks are set and the theme applied
     * before show.
     */
    public static void showAskSavePhotoDialog(FragmentManager fragmentManager, Function0 onDismiss, Function1 callback) {
        PolicyDialog deleteDialog = new PolicyDialog();
        deleteDialog.onDismiss = onDismiss;
        deleteDialog.callback = callback;
        deleteDialog.setStyle(0, 2131951908);
        deleteDialog.show(fragmentManager, "AskSavePhotoDialog");
    }

    /**
     * The result comes back to this fragment's onActivityResult under requestCode. requireContext
     * throws if the fragment is not attached.
     */
    public static void startSignInForResult(Fragment fragment, String source, int requestCode) {
        int n = SignInActivity.RESULT_NONE;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intent intent = new Intent(fragment.requireContext(), SignInActivity.class);
        intent.putExtra("EXTRA_SOURCE", source);
        intent.putExtra("EXTRA_IS_EMAIL_ALLOWANCE", true);
        intent.putExtra("EXTRA_FROM_WELCOME", false);
        fragment.startActivityForResult(intent, requestCode);
    }

    public final void openFaqOrOnboarding(Context context) {
        // Kinds 6, 7, 8 and 9 each open one FAQ activity, and any other kind opens
        // OnboardingActivity. Each branch checks the context before it builds an Intent, so a null
        // context throws before anything starts.
        switch (this.kind) {
            case 6: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, FaqCancellationActivity.class);
                context.startActivity(intent);
                break;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, FaqInactiveActivity.class));
                break;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, FaqStylesActivity.class));
                break;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, FaqFeedbackSubscriptionActivity.class));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, OnboardingActivity.class);
                context.startActivity(intent);
            }
        }
    }

    public static void openEditor(FragmentActivity activity, String sourcePhotoPath, Bundle options, String transitionName) {
        // Only transitionName is checked. options is passed to startActivity as the launch options
        // bundle.
        Intrinsics.checkNotNullParameter(transitionName, "transitionName");
        Intent intent = new Intent((Context)activity, EditorView.class);
        intent.putExtra("KEY_BUNDLE_TRANSITION_NAME", transitionName);
        intent.putExtra("KEY_BUNDLE_SOURCE", sourcePhotoPath);
        activity.startActivity(intent, options);
    }

    @Override
    public final String toString() {
        // Only the one-argument constructor can produce kinds 26 and 27, so only its instances
        // return these names.
        switch (this.kind) {
            case 26:
                return "EmptyAction";
            case 27:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }
}
