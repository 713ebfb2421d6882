/*
 * Queues navigation routes and carries them out against the attached activity. News comes in
 * through a(...): an ExportedImageEffect contributes its additionalRoute, an EditorNews$Route is
 * queued as it is, any other News is dropped, and every addition is followed by a drainRoutes
 * call. drainRoutes polls the queue until it is empty and turns each route into an activity start,
 * a dialog, a purchase dialog, a task handed to l1.f_2.z, or finishing the activity. While
 * activity is null it does nothing, so routes build up in pendingRoutes until an activity is
 * assigned and a later drain runs. On construction, routes saved in an EditorRouter$State replace
 * the queue.
 */
package com.seltatia.editor.domain;

import app.editor.actions.DialogClickListener;
import app.editor.actions.EditorCallback;
import app.editor.actions.EditorStateFlow;
import app.editor.actions.EmptyAction;
import app.editor.actions.ExportedImageEffect;
import actions.News;
import app.editor.actions.ProfileDialogClickListener;
import app.editor.actions.RouteDispatcher;
import app.editor.actions.SimpleDialogClickListener;
import app.editor.actions.StateEmitter;

import analytics.AnalyticsEvent;
import analytics.destinations.DestinationNames;
import paywall.PaywallViewModel;
import photo.PhotoSource;
import app.policy.PolicyDialog;
import app.purchase.PaywallFragmentFactory;
import app.signin.ActionFactory;
import text.Strings;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.internal.firebase_perf.F_2;
import com.seltatia.R;
import com.seltatia.library.activity.LibraryActivity;

import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlinx.coroutines.flow.I_2;
import kotlinx.coroutines.flow.N_2;
import kotlinx.coroutines.flow.O_2;

public final class EditorRouter implements J.a_2, kotlinx.coroutines.CoroutineScope {
    public final PaywallFragmentFactory purchaseHelper;
    public final PaywallViewModel analytics;
    /**
     * MainScope created once per router; getCoroutineContext returns its context, so every
     * coroutine started with this router as scope runs on the main dispatcher under that scope's
     * job.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final N_2 newsFlow;
    public final I_2 newsFlowReader;
    /**
     * Null until something assigns it. While it is null, drainRoutes returns at once and leaves
     * every route queued; each branch copies it into a local and checks it for null again.
     */
    public d.l_2 activity;
    /**
     * FIFO of EditorNews$Route objects. ConcurrentLinkedQueue lets a(...) add while drainRoutes
     * polls without extra locking, and it keeps arrival order.
     */
    public final ConcurrentLinkedQueue pendingRoutes;

