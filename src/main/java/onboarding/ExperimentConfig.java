/*
 * Holds the fixed name and version of the onboarding experiment, together with the remote config
 * helper it was built with.
 */
package onboarding;

import kotlin.jvm.internal.Intrinsics;

public final class ExperimentConfig {
    public final RemoteConfigHelper firebaseConfig;
    public final String experimentName = "test_new_onboarding";
    public final long experimentVersion = 2;

    public ExperimentConfig(RemoteConfigHelper remoteConfigHelper) {
        Intrinsics.checkNotNullParameter(remoteConfigHelper, "firebaseConfig");
        this.firebaseConfig = remoteConfigHelper;
    }
}
