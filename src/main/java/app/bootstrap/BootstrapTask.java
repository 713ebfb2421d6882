/*
 * Runs one startup step for BootstrapIntentService, chosen by the integer passed to the
 * constructor, with call() dispatching on it through a switch. Ids 0, 1, 6, 7 and the default do
 * their work directly and return Unit. Ids 2 to 5 launch a coroutine job on GlobalScope and return
 * the launcher's result. Several steps need a property of the service set beforehand and throw an
 * uninitialized-property error when it is null. Any id other than 0 to 7 runs the default branch,
 * which deletes stale preference keys.
 */
package app.bootstrap;

import kotlinx.coroutines.GlobalScope;

import io.reactivex.Scheduler;

import android.content.SharedPreferences;

import com.google.firebase.perf.FirebasePerformance;
import com.seltatia.services.bootstrap.BootstrapIntentService;

import kotlin.Unit;

import onboarding.RemoteConfigHelper;

import java.util.concurrent.Callable;

import app.starter.callbacks.ConsentManager;

import analytics2.SessionIdManager;

import prefs.PreferenceCache;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Observable;



import app.starter.callbacks.StatusCallable;

import app.starter.callbacks.ConsumerAdapter;

import app.starter.callbacks.RetryPrefsHandler;

import timber.log.Timber;

import launcher.CoroutineLauncher;

import com.seltatia.rx.EmptyObserver;

import promo.PromoCache;

import kotlin.jvm.internal.Intrinsics;

public final class BootstrapTask implements Callable {
    public final int taskId;
    /**
     * Every branch reads its dependencies from this service, and each one checks it for null
     * before use.
     */
    public final BootstrapIntentService service;

    public BootstrapTask(BootstrapIntentService bootstrapIntentService, int taskId) {
        this.taskId = taskId;
        this.service = bootstrapIntentService;
    }

