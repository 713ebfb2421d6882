/*
 * Receives the broadcast that reports which app the user picked from a share chooser, then
 * forwards that app's package name into a shared flow taken from the app component. Each onReceive
 * looks up the flow, reads the chosen ComponentName from the intent extras and emits its package
 * name in a coroutine launched on the receiver's scope. On any failure it logs the error and emits
 * null instead.
 */
package com.seltatia.styles

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.coroutine.createDefaultScope
import com.seltatia.PrismaApplication
import injection.getAppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber as Logger2
import kotlin.coroutines.CoroutineContext

/**
 * broadcast receiver for share broadcast.
 */
class ShareBroadCastReceiver : BroadcastReceiver(), CoroutineScope {
    val scope = createDefaultScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    lateinit var flow: MutableSharedFlow<String?>

    override fun onReceive(context: Context, intent: Intent) {
        flow = getAppComponent(context).shareFlow.get()
        try {
            val o: Any? = intent.extras?.get("android.intent.extra.CHOSEN_COMPONENT")
            // If the extra is missing, o is null and this non-null cast throws, which sends
            // control to the catch that emits null.
            val cn = o as ComponentName
            val packageName = cn.packageName
            launch { flow.emit(packageName) }
        } catch (ex: Throwable) {
            Logger2.e(ex)
            launch { flow.emit(null) }
        }
    }
}
