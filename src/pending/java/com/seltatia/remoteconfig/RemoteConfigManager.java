/*
 * Wraps Firebase Remote Config. It is set up once in the constructor, with a 60-second minimum
 * fetch interval and defaults from an XML resource. Reads go through typed getters. fetchConfig
 * starts a fetch-and-activate and reports success or failure through an Observable.
 * getExperimentParams parses a JSON experiment value with Moshi into a map that holds only the
 * fields that are present.
 */
package com.seltatia.remoteconfig;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.renrevo.R;
import com.seltatia.paywall.model.PaywallExperiment;
import com.squareup.moshi.Moshi;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public final class RemoteConfigManager {
    private final FirebaseRemoteConfig remoteConfig;
    private final Moshi moshi;

    @Inject
    public RemoteConfigManager(Moshi moshi) {
        this.moshi = moshi;

        FirebaseRemoteConfig configold = FirebaseRemoteConfig.getInstance();
        this.remoteConfig = configold;

        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .setMinimumFetchIntervalInSeconds(60)
                .build());
        this.remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    /**
     * A PublishSubject does not replay, so callers must subscribe before the task completes or
     * they will miss the result. It emits exactly one value and never completes.
     */
    public final Observable<Boolean> fetchConfig() {
        PublishSubject<Boolean> digest = PublishSubject.create();
        timber.log.Timber.d("fetch config");
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {

            @Override
            public final void onComplete(Task<Boolean> task) {
                // The emitted value reflects whether the task succeeded, not the task's Boolean
                // result. A successful fetch that activated nothing new still emits true.
                if (task.isSuccessful()) {
                    digest.onNext(Boolean.valueOf(true));
                    timber.log.Timber.d("remote config fetched");
                } else {
                    digest.onNext(Boolean.valueOf(false));
                    timber.log.Timber.d("remote config fetch failed");
                }
            }
        });
        return digest;
    }

    public final boolean getBoolean(String constantName) {
        return this.remoteConfig.getBoolean(constantName);
    }

    public final long getLong(String constantName) {
        return this.remoteConfig.getLong(constantName);
    }

    public final String getString(String constantName) {
        String value = this.remoteConfig.getString(constantName);
        return value;
    }

    /**
     * Returns an empty map if the value is missing, cannot be parsed, or has neither field.
     * Because the map is a LinkedHashMap, screen_id comes before the tag when both are present.
     */
    public final Map<String, String> getExperimentParams() {
        Map<String, String> params = new LinkedHashMap<>();

        try {
            String json = this.remoteConfig.getString("exp_discount_paywall_android");
            PaywallExperiment info = null;

            // A malformed experiment payload is treated as absent
            try {
                // A null value is replaced by an empty string, which fails to parse. The inner
                // catch then leaves info null.
                info = this.moshi.adapter(PaywallExperiment.class).fromJson(json != null ? json : "");
            } catch (Throwable ignored) {
            }

            if (info != null) {
                Number screenId = info.getScreenId();
                if (screenId != null) {
                    // The number is converted with longValue, so any fraction is dropped. A screen
                    // id of 3.0 becomes "3".
                    params.put("screen_id", String.valueOf(screenId.longValue()));
                }

                String analyticsTag = info.getAnalyticsTag();
                if (analyticsTag != null) {
                    params.put("analytycs_tag", analyticsTag);
                }
            }
        } catch (Throwable e) {
            // Any other failure is logged, and the parameters collected so far are still returned.
            timber.log.Timber.e(e);
        }

        return params;
    }
}
