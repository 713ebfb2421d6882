package com.seltatia.analytics.events.screens;

import com.seltatia.analytics.events.SocialEvent;

/**
 * Reports that the blocked account screen was shown.
 */
public class ScreenTracker extends SocialEvent {
    public ScreenTracker() {
        super("blocked_account_screen");
    }

    public void track() {
        send();
    }
}