    public EditorRouter(H4.a_2 timeCapsule, PaywallFragmentFactory purchaseHelper, PaywallViewModel analytics) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeCapsule, "timeCapsule");

        this.purchaseHelper = purchaseHelper;
        this.analytics = analytics;
        scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
        newsFlow = O_2.a(0, 0, 0, 7);
        newsFlowReader = new I_2(newsFlow);
        pendingRoutes = new ConcurrentLinkedQueue();

        // Registers an object built with this router under the key EditorRouter.class.toString(),
        // the same key read back from the bundle just below.
        S.A_2 restorableState = new S.A_2(this, 8);
        timeCapsule.b.put(EditorRouter.class.toString(), restorableState);

        EditorRouter$State routeState = null;
        Bundle bundle = timeCapsule.a;
        if (bundle != null) {
            routeState = (EditorRouter$State) bundle.getParcelable(EditorRouter.class.toString());
        }
        // Restored routes replace anything already queued rather than being appended after it.
        if (routeState != null) {
            pendingRoutes.clear();
            pendingRoutes.addAll(routeState.routes);
            // activity has not been assigned yet inside the constructor, so this call returns at
            // once and the restored routes wait for a later drain.
            drainRoutes();
        }
    }

    @Override
    public final void a(Object obj) {
        News news = (News) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(news, "news");

        // ExportedImageEffect is tested first, so its additionalRoute is queued rather than the
        // effect itself. drainRoutes casts every polled element to EditorNews$Route, so that field
        // must hold a route.
        if (news instanceof ExportedImageEffect) {
            pendingRoutes.add(((ExportedImageEffect) news).additionalRoute);
            drainRoutes();
        } else if (news instanceof EditorNews$Route) {
            pendingRoutes.add(news);
            drainRoutes();
        }
    }

    /**
     * Passes this router, which is a CoroutineScope, together with null and a StateEmitter built
     * from this router and stateFlow, to l1.f_2.z. Nothing else in the router keeps stateFlow.
     */
    public final void handleResult(EditorStateFlow stateFlow) {
        l1.f_2.z(
            this,
            null,
            new StateEmitter(this, stateFlow, null),
            3);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    // Routes stay queued until an activity is attached.
    public final void drainRoutes() {
        if (activity == null) {
            return;
        }

        // Handles routes in arrival order until isEmpty reports true. A route that starts an
        // activity or finishes this one does not end the loop, so any routes still queued are
        // handled in the same pass.
        while (true) {
            ConcurrentLinkedQueue queue = pendingRoutes;
            if (queue.isEmpty()) {
                return;
            }
            // Every queued element must be an EditorNews$Route. Anything else throws
            // ClassCastException here, ends the drain, and leaves later routes queued.
            EditorNews$Route route = (EditorNews$Route) queue.poll();
            // poll returns null if another thread emptied the queue between isEmpty and poll; that
            // iteration does nothing, and the loop checks isEmpty again.
            if (route != null) {
                if (route instanceof EditorNews$Route.ShowPickPhoto) {
                    EditorNews$Route.ShowPickPhoto showPickPhotoRoute = (EditorNews$Route.ShowPickPhoto) route;
                    d.l_2 lifecycleOwner = activity;
                    if (lifecycleOwner != null) {
                        Intent chooserIntent = new Intent("android.intent.action.GET_CONTENT");
                        chooserIntent.setType("image/*");
                        Intent chooser = Intent.createChooser(chooserIntent, lifecycleOwner.getString(R.string.photo_select));
                        lifecycleOwner.startActivityForResult(chooser, showPickPhotoRoute.requestCode);
                    }
                } else if (route instanceof EditorNews$Route.ShowLibrary) {
                    EditorNews$Route.ShowLibrary showLibraryRoute = (EditorNews$Route.ShowLibrary) route;
                    Activity context = activity;
                    if (context != null) {
                        int imageRequestCode = LibraryActivity.IMAGE_REQUEST_CODE;
                        Intent libraryIntent = new Intent(context, LibraryActivity.class);
                        context.startActivity(libraryIntent);
                    }
                } else if (route instanceof EditorNews$Route.ShowNoOnlinePermissionForStyling) {
                    EditorNews$Route.ShowNoOnlinePermissionForStyling styleSelectionRoute = (EditorNews$Route.ShowNoOnlinePermissionForStyling) route;
                    d.l_2 context2 = activity;
                    if (context2 != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context2, R.style.AppDialogTheme);
                        builder.setMessage(R.string.dialog_no_online_permission_normal);
                        builder.setPositiveButton(R.string.dialog_no_online_permission, new DialogClickListener(this, styleSelectionRoute, 0));
                        builder.setNegativeButton(R.string.cancel, new SimpleDialogClickListener(0));
                        builder.show();
                    }
                } else if (route instanceof EditorNews$Route.ShowNoOnlinePermissionForHD) {
                    EditorNews$Route.ShowNoOnlinePermissionForHD hdSelectionRoute = (EditorNews$Route.ShowNoOnlinePermissionForHD) route;
                    d.l_2 context3 = activity;
                    if (context3 != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context3, R.style.AppDialogTheme);
                        builder.setMessage(R.string.dialog_no_online_permission_hd);
                        builder.setPositiveButton(R.string.dialog_no_online_permission, new ProfileDialogClickListener(this, 0));
                        builder.setNegativeButton(R.string.cancel, new SimpleDialogClickListener(1));
                        builder.show();
                    }
                } else if (route instanceof EditorNews$Route.ShowAskSavePhoto) {
                    EditorNews$Route.ShowAskSavePhoto saveRoute = (EditorNews$Route.ShowAskSavePhoto) route;
                    FragmentActivity fragmentActivity = activity;
                    if (fragmentActivity != null) {
                        PhotoSource source = PhotoSource.GALLERY;
                        Locale locale;
                        // Sends the photo_analyze_modal_show event, with a source parameter built
                        // from "EDITOR" under Locale.US, before the dialog is shown.
                        new AnalyticsEvent("photo_analyze_modal_show",
                                F_2.p("source", Strings.lowercase(locale = Locale.US, "US", "EDITOR", locale, "toLowerCase(...)")),
                                DestinationNames.defaults, 8).send();
                        PermissionDeniedAnalytics onDeny = new PermissionDeniedAnalytics();
                        PermissionResultAnalytics onResult = new PermissionResultAnalytics();
                        int mode = PolicyDialog.DEFAULT_MODE;
                        // The fragment manager comes from fragmentActivity.y.c();
                        // checkNotNullExpressionValue throws if that returns null, so the dialog
                        // is never opened without a manager.
                        FragmentManager supportFragmentManager = fragmentActivity.y.c();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                        // Opens the ask-save-photo dialog with separate analytics callbacks for a
                        // denial and for the permission result.
                        ActionFactory.showAskSavePhotoDialog(supportFragmentManager, onDeny, onResult);
                    }
                } else if (route instanceof EditorNews$Route.ShowPaywallAfterSaving) {
                    EditorNews$Route.ShowPaywallAfterSaving showPaywallAfterSavingRoute = (EditorNews$Route.ShowPaywallAfterSaving) route;
                    d.l_2 context4 = activity;
                    if (context4 != null) {
                        // Passes a DelayedFragmentRefresh built from this router and the activity
                        // to l1.f_2.z, with this router as first argument, the same pattern
                        // handleResult uses.
                        l1.f_2.z(
                            this,
                            null,
                            new DelayedFragmentRefresh(this, context4, null),
                            3);
                    }
                } else if (route instanceof EditorNews$Route.ShowAppRate) {
                    EditorNews$Route.ShowAppRate showAppRateRoute = (EditorNews$Route.ShowAppRate) route;
                    d.l_2 context5 = activity;
                    if (context5 != null) {
                        // Unlike the other tasks, this passes E6.H_2.c as the second argument and
                        // gives InAppReviewCoroutine only the activity, not the router.
                        l1.f_2.z(
                            this,
                            E6.H_2.c,
                            new InAppReviewCoroutine(context5, null),
                            2);
                    }
                } else if (route instanceof EditorNews$Route$ShowPurchase$LockedStyle) {
                    EditorNews$Route$ShowPurchase$LockedStyle showPurchaseStyleRoute = (EditorNews$Route$ShowPurchase$LockedStyle) route;
                    FragmentActivity fragmentActivity2 = activity;
                    if (fragmentActivity2 != null) {
                        FragmentManager supportFragmentManager2 = fragmentActivity2.y.c();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "getSupportFragmentManager(...)");
                        // EditorCallback receives this router and the locked-style route, and the
                        // route's style is passed on, so the purchase dialog is tied to that one
                        // style.
                        EditorCallback restoreCallback = new EditorCallback(this, 0, showPurchaseStyleRoute);
                        EmptyAction errorCallback = EmptyAction.oneArg;
                        purchaseHelper.getClass();
                        // Purchase dialog opened with the string "paid_style_favs" and
                        // EmptyAction.oneArg as the error callback.
                        PaywallFragmentFactory.showPurchaseDialog(supportFragmentManager2, "paid_style_favs", restoreCallback, errorCallback, showPurchaseStyleRoute.style);
                    }
                } else if (route instanceof EditorNews$Route$ShowPurchase$HD) {
                    EditorNews$Route$ShowPurchase$HD showPurchaseHDRoute = (EditorNews$Route$ShowPurchase$HD) route;
                    FragmentActivity fragmentActivity3 = activity;
                    if (fragmentActivity3 != null) {
                        FragmentManager supportFragmentManager3 = fragmentActivity3.y.c();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager3, "getSupportFragmentManager(...)");
                        // RouteDispatcher variant 1 and EmptyAction.twoArg pair with the "hd"
                        // string; no style is passed, hence null.
                        RouteDispatcher restoreCallback = new RouteDispatcher(this, 1);
                        EmptyAction errorCallback = EmptyAction.twoArg;
                        purchaseHelper.getClass();
                        PaywallFragmentFactory.showPurchaseDialog(supportFragmentManager3, "hd", restoreCallback, errorCallback, null);
                    }
                } else if (route instanceof EditorNews$Route$ShowPurchase$Auto) {
                    EditorNews$Route$ShowPurchase$Auto showPurchaseAutoRoute = (EditorNews$Route$ShowPurchase$Auto) route;
                    FragmentActivity fragmentActivity4 = activity;
                    if (fragmentActivity4 != null) {
                        FragmentManager supportFragmentManager4 = fragmentActivity4.y.c();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager4, "getSupportFragmentManager(...)");
                        // Same call as the HD branch, but with "auto", RouteDispatcher variant 0
                        // and EmptyAction.zeroArg.
                        RouteDispatcher restoreCallback = new RouteDispatcher(this, 0);
                        EmptyAction errorCallback = EmptyAction.zeroArg;
                        purchaseHelper.getClass();
                        PaywallFragmentFactory.showPurchaseDialog(supportFragmentManager4, "auto", restoreCallback, errorCallback, null);
                    }
                } else if (route instanceof EditorNews$Route.Finish) {
                    EditorNews$Route.Finish finishRoute = (EditorNews$Route.Finish) route;
                    Activity context6 = activity;
                    if (context6 != null) {
                        // drainRoutes does not return after finish(); any routes still queued are
                        // handled in this same pass.
                        context6.finish();
                    }
                } else if (route instanceof EditorNews$Route.FinishWithToast) {
                    EditorNews$Route.FinishWithToast finishWithToastRoute = (EditorNews$Route.FinishWithToast) route;
                    Activity context7 = activity;
                    if (context7 != null) {
                        // Toast duration 1 is Toast.LENGTH_LONG. The toast is shown before
                        // finish(), while the activity context is still in use.
                        Toast.makeText(context7, finishWithToastRoute.message, 1).show();
                        context7.finish();
                    }
                }
            }
        }
    }
}
