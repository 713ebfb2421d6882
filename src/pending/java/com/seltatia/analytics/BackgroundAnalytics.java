/*
 * Sends background-editing analytics events through the single shared INSTANCE. Each track method
 * builds a NamedEvent with a fixed name, optional string params and the default targets, then
 * sends it at once. paramsFor turns a Background into a back_replace parameter, and
 * segmentationName turns an int id into a label.
 */
package com.seltatia.analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.seltatia.analytics.event.NamedEvent;
import com.seltatia.analytics.event.serialize.EventTargets;
import com.seltatia.background.Background;
import com.seltatia.background.ImportedBackground;
import com.seltatia.background.PresetBackground;
import com.seltatia.background.UserPhotoBackground;

import java.util.Map;

/**
 * Аналитика работы с фоном.
 */
public final class BackgroundAnalytics {

    public static final BackgroundAnalytics INSTANCE = new BackgroundAnalytics();

    private BackgroundAnalytics() {}

    /**
     * 1 gives "background", 2 gives "foreground"; any other id, including 0 or a negative one,
     * falls back to "original".
     */
    public String segmentationName(int id) {
        switch (id) {
            case 1: return "background";
            case 2: return "foreground";
            default: return "original";
        }
    }

    public void trackSegmentationSet(int before) {
        String source = segmentationName(before);
        NamedEvent event = new NamedEvent(
                "editor_segmentation_set",
                MapsKt.mapOf(TuplesKt.to("type", source)),
                EventTargets.Companion.defaultTargets());
        event.send();
    }

    public void trackImportAdd() {
        // Mask 2 marks params as defaulted, so the null is replaced by an empty HashMap while the
        // targets are passed through as given.
        NamedEvent event = new NamedEvent("import_background_add", null, EventTargets.Companion.defaultTargets(), 2, null);
        event.send();
    }

    public void trackBackgroundAdd() {
        NamedEvent event = new NamedEvent("background_add_tap", null, EventTargets.Companion.defaultTargets(), 2, null);
        event.send();
    }

    public void trackBackgroundApplied(Background action) {
        // With after set to false, a background that is neither a preset nor a photo yields an
        // empty map rather than "0".
        NamedEvent event = new NamedEvent("background_applied", paramsFor(action, false), EventTargets.Companion.defaultTargets());
        event.send();
    }

    public void trackBackgroundReset() {
        NamedEvent event = new NamedEvent("background_reset_tap", null, EventTargets.Companion.defaultTargets(), 2, null);
        event.send();
    }

    public void trackBackgroundCancel() {
        NamedEvent event = new NamedEvent("background_cancel_tap", null, EventTargets.Companion.defaultTargets(), 2, null);
        event.send();
    }

    public void trackEditorReplaceTap() {
        // Uses the same default-argument constructor as the other tap events, built and sent in
        // one expression.
        new NamedEvent("editor_replace_background_tap", null, EventTargets.Companion.defaultTargets(), 2, null).send();
    }

    // Preset backgrounds report their id, user photos report "user_photo", anything else "0" or nothing.
    public Map<String, String> paramsFor(Background action, boolean after) {
        if (action instanceof PresetBackground) {
            return replaceParams(((PresetBackground) action).getId());
        }
        // Imported backgrounds are also reported as "user_photo", so the event does not
        // distinguish them from user photos.
        if (action instanceof UserPhotoBackground || action instanceof ImportedBackground) {
            return replaceParams("user_photo");
        }
        if (after) {
            return replaceParams("0");
        }
        return MapsKt.emptyMap();
    }

    private Map<String, String> replaceParams(String id) {
        return MapsKt.mapOf(TuplesKt.to("back_replace", id));
    }
}
