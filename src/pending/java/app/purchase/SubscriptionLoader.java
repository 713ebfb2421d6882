/*
 * Holds the fragment, scope, callbacks and connectivity dependency used to load subscriptions, and
 * launches the load as a coroutine. attach must run first: it fills these fields and registers a
 * lifecycle observer on the fragment's view. loadSubscriptions throws until a scope is set.
 */
package app.purchase;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.seltatia.PrismaApplication;
import com.seltatia.subscription.LoadSubscriptionsDelegate$delegateSubscriptionsLoading$1;
import analytics.events.AppComponent;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import app.signin.DependencyProvider;
import kotlin.jvm.functions.Function0;
import functions.ResultCallback;
import injection.ComponentFactory;
import launcher.CoroutineLauncher;
import network.ConnectivityDetector;
import dagger.internal.Preconditions;

public final class SubscriptionLoader {
    public boolean enabled;
    public Fragment fragment;
    public ViewGroup container;
    public Job loadJob;
    public Function0 onResult;
    public ConnectivityDetector repository;
    public ResultCallback listener;
    public Job pendingJob;
    public CoroutineScope scope;
    public long timeoutMillis;
    public long lastLoadTime;
    public boolean loaded;

    /**
     * Starts enabled, with a 5000 ms timeout and lastLoadTime at -1.
     */
    public SubscriptionLoader() {
        this.enabled = true;
        this.lastLoadTime = -1L;
        this.timeoutMillis = 5000L;
    }

    /**
     * Call while the fragment is attached and has a view: requireActivity throws when the fragment
     * is detached, and getViewLifecycleOwner throws before its view exists. container, listener
     * and onResult may be null.
     */
    public final void attach(
            Fragment fragment0,
            ViewGroup container0,
            CoroutineScope coroutineScopeHolder0,
            ResultCallback listener0,
            Function0 onResult0) {
        Intrinsics.checkNotNullParameter(fragment0, "fragment");
        Intrinsics.checkNotNullParameter(coroutineScopeHolder0, "scope");
        this.fragment = fragment0;
        this.container = container0;
        this.scope = coroutineScopeHolder0;
        this.listener = listener0;
        this.onResult = onResult0;
        // Builds a component over the activity's app component only to obtain the
        // ConnectivityDetector; a null detector throws at the Preconditions check.
        DependencyProvider dependencyProvider0 = ComponentFactory.newBuilder();
        dependencyProvider0.graph = PrismaApplication.getAppComponent(fragment0.requireActivity());
        ConnectivityDetector connectivityDetector0 = ((AppComponent) dependencyProvider0.build().component).connectivityDetector();
        Preconditions.checkNotNull(connectivityDetector0);
        this.repository = connectivityDetector0;
        Fragment fragment1 = this.fragment;
        if(fragment1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
        // Observing the view lifecycle rather than the fragment's own ties the observer to the
        // current view instance.
        fragment1.getViewLifecycleOwner().getLifecycle().addObserver(new LoadSubscriptionsDelegate$delegateSubscriptionsLoading$1(this));
    }

    /**
     * Launches LoadSubscriptionsAction in the attached scope and returns its Job, without storing
     * it in loadJob.
     */
    public final Job loadSubscriptions() {
        CoroutineScope coroutineScopeHolder0 = this.scope;
        if(coroutineScopeHolder0 != null) {
            return CoroutineLauncher.launch(coroutineScopeHolder0, null, new LoadSubscriptionsAction(this, null), 3);
        }
        Intrinsics.throwUninitializedPropertyAccessException("scope");
        throw null;
    }
}