    @Override
    public final Object call() {
        // Scope for the launches in cases 2 to 5; GlobalScope is not bound to any lifecycle, so
        // those jobs are not cancelled with the service.
        GlobalScope scope = GlobalScope.INSTANCE;
        // Returned by the branches that finish synchronously, so their call() result is Unit
        // rather than a job.
        Unit unit = Unit.INSTANCE;
        int task = this.taskId;
        BootstrapIntentService bootstrapIntentService = this.service;
        switch (task) {
            case 0: {
                int jobId = BootstrapIntentService.JOB_ID;
                Intrinsics.checkNotNullParameter(bootstrapIntentService, "this$0");
                SessionIdManager sessionIdManager = bootstrapIntentService.sessionTracker;
                if (sessionIdManager == null) {
                    // This intrinsic always throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("sessionTracker");
                    throw null;
                }
                sessionIdManager.startSession();
                return unit;
            }
            case 1: {
                int jobId = BootstrapIntentService.JOB_ID;
                Intrinsics.checkNotNullParameter(bootstrapIntentService, "this$0");
                ConsentManager consentManager = (ConsentManager) bootstrapIntentService.getConsentManager();
                // The callable built from the consent manager runs lazily through fromCallable, on
                // an IO thread because of subscribeOn.
                StatusCallable statusCallable = new StatusCallable(consentManager, 0);
                Observable deferredSource = Observable.fromCallable(statusCallable);
                Scheduler ioScheduler = Schedulers.io();
                ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
                Observable subscribedOn = deferredSource.subscribeOn(ioScheduler);
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                // Results are delivered on the main thread, so the retry handler below runs there.
                Observable observedOn = subscribedOn.observeOn(mainScheduler);
                RetryPrefsHandler retryPrefsHandler = new RetryPrefsHandler(consentManager, 2);
                ConsumerAdapter consumerAdapter = new ConsumerAdapter(retryPrefsHandler, 0);
                // Subscribing is what starts the deferred work; EmptyObserver takes the outcome
                // and the branch does not wait for it.
                observedOn.doOnNext(consumerAdapter).subscribe(new EmptyObserver());
                // Retry flags stored in the consent manager's preferences default to false, so
                // neither resend runs when the key is absent; the two flags are checked
                // separately, so both a send and an update can start.
                if (((ConsentManager) bootstrapIntentService.getConsentManager()).prefs.getBoolean("PREFS_NEED_RETRY_ACCEPT", false)) {
                    ConsentManager consentManager2 = (ConsentManager) bootstrapIntentService.getConsentManager();
                    consentManager2.sendConsent().subscribe(new EmptyObserver());
                }
                if (((ConsentManager) bootstrapIntentService.getConsentManager()).prefs.getBoolean("PREFS_NEED_RETRY_REJECT", false)) {
                    ConsentManager consentManager3 = (ConsentManager) bootstrapIntentService.getConsentManager();
                    // A true reject-retry flag leads to updateConsent(true), subscribed with a
                    // discarding observer like the others.
                    consentManager3.updateConsent(true).subscribe(new EmptyObserver());
                }
                return unit;
            }
            case 2: {
                int jobId = BootstrapIntentService.JOB_ID;
                Intrinsics.checkNotNullParameter(bootstrapIntentService, "this$0");
                // The launcher's return value, not Unit, becomes the result of call().
                return CoroutineLauncher.launch(scope, null, new IntercomBootstrapJob(bootstrapIntentService, null), 3);
            }
            case 3: {
                int jobId = BootstrapIntentService.JOB_ID;
                Intrinsics.checkNotNullParameter(bootstrapIntentService, "this$0");
                // Only this launch is wrapped: a throwable raised while starting the job is logged
                // and the step returns Unit instead of propagating.
                try {
                    return CoroutineLauncher.launch(scope, null, new PrineZoBootstrapJob(bootstrapIntentService, null), 3);
                } catch (Throwable th) {
                    Timber.e(th);
                    return unit;
                }
            }
            case 4: {
                int jobId = BootstrapIntentService.JOB_ID;
                Intrinsics.checkNotNullParameter(bootstrapIntentService, "this$0");
                return CoroutineLauncher.launch(scope, null, new PushTokenBootstrapJob(bootstrapIntentService, null), 3);
            }
            case 5: {
                int jobId = BootstrapIntentService.JOB_ID;
                Intrinsics.checkNotNullParameter(bootstrapIntentService, "this$0");
                return CoroutineLauncher.launch(scope, null, new SubscriptionBootstrapJob(bootstrapIntentService, null), 3);
            }
            case 6: {
                int jobId = BootstrapIntentService.JOB_ID;
                Intrinsics.checkNotNullParameter(bootstrapIntentService, "this$0");
                // This checks only that the provider was injected; the flag itself is read from
                // RemoteConfigHelper's config.
                if (bootstrapIntentService.remoteConfigProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("remoteConfigProvider");
                    throw null;
                }
                // Performance collection follows the remote boolean "firebase_performance" each
                // time this step runs.
                boolean enabled = RemoteConfigHelper.getRemoteConfig().getBoolean("firebase_performance");
                FirebasePerformance.getInstance().setPerformanceCollectionEnabled(enabled);
                return unit;
            }
            case 7: {
                int jobId = BootstrapIntentService.JOB_ID;
                Intrinsics.checkNotNullParameter(bootstrapIntentService, "this$0");
                // The interactor must be set, but the branch then clears the static PromoCache
                // entries directly.
                if (bootstrapIntentService.promoInteractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("promoInteractor");
                    throw null;
                }
                PromoCache.entries.clear();
                return unit;
            }
            default: {
                int jobId = BootstrapIntentService.JOB_ID;
                Intrinsics.checkNotNullParameter(bootstrapIntentService, "this$0");
                // stale editor preference keys that are dropped on startup
                String[] keys = {"styles_state", "PREF_IS_EDITOR_TUTORIAL_EXPERIMENT_ENABLED", "PREF_IS_OLD_EDITOR_TUTORIAL", "PREF_EDITOR_TUTORIAL_STEPS"};
                PreferenceCache preferenceCache = bootstrapIntentService.preferenceCache;
                if (preferenceCache == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceCache");
                    throw null;
                }
                // All removals go into one editor and are committed together by apply(), which
                // writes to disk asynchronously.
                SharedPreferences.Editor edit = preferenceCache.getPreferences().edit();
                // The bound 4 matches the keys array length, so a new key needs the bound raised
                // as well.
                for (int index = 0; index < 4; index++) {
                    edit.remove(keys[index]);
                }
                edit.apply();
                return unit;
            }
        }
    }
}
