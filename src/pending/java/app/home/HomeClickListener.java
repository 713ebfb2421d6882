package app.home;

import android.content.Intent;
import android.util.Log;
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

import animation.HomeAnimatorListener;

import appupdate.ServiceRunnable;
import appupdate.UpdateManager;
import appupdate.UpdateService;

import completable.CallableCompletable;
import completable.ScheduledCompletable;

import connection.ServiceConnectionManager;

import app.starter.callbacks.ConsentService;

import databinding.ActivityHomeBinding;

import errors.UpdateException;

import legal.LegalGateway;
import legal.LegalGatewayImpl;

import logging.Logger;

import mainthread.MainScheduler;

import observers.EmptyObserver;

import reactive.WorkScheduler;

import schedulers.SchedulerProvider;

import taskcompletion.CompletionSource;

import tasks.TaskHelper;

import transition.ActivityTransitions;

import validation.ObjectChecks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for several home-screen controls. Type 0 opens settings, 1 shows the promo dialog,
 * 2 accepts the legal terms, and any other value completes an app update.
 */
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
                homeActivity.startActivity(new Intent(homeActivity, SettingsActivity.class), ActivityTransitions.defaultOptions().toBundle());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                int i3 = DreamsPromoDialogFragment.staticValue;
                FragmentManager c = homeActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(c, "getSupportFragmentManager(...)");
                DialogFragment dialogFragment = new DreamsPromoDialogFragment();
                dialogFragment.setStyle(0, 2131951908);
                // The tag lets the fragment manager find this dialog again later.
                dialogFragment.show(c, "DreamsPromoDialogFragment");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                LegalGateway legalGateway = homeActivity.legalGateway;
                if (legalGateway == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("legalGateway");
                    throw null;
                }
                // The stored legal version is whatever remote config currently returns, not a
                // value fixed in the app. It is written before the consent work and animation
                // start.
                String string = FirebaseRemoteConfig.getInstance().getString("legal_version_android");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ((LegalGatewayImpl) legalGateway).preferences.putString("PREF_LEGAL_VERSION", string);
                ConsentService consentService = homeActivity.consentService;
                if (consentService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentService");
                    throw null;
                }
                // Consent work runs on the background scheduler and reports on the main thread.
                // EmptyObserver ignores the outcome, so success or failure leaves no trace here.
                com.google.firebase.crashlytics.internal.common.h_2 consentCallable = new com.google.firebase.crashlytics.internal.common.h_2(consentService, 2);
                CallableCompletable callableCompletable = new CallableCompletable(consentCallable);
                WorkScheduler scheduler = SchedulerProvider.background;
                ObjectChecks.requireNonNull(scheduler, "scheduler is null");
                new ScheduledCompletable(callableCompletable, scheduler, 1).observeOn(MainScheduler.mainThread()).subscribe(new EmptyObserver());
                ActivityHomeBinding binding = homeActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CardView cardView = (CardView) binding.vLegalView;
                Intrinsics.checkNotNullExpressionValue(cardView, "vLegalView");
                HomeAnimatorListener animatorListener = new HomeAnimatorListener(homeActivity, 11);
                AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
                // The legal card fades to alpha 0 over 200 ms with no delay. HomeAnimatorListener
                // type 11 receives the animation callbacks.
                cardView.animate().alpha(0.0f).setStartDelay(0L).setDuration(200L).setListener(animatorListener).setInterpolator(accelerateDecelerateInterpolator).start();
                return;
            default:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                UpdateManager updateManager = homeActivity.getUpdateManager();
                String packageName = updateManager.context.getPackageName();
                UpdateService updateService = updateManager.service;
                ServiceConnectionManager serviceConnection = updateService.connection;
                // Without a service connection the update cannot complete. The error code -9 is
                // logged and a failed task is created instead.
                if (serviceConnection == null) {
                    Object[] objArr = {-9};
                    Logger logger = UpdateService.logger;
                    logger.getClass();
                    // The error is written only when the PlayCore tag is loggable at level 6
                    // (Log.ERROR).
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", Logger.format(logger.tag, "onError(%d)", objArr));
                    }
                    TaskHelper.failedTask(new UpdateException(-9, 1));
                } else {
                    Object[] objArr2 = {packageName};
                    Logger logger2 = UpdateService.logger;
                    logger2.info("completeUpdate(%s)", objArr2);
                    CompletionSource completionSource = new CompletionSource();
                    // Two runnables are nested. The outer one is posted to the connection's
                    // handler and carries the inner one, which holds the package name. Both report
                    // to the same completion source.
                    ServiceRunnable serviceRunnable = new ServiceRunnable(updateService, completionSource, completionSource, packageName, 1);
                    ServiceRunnable serviceRunnable2 = new ServiceRunnable(serviceConnection, completionSource, completionSource, serviceRunnable, 2);
                    serviceConnection.getHandler().post(serviceRunnable2);
                }
                return;
        }
    }
}
