// Stand-in for the Google Maps SDK (play-services-maps, not served by the registries here): a camera move: the bounds to show (with padding) or the point to centre.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;
    final LatLng target;
    final int padding;

    CameraUpdate(LatLngBounds bounds, LatLng target, int padding) {
        this.bounds = bounds;
        this.target = target;
        this.padding = padding;
    }
}
