/*
 * Builds and launches a feedback e-mail. sendFeedback gathers the app version and the device name,
 * model, language and id from the injected provider, formats a subject and body from string
 * resources, and then calls sendEmail. send passes a caller's own subject and body straight to
 * sendEmail. sendEmail opens a chooser limited to e-mail apps, addressed to the feedback address
 * resource, and shows a toast when no app can take it.
 */
package com.seltatia.feedback;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import com.renrevo.R;
import device.DeviceInformationProvider;

import javax.inject.Inject;

public final class FeedbackSender {

    private final DeviceInformationProvider deviceInformationProvider;

    @Inject
    public FeedbackSender(DeviceInformationProvider deviceInformationProvider) {
        Intrinsics.checkParameterIsNotNull(deviceInformationProvider, "deviceInformationProvider");
        this.deviceInformationProvider = deviceInformationProvider;
    }

    public final void sendFeedback(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String version;
        // A failed package lookup falls back to version "1.0". A null versionName also fails the
        // check inside the try, so it lands in the same fallback.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            Intrinsics.checkExpressionValueIsNotNull(version, "context.packageManager.g\u2026ckageName, 0).versionName");
        } catch (Exception e) {
            version = "1.0";
        }
        String deviceName = deviceInformationProvider.getDeviceName();
        String deviceModel = deviceInformationProvider.getDeviceModel();
        String language = deviceInformationProvider.getLanguage();
        String deviceId = deviceInformationProvider.getDeviceId();
        // The subject resource takes deviceName as its only argument. The body resource takes five
        // arguments in the order name, model, version, language, id, so its placeholders must
        // follow that order.
        String emailSubject = context.getString(R.string.settings_feedback_subject, deviceName);
        Intrinsics.checkExpressionValueIsNotNull(emailSubject, "context.getString(R.stri\u2026back_subject, deviceName)");
        String emailBody = context.getString(R.string.settings_feedback_info, deviceName, deviceModel, version, language, deviceId);
        Intrinsics.checkExpressionValueIsNotNull(emailBody, "context.getString(R.stri\u2026Name, language, deviceId)");
        sendEmail(context, emailSubject, emailBody);
    }

    /**
     * This method does not check its arguments itself; sendEmail rejects a null context, subject
     * or body.
     */
    public final void send(Context context, String subject, String body) {
        sendEmail(context, subject, body);
    }

    public final void sendEmail(Context context, String subject, String body) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        Intrinsics.checkParameterIsNotNull(body, "body");
        // The SENDTO selector limits the chooser to e-mail apps
        Intent selector = new Intent("android.intent.action.SENDTO");
        selector.setData(Uri.parse("mailto:"));

        Intent intent = new Intent("android.intent.action.SEND");
        // The recipients extra is passed as a String array, here holding exactly one address.
        String strArr[] = new String[1];
        for (int i = 0; i < 1; i++) {
            strArr[i] = context.getString(R.string.feedback_email);
        }
        intent.putExtra("android.intent.extra.EMAIL", strArr);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body);
        intent.setSelector(selector);
        intent.addFlags(268435456);
        // Only the chooser launch is guarded. When no activity can handle it, the user gets the
        // error toast instead of a crash.
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.settings_email_chooser_title)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.settings_email_chooser_error, 0).show();
        }
    }
}
