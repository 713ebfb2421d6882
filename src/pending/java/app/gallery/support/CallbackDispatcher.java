package app.gallery.support;

import transport.logging.LogResponse;

import persistence.CleanUpOperation;
import persistence.EventMetadata;
import persistence.EventStorage;
import persistence.EventStore;
import persistence.MetricsStore;
import persistence.StoreFunction;
import persistence.StoreOperation;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import app.settings2.ResendEmailCoroutine;
import app.support.ComponentHolder;

import billing.BillingResponse;

import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.seltatia.main.gallery.GalleryFragment;
import com.seltatia.settings.ui.SettingsActivity;

import kotlin.Unit;

import transport.Encoding;
import transport.Transformer;
import transport.cct.BackendRequest;
import transport.cct.BackendResponse;
import transport.cct.TransportBackend;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jobs.EventUploader;
import jobs.SchedulerInitializer;
import jobs.WorkScheduler;

import listeners.ActionListener;
import listeners.CompletionListener;
import listeners.ResponseListener;

import metrics.ClientMetrics;

import util.SubscriptionUtils;

import app.subscription.BillingClientManager;
import kotlin.jvm.internal.Intrinsics;
import runtime.PurchaseCallbacks;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import timber.log.Timber;

import launcher.CoroutineLauncher;

import hashing.ContextQuery;

import kotlin.jvm.functions.Function0;

import functional.Supplier;

import dialogs.DialogAction;
import dialogs.DialogButtonCallback;
import dialogs.DialogHandle;

import events.EventContext;

import scheduling.MetricsRowHandler;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskContinuation;

import text.Charsets;

import time.Clock;

import styles.StyleCallbacks;

/**
 * Each instance serves one kind of callback, chosen by kind. The target is cast to the type that
 * kind expects, so a mismatched pair fails with ClassCastException on first use.
 */
