/*
 * Builds OkHttpClient instances for injection, with providerId choosing what the three providers
 * hold and which client comes out. With id 0 the providers give a base client, an error
 * interceptor and a logger, and the result is the base client re-derived with the error
 * interceptor added. Any other id treats them as a Context, device information and a session
 * tracker. It then builds a fresh client with a disk cache, device headers, timeouts and
 * certificate pinning. get delegates to createClient.
 */
package app.network2;

import com.seltatia.debug.DebugLogger;

import android.content.Context;

import device.DeviceInformationProvider;

import di.ProviderModule;

import kotlin.collections.CollectionsKt;

import okhttp3.OkHttpClient;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;

import app.network.ResourceUrlProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import analytics2.SessionIdManager;

public final class ApiClientFactory implements javax.inject.Provider {
    public final ProviderModule module;
    /**
     * The field names match the id 0 meaning. With other ids the same three providers hold
     * different types, and a mismatch fails with ClassCastException at the casts below.
     */
    public final javax.inject.Provider okHttpClientProvider;
    public final javax.inject.Provider errorInterceptorProvider;
    public final javax.inject.Provider loggerProvider;
    public final int providerId;

    public ApiClientFactory(ProviderModule module, javax.inject.Provider okHttpClientProvider, javax.inject.Provider errorInterceptorProvider, javax.inject.Provider loggerProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.errorInterceptorProvider = errorInterceptorProvider;
        this.loggerProvider = loggerProvider;
    }

    public OkHttpClient createClient() {
        int providerId = this.providerId;
        javax.inject.Provider okHttpClientProvider = this.okHttpClientProvider;
        javax.inject.Provider errorInterceptorProvider = this.errorInterceptorProvider;
        javax.inject.Provider loggerProvider = this.loggerProvider;
        switch (providerId) {
            case 0:
                OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
                ApiErrorInterceptor prismaErrorInterceptor = (ApiErrorInterceptor) errorInterceptorProvider.get();
                DebugLogger requestLogger = (DebugLogger) loggerProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Intrinsics.checkNotNullParameter(prismaErrorInterceptor, "prismaErrorInterceptor");
                Intrinsics.checkNotNullParameter(requestLogger, "requestLogger");
                // newBuilder keeps the base client's settings and interceptors, so the error
                // interceptor is appended after them and the base client itself is unchanged.
                OkHttpClient.Builder builder = okHttpClient.newBuilder();
                builder.addInterceptor(prismaErrorInterceptor);
                return builder.build();
            default:
                Context context = (Context) okHttpClientProvider.get();
                DeviceInformationProvider device = (DeviceInformationProvider) errorInterceptorProvider.get();
                SessionIdManager sessionTracker = (SessionIdManager) loggerProvider.get();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(device, "device");
                Intrinsics.checkNotNullParameter(sessionTracker, "sessionTracker");
                // Responses are cached in an okhttp folder under the app cache directory, capped
                // at 10 × 1024 × 1024 = 10,485,760 bytes.
                File file = new File(context.getCacheDir(), "okhttp");
                Cache cache = new Cache(file, 10L * 1024 * 1024);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                DeviceHeadersInterceptor headersInterceptor = new DeviceHeadersInterceptor(context, device, sessionTracker);
                clientBuilder.addInterceptor(headersInterceptor);
                TimeUnit unit = TimeUnit.SECONDS;
                // Connecting may take up to 10 seconds; each read or write may take up to 60.
                clientBuilder.connectTimeout(10L, unit);
                clientBuilder.writeTimeout(60L, unit);
                clientBuilder.readTimeout(60L, unit);
                clientBuilder.cache(cache);
                // certificate pinning for the API host
                ArrayList pins = new ArrayList<>();
                String pin = "sha1/yJUTaAGXKAosVcP805D1OgU7yfs=";
                // The pinned host is parsed from the API URL resource, so the pin covers exactly
                // that host. HttpUrl.get throws IllegalArgumentException if the resource is not a
                // valid URL.
                pins.add(new CertificatePinner.Pin(HttpUrl.get(new ResourceUrlProvider(context.getResources()).getApiUrl()).host(), pin));
                CertificatePinner certificatePinner = new CertificatePinner(CollectionsKt.toSet(pins), null);
                clientBuilder.certificatePinner(certificatePinner);
                return clientBuilder.build();
        }
    }

    @Override
    public Object get() {
        // Both ids end in createClient, which does the branching itself.
        switch (providerId) {
            case 0:
                return this.createClient();
            default:
                return this.createClient();
        }
    }
}
