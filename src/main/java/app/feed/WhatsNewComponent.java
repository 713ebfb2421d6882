/*
 * Holds the remote config helper, the preference cache and a fixed version name string. The device
 * information provider passed in is not kept.
 */
package app.feed;

import onboarding.RemoteConfigHelper;
import prefs.PreferenceCache;
import device.DeviceInformationProvider;

public final class WhatsNewComponent
{
    public final RemoteConfigHelper config;
    public final PreferenceCache prefs;
    public final String versionName;

    public WhatsNewComponent(final RemoteConfigHelper config, final PreferenceCache prefs, final DeviceInformationProvider deviceInformationProvider) {
        this.config = config;
        this.prefs = prefs;
        this.versionName = "4.6.6.637";
    }
}
