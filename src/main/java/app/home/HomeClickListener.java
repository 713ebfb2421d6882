/*
 * Dispatches the home screen's clicks by type: 0 opens settings, 1 shows the promo dialog, 2
 * accepts the current legal version, and any other value completes a downloaded app update. Case 2
 * stores the remote legal version, starts a background consent status check, then fades the legal
 * card out with a HomeAnimatorListener attached. UpdateDownloadListener builds this listener with
 * type 3 for its snackbar action, so that click reaches the default branch.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.settings.ui.SettingsActivity;

import app.ui.onboarding.DreamsPromoDialogFragment;

import app.signin.DialogHelper;

import app.home.HomeAnimatorListener;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.starter.callbacks.ConsentManager;
import consent.ConsentService;
import app.starter.callbacks.StatusCallable;

import databinding.ActivityHomeBinding;

import legal.LegalGateway;
import legal.LegalGatewayImpl;

import androidx.core.app.ActivityOptionsCompat;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    // selects which of the home screen click actions this listener performs
    public final int type;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int i) {
        this.type = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                int i2 = SettingsActivity.defaultMode;
                // makeBasic supplies an options bundle that specifies no transition of its own.
                homeActivity.startActivity(new Intent(homeActivity, SettingsActivity.class), ActivityOptionsCompat.makeBasic().toBundle());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                FragmentManager c = homeActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(c, "getSupportFragmentManager(...)");
                DialogFragment dialogFragment = new DreamsPromoDialogFragment();
                // The style is set before show so the dialog is created with it. The tag passed to
                // show names the fragment in the manager.
                dialogFragment.setStyle(0, 2131951908);
                dialogFragment.show(c, "DreamsPromoDialogFragment");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                LegalGateway legalGateway = homeActivity.legalGateway;
                // legalGateway and consentService are late-initialised on the activity. A click
                // before either is set throws instead of skipping the legal steps.
                if (legalGateway == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("legalGateway");
                    throw null;
                }
                String string = FirebaseRemoteConfig.getInstance().getString("legal_version_android");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ((LegalGatewayImpl) legalGateway).preferences.putString("PREF_LEGAL_VERSION", string);
                ConsentService consentService = homeActivity.consentService;
                if (consentService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentService");
                    throw null;
                }
                // The consent status is read again on the io scheduler and reported on the main thread.
                // The empty subscribe ignores the outcome, so success or failure leaves no trace here.
                StatusCallable consentCallable = new StatusCallable((ConsentManager) consentService, 0);
                Completable callableCompletable = Completable.fromCallable(consentCallable);
                callableCompletable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> { }, error -> { });
                ActivityHomeBinding binding = homeActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CardView cardView = (CardView) binding.vLegalView;
                Intrinsics.checkNotNullExpressionValue(cardView, "vLegalView");
                // The listener gets the activity and type 11 and receives the fade's animation
                // events.
                HomeAnimatorListener animatorListener = new HomeAnimatorListener(homeActivity, 11);
                AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
                // View.animate returns the card's shared animator, so the start delay is set to 0
                // explicitly to clear any delay left from an earlier animation. The card ends at
                // alpha 0 after 200 ms.
                cardView.animate().alpha(0.0f).setStartDelay(0L).setDuration(200L).setListener(animatorListener).setInterpolator(accelerateDecelerateInterpolator).start();
                return;
            default:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Reached for every type other than 0, 1 and 2, including the 3 used by the update
                // snackbar.
                homeActivity.getUpdateManager().completeUpdate();
                return;
        }
    }
}
