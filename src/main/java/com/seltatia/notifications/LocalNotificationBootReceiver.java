/*
 * On a BOOT_COMPLETED broadcast, builds a LocalNotificationScheduler for the context and schedules
 * local notifications again; any other action is ignored.
 */
package com.seltatia.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class LocalNotificationBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // areEqual accepts a null action, which just fails the comparison.
        if (Intrinsics.areEqual((Object) intent.getAction(), (Object) "android.intent.action.BOOT_COMPLETED")) {
            new LocalNotificationScheduler(context).schedule();
        }
    }
}
