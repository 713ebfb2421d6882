package com.seltatia.notifications

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows a push message that arrives while the app is in the foreground over the current screen. */
class InAppMessageHandler(private val context: Context) {
    fun handle(message: PushMessage) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, message.message, Toast.LENGTH_LONG).show() }
    }
}
