/*
 * Fetches remote settings and an enabled flag with a blocking ConfigApi call and stores both
 * through Serializer. execute runs the fetch on the calling thread and lets exceptions propagate.
 * asObservable moves the fetch to the io scheduler and emits one EmptyResponse if it succeeds, or
 * an error if it fails.
 */
package com.seltatia.config;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.api.config.ConfigApi;
import com.seltatia.api.config.ConfigRequest;
import com.seltatia.api.config.ConfigResponse;
import com.seltatia.util.EmptyResponse;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public final class RemoteConfigFetcher {
    private final ConfigApi api;
    private final Serializer configService;

    @Inject
    public RemoteConfigFetcher(com.seltatia.api.config.ConfigApi api, Serializer serializer) {
        Intrinsics.checkParameterIsNotNull(api, "api");
        Intrinsics.checkParameterIsNotNull(serializer, "configService");
        this.api = api;
        this.configService = serializer;
    }

    /**
     * The Callable in asObservable declares no exceptions in call, so this lets it run fetchConfig
     * by rethrowing checked exceptions unchecked.
     */
    public static final void runFetch(RemoteConfigFetcher fetcher) {
        try {
            fetcher.fetchConfig();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void fetchConfig() throws Exception {
        try {
            // The call blocks until a response arrives, and body may be null.
            ConfigResponse body = (ConfigResponse) this.api.fetchConfig(new ConfigRequest("prisma", 7000521, "android")).execute().body();
            // Settings are saved before the flag, and a null body saves null settings.
            this.configService.saveSettings(body != null ? body.getSettings() : null);
            Serializer serializer = this.configService;
            Boolean enabled;
            boolean z;
            // Enabled unless the response says otherwise
            if (body != null && (enabled = body.getEnabled()) != null) {
                z = enabled;
            } else {
                z = true;
            }
            serializer.setEnabled(z);
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Runs the fetch synchronously on the caller's thread.
     */
    public final void execute() throws Exception {
        fetchConfig();
    }

    public final Observable<EmptyResponse> asObservable() {
        // Nothing runs until subscription, and each subscription performs a fresh fetch.
        Observable<EmptyResponse> observeOn = Observable.fromCallable(new Callable<EmptyResponse>() {
            @Override
            public EmptyResponse call() {
                RemoteConfigFetcher.runFetch(RemoteConfigFetcher.this);
                return EmptyResponse.instance();
            }
        }).subscribeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull((Object) observeOn, "Observable.fromCallable …scribeOn(Schedulers.io())");
        return observeOn;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
