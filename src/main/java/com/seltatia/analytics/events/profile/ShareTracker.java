package com.seltatia.analytics.events.profile;

import com.seltatia.analytics.events.SocialEvent;

/**
 * Reports that the user shared the link to their profile.
 */
public class ShareTracker extends SocialEvent {
    public ShareTracker() {
        super("profile_share_link");
    }

    public void track() {
        send();
    }
}
