/*
 * Static helpers around platform calls: one casts an untyped object to a back callback, one reads
 * a Messenger extra from an intent, and one registers a back callback.
 */
package app.accessibility;

import android.content.Intent;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class OnBackCompat {

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object callback) {
        // Throws ClassCastException if the object is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // Returns null when the intent has no such extra.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Overlay priority places this callback ahead of default-priority callbacks.
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
        );
    }

}
