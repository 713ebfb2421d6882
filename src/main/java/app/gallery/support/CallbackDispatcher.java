/*
 * Dispatches dialog clicks, picker launches and billing callbacks, with the kind fixed at
 * construction choosing the branch and the type the target is cast to. Clicks open the app's
 * system settings page, start the resend-email coroutine, or run a stored function; call() opens
 * the gallery picker or runs a stored function. Purchase updates are checked against an embedded
 * RSA public key, and one outcome is delivered to every request in the target list, which is then
 * emptied. A billing result can also resume a waiting coroutine.
 */
package app.gallery.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.activity.result.ActivityResultLauncher;

import app.settings2.ResendEmailCoroutineKt;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.seltatia.main.gallery.GalleryFragment;
import com.seltatia.settings.ui.SettingsActivity;

import kotlin.Unit;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import runtime.PurchaseCallbacks;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import timber.log.Timber;

import launcher.CoroutineLauncher;

import kotlin.jvm.functions.Function0;

import dialogs.DialogAction;
import dialogs.DialogButtonCallback;
import dialogs.DialogHandle;

import kotlin.text.Charsets;

/**
 * Each method reads kind and target on its own, so an instance serves only the callback its kind
 * was built for; a target of the wrong type fails with ClassCastException.
 */
public final class CallbackDispatcher implements DialogButtonCallback {
    /**
     * onClick special-cases 21 and 22 and call() special-cases 0, sending every other value to
     * their default branch; the two billing methods ignore kind.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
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
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // These are FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_NO_HISTORY and
                // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, so the settings screen opens in its own
                // task, is not kept in the history stack and stays out of recents.
                intent.addFlags(268435456);
                intent.addFlags(1073741824);
                intent.addFlags(8388608);
                activity.startActivity(intent);
                dialogHandle.dismiss();
                return;
            case 22:
                SettingsActivity settingsActivity = (SettingsActivity) receiver;
                int mode = SettingsActivity.defaultMode;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialogHandle, "dialog");
                CoroutineLauncher.launch(settingsActivity, null, (scope, continuation) -> ResendEmailCoroutineKt.resendEmailCoroutine(settingsActivity, continuation), 3);
                return;
            default:
                // Every other kind treats the target as a no-argument function and invokes it; the
                // dialog handle is only null-checked.
                Function0 onNegative = (Function0) receiver;
                int defaultMode = SettingsActivity.defaultMode;
                Intrinsics.checkNotNullParameter(onNegative, "$onNegative");
                Intrinsics.checkNotNullParameter(dialogHandle, "<anonymous parameter 0>");
                onNegative.invoke();
                return;
        }
    }

    public final void onPurchasesUpdated(BillingResult result, List list) {
        try {
            int responseCode = result.getResponseCode();
            // The target is the billing client's list of pending purchase requests.
            ArrayList pendingListeners = (ArrayList) this.target;
            // Verification runs only for response code 0 (OK) with a non-null list; for example,
            // code 1 with three purchases skips it and passes 1 and the list unchanged to each
            // pending onResult.
            if (responseCode == 0 && list != null) {
                Iterator purchaseIterator = list.iterator();
                while (purchaseIterator.hasNext()) {
                    Purchase purchase = (Purchase) purchaseIterator.next();
                    Intrinsics.checkNotNullParameter(purchase, "<this>");
                    String originalJson = purchase.getOriginalJson();
                    Intrinsics.checkNotNullExpressionValue(originalJson, "getOriginalJson(...)");
                    String signature = purchase.getSignature();
                    Intrinsics.checkNotNullExpressionValue(signature, "getSignature(...)");
                    // A purchase is checked only when its JSON and signature are both non-empty;
                    // an empty one goes straight to the failure path below.
                    if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjfGY2aoplx2HrjQ9cKWlXMsCQEWZl+to3D9G7mqA0ZwMWGdddhXM+zSjpEv2/t4ZjoYtEAOICE7iz5dfnjE95y+qNM2TqMkcCaG7tVXVpdBVNhpRl3duCb227chEj2y1HUA7Ywnbq+VAqQ4BjWdIcOHnV8BzBXdx5Nn7eDAcHuUd1VMR0ZUy8Rat3tbN6U1UZotxMFLd8qDCZr6UPYIMTiV59TxhwbAzxEfi8RjwNr3tbcyViqVv5WgzOvIZ60RFhfEvnNp2+wIpjQl36al74NUdjhK4FmbKMtFbnqKA6sovTrgu/dHOYSmhv5oIxGgnWnFtDK0AZ2G1RYoQrAnsXwIDAQAB") && !TextUtils.isEmpty(signature)) {
                        try {
                            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjfGY2aoplx2HrjQ9cKWlXMsCQEWZl+to3D9G7mqA0ZwMWGdddhXM+zSjpEv2/t4ZjoYtEAOICE7iz5dfnjE95y+qNM2TqMkcCaG7tVXVpdBVNhpRl3duCb227chEj2y1HUA7Ywnbq+VAqQ4BjWdIcOHnV8BzBXdx5Nn7eDAcHuUd1VMR0ZUy8Rat3tbN6U1UZotxMFLd8qDCZr6UPYIMTiV59TxhwbAzxEfi8RjwNr3tbcyViqVv5WgzOvIZ60RFhfEvnNp2+wIpjQl36al74NUdjhK4FmbKMtFbnqKA6sovTrgu/dHOYSmhv5oIxGgnWnFtDK0AZ2G1RYoQrAnsXwIDAQAB", 0)));
                            Intrinsics.checkNotNullExpressionValue(publicKey, "generatePublic(...)");
                            byte[] decodedSignature;
                            try {
                                // Flag 0 is Base64.DEFAULT; malformed input throws
                                // IllegalArgumentException, which leaves decodedSignature null so
                                // the purchase skips verification and reaches the failure path.
                                decodedSignature = Base64.decode(signature, 0);
                                Intrinsics.checkNotNullExpressionValue(decodedSignature, "decode(...)");
                            } catch (IllegalArgumentException e) {
                                decodedSignature = null;
                                Timber.w("Base64 decoding failed.");
                            }
                            if (decodedSignature != null) {
                                try {
                                    // The signature covers the exact UTF-8 bytes of the original
                                    // JSON, so the string has to be verified as delivered, not
                                    // re-serialized.
                                    Signature verifier = Signature.getInstance("SHA1withRSA");
                                    verifier.initVerify(publicKey);
                                    byte[] bytes = originalJson.getBytes(Charsets.UTF_8);
                                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                    verifier.update(bytes);
                                    // A verified purchase moves on to the next one.
                                    if (verifier.verify(decodedSignature)) {
                                        continue;
                                    }
                                    Timber.w("Signature verification failed...");
                                } catch (NoSuchAlgorithmException e) {
                                    throw new RuntimeException(e);
                                } catch (InvalidKeyException e) {
                                    // Key and signature errors only log and fall through, so the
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
                            // This IOException leaves through the outer catch without notifying or
                            // clearing the pending requests.
                            throw new IOException(message);
                        }
                    } else {
                        Timber.w("Purchase verification failed: missing data.");
                    }
                    // Any purchase that fails verification fails all pending requests.
                    IllegalStateException failure = new IllegalStateException("Purchase verification failed");
                    Iterator failureIterator = pendingListeners.iterator();
                    while (failureIterator.hasNext()) {
                        PurchaseCallbacks pending = (PurchaseCallbacks) failureIterator.next();
                        pending.onFailure.invoke(failure);
                    }
                    // Clearing right after notifying ensures each pending request is answered once
                    // and not again by a later update.
                    pendingListeners.clear();
                    return;
                }
            }
            // Reached when the code isn't 0, the list is null, or every purchase verified; each
            // request gets the raw code and list.
            Iterator resultIterator = pendingListeners.iterator();
            while (resultIterator.hasNext()) {
                PurchaseCallbacks pending = (PurchaseCallbacks) resultIterator.next();
                pending.onResult.invoke(responseCode, list);
            }
            pendingListeners.clear();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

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

    /**
     * Ignores kind: the target must be a Continuation. Code 0 resumes it with Unit; any other code
     * resumes it with a failure whose message joins the code and debug message, so code 6 with
     * message "busy" gives "6 busy".
     */
    public void resumeWithBillingResult(BillingResult result) {
        Continuation continuation = (Continuation) this.target;
        int responseCode = result.getResponseCode();
        if (responseCode == 0) {
            continuation.resumeWith(Unit.INSTANCE);
        } else {
            continuation.resumeWith(ResultKt.createFailure(new Exception(responseCode + " " + result.getDebugMessage())));
        }
    }

    // Rethrows checked exceptions from methods that cannot declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unchanged; the method never returns, and its RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
