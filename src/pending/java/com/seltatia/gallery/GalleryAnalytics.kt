/*
 * Sends gallery-screen analytics events: each tracker builds an AnalyticsEvent with a fixed action
 * name and sends it right away.
 */
package com.seltatia.gallery

import com.seltatia.gallery.events.AnalyticsEvent
import com.seltatia.gallery.events.properties.source.ScreenSource

object GalleryAnalytics {
    /**
     * Reports permission state as the status param, e.g. false sends "ungranted".
     */
    fun trackGalleryOpen(hasPermission: Boolean) {
        AnalyticsEvent(
            action = "gallery_open",
            params = mapOf("status" to if (hasPermission) "granted" else "ungranted"),
            source = ScreenSource.gallery()
        ).send()
    }
    fun trackAllowPermissionTap() {
        AnalyticsEvent(
            action = "gallery_allowpermission_tap",
            source = ScreenSource.gallery()
        ).send()
    }
    /**
     * Unlike the other trackers, this sets no source.
     */
    fun trackCameraTap() {
        AnalyticsEvent(action = "gallery_camera_tap").send()
    }
    fun trackPhotoSelect() {
        AnalyticsEvent(
            action = "gallery_photo_select",
            source = ScreenSource.gallery()
        ).send()
    }
}
