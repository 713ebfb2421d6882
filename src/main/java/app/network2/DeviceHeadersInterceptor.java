/*
 * Adds device, locale, time zone, session and app build headers to every outgoing request. Locale,
 * time zone and session id are read afresh on each call, so changes take effect without rebuilding
 * the client.
 */
package app.network2;

import android.content.Context;
import android.os.Build;


import device.DeviceInformationProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import analytics2.SessionIdManager;

public final class DeviceHeadersInterceptor implements Interceptor {
    public final Context context;
    public final DeviceInformationProvider device;
    public final SessionIdManager sessionTracker;

    public DeviceHeadersInterceptor(Context context, DeviceInformationProvider device, SessionIdManager sesssionTracker) {
        this.context = context;
        this.device = device;
        this.sessionTracker = sesssionTracker;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so these values sit alongside any the request
        // already carries.
        builder.addHeader("User-Agent", String.format(Locale.US, "Prisma %s/%s (%s; %s; Android %s)", "prod", context.getPackageName(), 7000637, DeviceInformationProvider.getDeviceModel(), Build.VERSION.RELEASE));
        builder.addHeader("prisma-device-id", device.getDeviceId());
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        builder.addHeader("prisma-client-region", country);
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        builder.addHeader("prisma-language", language);
        // The offset includes daylight saving at this moment. Dividing before abs keeps both parts
        // right for negative zones. For example, -12,600,000 ms gives 3 hours and -210 % 60 = -30,
        // so "-03:30". Likewise, 19,800,000 ms gives "+05:30".
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        int hours = Math.abs(offset / 3600000);
        int mins = Math.abs((offset / 60000) % 60);
        builder.addHeader("prisma-client-timezone", (offset >= 0 ? "+" : "-") + String.format(Locale.US, "%02d:%02d", hours, mins));
        // A stored null becomes an empty string because OkHttp rejects null header values.
        String id = sessionTracker.prefs.getString("SESSION_ID", "");
        if (id == null) {
            id = "";
        }
        builder.addHeader("prisma-session-id", id);
        builder.addHeader("prisma-app", "prisma");
        builder.addHeader("prisma-platform", "android");
        builder.addHeader("prisma-build", "7000637");
        builder.addHeader("prisma-version", "4.6.6.637");
        // The same offset in whole seconds, e.g. 19800 for +05:30.
        builder.addHeader("prisma-timezone-offset",
                String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000));
        Request request = builder.build();
        return chain.proceed(request);
    }
}
