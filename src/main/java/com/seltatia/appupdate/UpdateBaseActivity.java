/*
 * Base activity that, on creation, injects its dependencies, starts a Play Core in-app update
 * check and subscribes to connectivity changes, starting a bootstrap service whenever connectivity
 * is reported. Once an update has downloaded, installStateListener shows a snackbar whose action
 * completes the install. The connectivity subscription is disposed in onStop and recreated in
 * onStart if it was disposed. onDestroy unregisters the listener, cancels the coroutine scope and
 * disposes the subscription. Session tracking is notified in onStart and onStop, and the base
 * context passes through LocaleHelper.
 */
package com.seltatia.appupdate;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.network.NetworkObserver;
import com.seltatia.debug.BaseViewModel;
import com.seltatia.locale.LocaleHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.seltatia.rx.RxConsumer;
import com.seltatia.services.bootstrap.BootstrapIntentService;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import timber.log.Timber;

public abstract class UpdateBaseActivity extends RxAppCompatActivity implements CoroutineScope {
    /**
     * Request code given to startUpdateFlowForResult; onActivityResult handles only results that
     * carry this code.
     */
    private static final int IN_APP_UPDATE_REQUEST_CODE = 100;
    /**
     * Assigned in onCreate before checkForUpdate runs; every accessor throws an
     * uninitialized-property exception if it reads this while it is null.
     */
    public AppUpdateManager appUpdateManager;
    @Inject
    public NetworkObserver connectivityDetector;
    /**
     * Holds the last value passed to onConnectivityChanged and is read through isConnected; it
     * stays false until the first emission.
     */
    private boolean connected;
    /**
     * Subscription to connectivityDetector; disposed in onStop and onDestroy, and replaced in
     * onStart only once it has been disposed.
     */
    private Disposable connectivityDisposable;
    @Inject
    public BaseViewModel debugProvider;
    /**
     * Registered in checkForUpdate and unregistered in onActivityResult and onDestroy.
     */
    private final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public final void onStateUpdate(InstallState state) {
            Intrinsics.checkParameterIsNotNull(state, "state");
            // 11: the update has been downloaded
            if (state.installStatus() == 11) {
                showRestartSnackbar();
            }
        }
    };
    /**
     * Main scope that backs getCoroutineContext; onDestroy cancels it.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Registers the install listener before it asks for update info, so a download started by the
     * flow can report completion. The flow starts only when the info reports availability 2 and
     * type 0 is allowed. A failure while starting it is logged, not thrown.
     */
    private final void checkForUpdate() {
        AppUpdateManager manager = this.appUpdateManager;
        String str = "appUpdateManager";
        if (manager != null) {
            manager.registerListener(this.installStateListener);
            AppUpdateManager currentManager = this.appUpdateManager;
            if (currentManager != null) {
                Task<AppUpdateInfo> appUpdateInfo = currentManager.getAppUpdateInfo();
                Intrinsics.checkExpressionValueIsNotNull((Object) appUpdateInfo, "appUpdateManager.appUpdateInfo");
                appUpdateInfo.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public final void onSuccess(AppUpdateInfo info) {
                        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(0)) {
                            try {
                                // getAppUpdateManager throws if the field is null, and because the
                                // call sits inside the try, that case is logged too.
                                UpdateBaseActivity.this.getAppUpdateManager().startUpdateFlowForResult(info, 0, UpdateBaseActivity.this, IN_APP_UPDATE_REQUEST_CODE);
                            } catch (Throwable th) {
                                Timber.e(th);
                            }
                        }
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
    }

    /**
     * The snackbar is anchored to the content view with indefinite length, so it stays until it is
     * dismissed or its action is pressed. The action calls completeUpdate.
     */
    private final void showRestartSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.update_downloaded, -2);
        Intrinsics.checkExpressionValueIsNotNull((Object) snackbar, "Snackbar.make(\n         …ackbar.LENGTH_INDEFINITE)");
        snackbar.setAction(R.string.update_restart, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdateBaseActivity.this.getAppUpdateManager().completeUpdate();
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor((Context) this, R.color.white_1));
        snackbar.show();
    }

    /**
     * Stores the new state and starts BootstrapIntentService with the application context each
     * time the value is true, so repeated reconnects start it again. The subscriptions made in
     * onCreate and onStart route every emission here, and subclasses may override this method.
     */
    public void onConnectivityChanged(boolean z) {
        this.connected = z;
        if (z) {
            BootstrapIntentService.Companion companion = BootstrapIntentService.Companion;
            Context applicationContext = getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "applicationContext");
            companion.start(applicationContext);
        }
    }

    public final AppUpdateManager getAppUpdateManager() {
        AppUpdateManager manager = this.appUpdateManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
        throw null;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    public final NetworkObserver getConnectivityDetector() {
        NetworkObserver networkObserver = this.connectivityDetector;
        if (networkObserver != null) {
            return networkObserver;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connectivityDetector");
        throw null;
    }

    protected final boolean isConnected() {
        return this.connected;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Results with any other request code go straight to super.
        if (i == IN_APP_UPDATE_REQUEST_CODE) {
            String str = "appUpdateManager";
            // Result 0 on API 21 or later unregisters the listener and finishes the activity with
            // its task; on older APIs result 0 does nothing here.
            if (i2 == 0 && Build.VERSION.SDK_INT >= 21) {
                AppUpdateManager manager = this.appUpdateManager;
                if (manager != null) {
                    manager.unregisterListener(this.installStateListener);
                    finishAndRemoveTask();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            }
            // Result -1 only unregisters the listener, and the activity keeps running.
            if (i2 == -1) {
                AppUpdateManager manager = this.appUpdateManager;
                if (manager != null) {
                    manager.unregisterListener(this.installStateListener);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            }
        }
        // super runs for every result, whether or not it was handled above.
        super.onActivityResult(i, i2, intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DaggerBaseActivityComponent.Builder builder = DaggerBaseActivityComponent.builder();
        builder.appComponent(PrismaApplication.Companion.getAppComponent((Context) this));
        // Injection must come before the reads of connectivityDetector and debugProvider below,
        // because each throws if it is still null.
        builder.build().inject(this);
        AppUpdateManager manager = AppUpdateManagerFactory.create((Context) this);
        Intrinsics.checkExpressionValueIsNotNull((Object) manager, "AppUpdateManagerFactory.create(this)");
        // This must be assigned before checkForUpdate, which throws when the field is null.
        this.appUpdateManager = manager;
        checkForUpdate();
        NetworkObserver networkObserver = this.connectivityDetector;
        if (networkObserver != null) {
            // bindToLifecycle ends the stream at the matching lifecycle event. The handle is kept
            // so that onStop and onDestroy can dispose it earlier.
            this.connectivityDisposable = networkObserver.observe().compose(bindToLifecycle()).subscribe(new RxConsumer() {
                @Override
                public void accept(Object obj) {
                    try {
                        // The emitted value is cast to Boolean, and any throwable from the typed
                        // overload is rethrown unchecked.
                        accept(((Boolean) obj).booleanValue());
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }

                public void accept(boolean connectivity) throws Exception {
                    UpdateBaseActivity.this.onConnectivityChanged(connectivity);
                }

                // Rethrows a checked exception without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }, new RxConsumer());
            BaseViewModel baseViewModel = this.debugProvider;
            if (baseViewModel != null) {
                // debugProvider is attached only after the connectivity subscription exists.
                baseViewModel.attach(this);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("debugProvider");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("connectivityDetector");
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        // Throws if appUpdateManager was never assigned, and in that case skips the cleanup below
        // and super.onDestroy.
        AppUpdateManager manager = this.appUpdateManager;
        if (manager != null) {
            manager.unregisterListener(this.installStateListener);
            CoroutineScopeKt.cancel(this, null);
            Disposable disposable = this.connectivityDisposable;
            if (disposable != null) {
                if (disposable != null) {
                    disposable.dispose();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
        throw null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Disposable disposable = this.connectivityDisposable;
        // Resubscribes only after a previous subscription was disposed, as onStop does. On the
        // first start after onCreate, the subscription is still active and is kept.
        if (disposable != null && disposable.isDisposed()) {
            this.connectivityDisposable = getConnectivityDetector().observe().compose(bindToLifecycle()).subscribe(new RxConsumer() {
                @Override
                public void accept(Object obj) {
                    UpdateBaseActivity.this.onConnectivityChanged(((Boolean) obj).booleanValue());
                }
            }, new RxConsumer());
        }
        // Notified on every start; onStop calls onAppStop to match.
        PrismaApplication.Companion.getSessionTracker(this).onAppStart();
    }

    @Override
    protected void onStop() {
        // Disposing here stops connectivity updates while the activity is stopped, and onStart
        // creates the subscription again.
        Disposable disposable = this.connectivityDisposable;
        if (disposable != null) {
            if (disposable != null) {
                disposable.dispose();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        PrismaApplication.Companion.getSessionTracker(this).onAppStop();
        super.onStop();
    }

    @Override
    protected void attachBaseContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "newBase");
        // super receives the context returned by applyLanguage instead of the one passed in.
        super.attachBaseContext(LocaleHelper.INSTANCE.applyLanguage(context));
    }
}