public final class CallbackDispatcher implements StyleCallbacks, ResponseListener, Supplier, StoreFunction, ActionListener, Deferred.DeferredHandler, TaskContinuation, Transformer, CompletionListener, DialogButtonCallback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Exceptions from every branch leave through rethrow unwrapped, so checked IOExceptions reach
     * the caller as they are.
     */
    @Override
    public Object apply(Object input) {
        try {
            int kind = this.kind;
            Object receiver = this.target;
            switch (kind) {
                case 2:
                    TransportBackend backend = (TransportBackend) receiver;
                    BackendRequest request = (BackendRequest) input;
                    backend.getClass();
                    URL url = request.url;
                    String logTag = "CctTransportBackend";
                    if (Log.isLoggable("TRuntime.".concat(logTag), 4)) {
                        Log.i("TRuntime.".concat(logTag), String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 s. The read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically. A 301, 302 or 307 is returned with
                    // its Location so the caller decides whether to resend.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
                    // The body is always sent gzip-compressed, matching this header.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        SubscriptionUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new BackendResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        SubscriptionUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new BackendResponse(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    if (Log.isLoggable("TRuntime.".concat(logTag), 4)) {
                        Log.i("TRuntime.".concat(logTag), String.format("Status Code: %d", Integer.valueOf(responseCode)));
                    }
                    SubscriptionUtils.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    SubscriptionUtils.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // Any status other than 200 or the three redirects comes back without
                        // parsing a body or a wait time.
                        if (responseCode != 200) {
                            return new BackendResponse(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = httpURLConnection.getInputStream()) {
                            // The body is decompressed only when the response declares gzip.
                            // Otherwise the raw stream is parsed.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // Only nextRequestWaitMillis is kept from the parsed body.
                                BackendResponse response = new BackendResponse(responseCode, null, LogResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestWaitMillis);
                                if (gZIPInputStream != null) {
                                    gZIPInputStream.close();
                                }
                                return response;
                            } catch (Throwable error) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable closeError) {
                                        error.addSuppressed(closeError);
                                    }
                                }
                                throw error;
                            }
                        }
                    }
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new BackendResponse(responseCode, new URL(headerField), 0L);
                case 9:
                    Map map = (Map) receiver;
                    Cursor cursor = (Cursor) input;
                    Encoding encoding = EventStore.DEFAULT_ENCODING;
                    // Rows are grouped by the event id in column 0. The map passed in as the
                    // target is filled in place, and the branch itself returns null.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(eventId));
                        // The first row for an id creates its set. Later rows for the same id add
                        // to that set.
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(eventId), set);
                        }
                        set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                default:
                    return EventGDTLogger.a((EventGDTLogger) receiver, (SessionEvent) input);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onClick(DialogHandle dialogHandle, DialogAction which) {
        int kind = this.kind;
        Object receiver = this.target;
        switch (kind) {
            case 21:
                Activity activity = (Activity) receiver;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // The intent opens this app's own details page in system settings.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // These are FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_NO_HISTORY and
                // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS. The settings screen opens as its own task
                // and stays out of history and recents.
                intent.addFlags(268435456);
                intent.addFlags(1073741824);
                intent.addFlags(8388608);
                activity.startActivity(intent);
                // The dialog is dismissed only after the settings screen has been started.
                dialogHandle.dismiss();
                return;
            case 22:
                SettingsActivity settingsActivity = (SettingsActivity) receiver;
                int mode = SettingsActivity.defaultMode;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialogHandle, "dialog");
                // This branch leaves the dialog open. Only the resend coroutine is launched.
                CoroutineLauncher.launch(settingsActivity, null, new ResendEmailCoroutine(settingsActivity, null), 3);
                return;
            default:
                Function0 onNegative = (Function0) receiver;
                int defaultMode = SettingsActivity.defaultMode;
                Intrinsics.checkNotNullParameter(onNegative, "$onNegative");
                Intrinsics.checkNotNullParameter(dialogHandle, "<anonymous parameter 0>");
                onNegative.invoke();
                return;
        }
    }

    /**
     * Purchases are checked only when the response code is 0 and the list is non-null. Every other
     * result goes straight to the listeners.
     */
    public final void onPurchasesUpdated(BillingResponse result, List list) {
        try {
            BillingClientManager billingClientManager = (BillingClientManager) this.target;
            billingClientManager.getClass();
            int responseCode = result.responseCode;
            ArrayList pendingListeners = billingClientManager.pendingListeners;
            // An empty list skips the loop, and the listeners get onResult with that empty list.
            if (responseCode == 0 && list != null) {
                Iterator purchaseIterator = list.iterator();
                while (purchaseIterator.hasNext()) {
                    Purchase purchase = (Purchase) purchaseIterator.next();
                    Intrinsics.checkNotNullParameter(purchase, "<this>");
                    // Only a purchase whose signature verifies reaches the continue below. Every
                    // other path falls through to the failure block.
                    String originalJson = purchase.a;
                    Intrinsics.checkNotNullExpressionValue(originalJson, "getOriginalJson(...)");
                    String signature = purchase.b;
                    Intrinsics.checkNotNullExpressionValue(signature, "getSignature(...)");
                    if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjfGY2aoplx2HrjQ9cKWlXMsCQEWZl+to3D9G7mqA0ZwMWGdddhXM+zSjpEv2/t4ZjoYtEAOICE7iz5dfnjE95y+qNM2TqMkcCaG7tVXVpdBVNhpRl3duCb227chEj2y1HUA7Ywnbq+VAqQ4BjWdIcOHnV8BzBXdx5Nn7eDAcHuUd1VMR0ZUy8Rat3tbN6U1UZotxMFLd8qDCZr6UPYIMTiV59TxhwbAzxEfi8RjwNr3tbcyViqVv5WgzOvIZ60RFhfEvnNp2+wIpjQl36al74NUdjhK4FmbKMtFbnqKA6sovTrgu/dHOYSmhv5oIxGgnWnFtDK0AZ2G1RYoQrAnsXwIDAQAB") && !TextUtils.isEmpty(signature)) {
                        try {
                            // The embedded Base64 text is decoded as an X.509-encoded RSA key.
                            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjfGY2aoplx2HrjQ9cKWlXMsCQEWZl+to3D9G7mqA0ZwMWGdddhXM+zSjpEv2/t4ZjoYtEAOICE7iz5dfnjE95y+qNM2TqMkcCaG7tVXVpdBVNhpRl3duCb227chEj2y1HUA7Ywnbq+VAqQ4BjWdIcOHnV8BzBXdx5Nn7eDAcHuUd1VMR0ZUy8Rat3tbN6U1UZotxMFLd8qDCZr6UPYIMTiV59TxhwbAzxEfi8RjwNr3tbcyViqVv5WgzOvIZ60RFhfEvnNp2+wIpjQl36al74NUdjhK4FmbKMtFbnqKA6sovTrgu/dHOYSmhv5oIxGgnWnFtDK0AZ2G1RYoQrAnsXwIDAQAB", 0)));
                            Intrinsics.checkNotNullExpressionValue(publicKey, "generatePublic(...)");
                            byte[] decodedSignature;
                            try {
                                // A signature that is not valid Base64 leaves decodedSignature
                                // null. That purchase then takes the failure path.
                                decodedSignature = Base64.decode(signature, 0);
                                Intrinsics.checkNotNullExpressionValue(decodedSignature, "decode(...)");
                            } catch (IllegalArgumentException e) {
                                decodedSignature = null;
                                Timber.w("Base64 decoding failed.");
                            }
                            if (decodedSignature != null) {
                                try {
                                    Signature verifier = Signature.getInstance("SHA1withRSA");
                                    verifier.initVerify(publicKey);
                                    // The signature is checked over the UTF-8 bytes of the
                                    // original JSON with SHA1withRSA.
                                    byte[] bytes = originalJson.getBytes(Charsets.UTF_8);
                                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                    verifier.update(bytes);
                                    // A verified purchase moves on to the next one.
                                    if (verifier.verify(decodedSignature)) {
                                        continue;
                                    }
                                    Timber.w("Signature verification failed...");
                                } catch (NoSuchAlgorithmException e) {
                                    // A missing algorithm is not treated as a bad purchase. It
                                    // aborts the whole call.
                                    throw new RuntimeException(e);
                                } catch (InvalidKeyException e) {
                                    // Key and signature exceptions are only logged, so the
                                    // purchase counts as unverified.
                                    Timber.w("Invalid key specification.");
                                } catch (SignatureException e) {
                                    Timber.w("Signature exception.");
                                }
                            }
                        } catch (NoSuchAlgorithmException e) {
                            throw new RuntimeException(e);
                        } catch (InvalidKeySpecException e) {
                            String message = "Invalid key specification: ".concat(String.valueOf(e));
                            Timber.w(message);
                            // An unreadable key aborts the call with IOException. No listener is
                            // notified, and the pending list is not cleared.
                            throw new IOException(message);
                        }
                    } else {
                        Timber.w("Purchase verification failed: missing data.");
                    }
                    // Any purchase that fails verification fails all pending requests.
                    androidx.concurrent.futures.c_2 failure = new androidx.concurrent.futures.c_2();
                    // The first unverified purchase stops the loop. Later purchases are never
                    // checked, and no listener gets onResult.
                    Iterator failureIterator = pendingListeners.iterator();
                    while (failureIterator.hasNext()) {
                        PurchaseCallbacks pending = (PurchaseCallbacks) failureIterator.next();
                        pending.onFailure.invoke(failure);
                    }
                    pendingListeners.clear();
                    return;
                }
            }
            // On this path every pending listener gets the raw code and list, even for non-zero
            // codes or a null list.
            Iterator resultIterator = pendingListeners.iterator();
            while (resultIterator.hasNext()) {
                PurchaseCallbacks pending = (PurchaseCallbacks) resultIterator.next();
                pending.onResult.invoke(responseCode, list);
            }
            // Clearing after notifying means each registered listener hears about at most one
            // update.
            pendingListeners.clear();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void call() {
        int kind = this.kind;
        Object receiver = this.target;
        switch (kind) {
            case 0:
                int defaultPosition = GalleryFragment.DEFAULT_POSITION;
                GalleryFragment galleryFragment = (GalleryFragment) receiver;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                ActivityResultLauncher launcher = galleryFragment.galleryLauncher;
                if (launcher != null) {
                    launcher.launch("*/*");
                    return;
                } else {
                    // The launcher must be assigned before this runs. If it is unset, an exception
                    // is thrown instead of launching.
                    Intrinsics.throwUninitializedPropertyAccessException("requestExternalImageLauncher");
                    throw null;
                }
            default:
                Function0 onClick = (Function0) receiver;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                onClick.invoke();
                return;
        }
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        Object receiver = this.target;
        switch (kind) {
            case 3:
                EventStore uploaderStore = (EventStore) ((EventUploader) receiver).eventStore;
                uploaderStore.getClass();
                uploaderStore.inTransaction(new StoreOperation(uploaderStore, 0));
                return null;
            case 4:
                EventStore metricsStore = (EventStore) ((MetricsStore) receiver);
                metricsStore.getClass();
                int defaultValue = ClientMetrics.DEFAULT_VALUE;
                ComponentHolder componentHolder = new ComponentHolder(10);
                HashMap hashMap = new HashMap();
                SQLiteDatabase writableDb = metricsStore.getDatabase();
                // The read runs inside a transaction. If the row handler throws,
                // setTransactionSuccessful is skipped and endTransaction in the finally block
                // rolls it back.
                writableDb.beginTransaction();
                try {
                    ClientMetrics clientMetrics = (ClientMetrics) EventStore.withCursor(writableDb.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new MetricsRowHandler(metricsStore, hashMap, componentHolder, 4));
                    writableDb.setTransactionSuccessful();
                    return clientMetrics;
                } finally {
                    writableDb.endTransaction();
                }
            case 5:
                EventStore cleanupStore = (EventStore) ((EventStorage) receiver);
                // The cutoff is the current wall-clock time minus eventCleanUpAge. For example, a
                // time of 100,000,000 ms and an age of 86,400,000 ms give a cutoff of 13,600,000.
                return (Integer) cleanupStore.inTransaction(new CleanUpOperation(cleanupStore, ((Clock) cleanupStore.wallClock).getTime() - cleanupStore.config.eventCleanUpAge));
            default:
                SchedulerInitializer initializer = (SchedulerInitializer) receiver;
                EventStore initializerStore = (EventStore) initializer.eventStore;
                initializerStore.getClass();
                // The contexts are loaded inside the transaction. Scheduling happens after
                // inTransaction has returned, so it runs outside that transaction.
                for (EventContext eventContext : (Iterable<EventContext>) initializerStore.inTransaction(new ContextQuery(14))) {
                    ((WorkScheduler) initializer.workScheduler).schedule(eventContext, 1, false);
                }
                return null;
        }
    }

    @Override
    public final void handle(Provider provider) {
        int kind = this.kind;
        Object receiver = this.target;
        switch (kind) {
            case 11:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) receiver, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) receiver, provider);
                return;
        }
    }

    /**
     * Code 0 resumes normally. Any other code resumes with a failure whose message is the code and
     * the debug message joined by a space. For example, 5 and "abc" give "5 abc".
     */
    public void resumeWithBillingResult(BillingResponse result) {
        Continuation continuation = (Continuation) this.target;
        int responseCode = result.responseCode;
        if (responseCode == 0) {
            continuation.resumeWith(Unit.INSTANCE);
        } else {
            continuation.resumeWith(ResultKt.createFailure(new Exception(responseCode + " " + result.debugMessage)));
        }
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        Object receiver = this.target;
        switch (kind) {
            case 13:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) receiver, task);
            case 14:
                return Utils.a((CountDownLatch) receiver, task);
            case 15:
                return CrashlyticsWorker.d((Runnable) receiver, task);
            default:
                return CrashlyticsWorker.e((TaskCompletionSource) receiver, task);
        }
    }

    // Rethrows checked exceptions from methods that cannot declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown as is.
        // The method never returns normally.
        throw (T) thrown;
    }
}
