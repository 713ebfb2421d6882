/*
 * Every outcome goes out as the same event, profile_photo_change. The inner Event adds the
 * tracker's source in lower case and the result, either success or error.
 */
package com.seltatia.analytics.events.profile;

import com.seltatia.analytics.events.SocialEvent;

/**
 * Reports how a change of the profile photo ended, under the source the photo came from.
 */
public class ProfilePhotoTracker {
    public enum Source { GALLERY, FACEBOOK, DELETE }

    private final Source source;

    public ProfilePhotoTracker(Source source) {
        this.source = source;
    }

    public void trackSuccess() {
        new Event("success").send();
    }

    public void trackError(Throwable error) {
        Event event = new Event("error");
        // String.valueOf turns a null message into the text "null" instead of failing.
        event.params.put("error", String.valueOf(error.getMessage()));
        event.send();
    }

    private class Event extends SocialEvent {
        Event(String result) {
            super("profile_photo_change");
            // toLowerCase() with no argument uses the device's default locale.
            params.put("source", source.name().toLowerCase());
            params.put("result", result);
        }
    }
}
