// Stand-in for the Google Maps SDK (play-services-maps, not served by the registries here): the map of one MapView; markers are kept and shown on it, the camera is kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private final MapView view;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        return view.addMarker(options);
    }

    public void moveCamera(CameraUpdate update) {
        view.camera = update;
        view.requestLayout();
    }
}
