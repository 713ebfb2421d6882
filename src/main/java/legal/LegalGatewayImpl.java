package legal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import prefs.PreferenceCache;

/**
 * Compares the legal version the user accepted (PREF_LEGAL_VERSION) with the one Remote Config
 * currently names (legal_version_android).
 */
public final class LegalGatewayImpl implements LegalGateway {
    public final PreferenceCache preferences;

    public LegalGatewayImpl(PreferenceCache preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean isAcceptanceNeeded() {
        String current = FirebaseRemoteConfig.getInstance().getString("legal_version_android");
        if (current == null || current.isEmpty()) {
            return false;
        }
        return !current.equals(preferences.getString("PREF_LEGAL_VERSION", ""));
    }
}
