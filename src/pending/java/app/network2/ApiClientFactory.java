package app.network2;

import analytics.RequestLogger;

import android.content.Context;

import deviceinfo.DeviceInformationProvider;

import di.ProviderModule;

import kotlin.collections.CollectionsKt;

import J6.H_2;
import J6.I_2;
import J6.m_2;
import J6.n_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import analytics2.SessionIdManager;

/**
 * One factory class serves two bindings. providerId decides both which client is built and what
 * type each of the three providers is cast to.
 */
public final class ApiClientFactory implements M5.b_2 {
    public final ProviderModule module;
    public final f6.a_2 okHttpClientProvider;
    public final f6.a_2 errorInterceptorProvider;
    public final f6.a_2 loggerProvider;
    public final int providerId;

    public ApiClientFactory(ProviderModule module, M5.b_2 okHttpClientProvider, M5.b_2 errorInterceptorProvider, M5.b_2 loggerProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.errorInterceptorProvider = errorInterceptorProvider;
        this.loggerProvider = loggerProvider;
    }

    public I_2 createClient() {
        int providerId = this.providerId;
        f6.a_2 okHttpClientProvider = this.okHttpClientProvider;
        f6.a_2 errorInterceptorProvider = this.errorInterceptorProvider;
        f6.a_2 loggerProvider = this.loggerProvider;
        // For id 0 the providers yield client, error interceptor and logger. For any other id they
        // yield context, device info and session tracker.
        switch (providerId) {
            case 0:
                I_2 okHttpClient = (I_2) okHttpClientProvider.get();
                ApiErrorInterceptor prismaErrorInterceptor = (ApiErrorInterceptor) errorInterceptorProvider.get();
                RequestLogger requestLogger = (RequestLogger) loggerProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Intrinsics.checkNotNullParameter(prismaErrorInterceptor, "prismaErrorInterceptor");
                Intrinsics.checkNotNullParameter(requestLogger, "requestLogger");
                // Derives a new client from the given one so the base client stays unchanged, then
                // adds the error interceptor on top.
                H_2 builder = okHttpClient.a();
                builder.c.add(prismaErrorInterceptor);
                return new I_2(builder);
            // Builds the base client: device headers, an on-disk cache under the app cache dir,
            // and certificate pinning.
            default:
                Context context = (Context) okHttpClientProvider.get();
                DeviceInformationProvider device = (DeviceInformationProvider) errorInterceptorProvider.get();
                SessionIdManager sessionTracker = (SessionIdManager) loggerProvider.get();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(device, "device");
                Intrinsics.checkNotNullParameter(sessionTracker, "sessionTracker");
                File file = new File(context.getCacheDir(), "okhttp");
                J6.h_2 cache = new J6.h_2(file);
                H_2 clientBuilder = new H_2();
                DeviceHeadersInterceptor headersInterceptor = new DeviceHeadersInterceptor(context, device, sessionTracker);
                clientBuilder.c.add(headersInterceptor);
                TimeUnit unit = TimeUnit.SECONDS;
                // One 10-second timeout and two 60-second timeouts.
                clientBuilder.y = K6.b_2.b(10L, unit);
                clientBuilder.A = K6.b_2.b(60L, unit);
                clientBuilder.z = K6.b_2.b(60L, unit);
                clientBuilder.k = cache;
                // certificate pinning for the API host
                ArrayList pins = new ArrayList<>();
                String pin = "sha1/yJUTaAGXKAosVcP805D1OgU7yfs=";
                pins.add(new m_2(pin));
                n_2 certificatePinner = new n_2(CollectionsKt.toSet(pins), null);
                // Drops D whenever the pinner differs from the builder's current one, so nothing
                // derived from the old pinner is carried into the built client.
                if (!Intrinsics.areEqual(certificatePinner, clientBuilder.v)) {
                    clientBuilder.D = null;
                }
                clientBuilder.v = certificatePinner;
                return new I_2(clientBuilder);
        }
    }

    /**
     * Both branches delegate to createClient, which does the providerId dispatch itself.
     */
    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                return this.createClient();
            default:
                return this.createClient();
        }
    }
}
