// Stand-in for the Google Maps SDK (play-services-maps, not served by the registries here): a plain view with no tiles. Markers show as their icons, placed on an
// equirectangular projection of the camera's bounds (of the whole world before the camera moves).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    CameraUpdate camera;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xEE));
    }

    /**
     * These lifecycle calls do nothing here, unlike Google Maps, which needs them passed on so the
     * map can load and release its resources.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    Marker addMarker(MarkerOptions options) {
        ImageView icon = new ImageView(getContext());
        if (options.getIcon() != null) icon.setImageBitmap(options.getIcon().bitmap);
        icon.setTag(new Marker(options.getPosition()));
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return (Marker) icon.getTag();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double south = -90, west = -180, north = 90, east = 180;
        int padding = 0;
        if (camera != null && camera.bounds != null) {
            south = camera.bounds.southwest.latitude;
            west = camera.bounds.southwest.longitude;
            north = camera.bounds.northeast.latitude;
            east = camera.bounds.northeast.longitude;
            padding = camera.padding;
        } else if (camera != null) {
            // A centred camera shows a fixed box one degree each way around the target, unlike
            // Google Maps, where newLatLng keeps the current zoom.
            south = camera.target.latitude - 1;
            north = camera.target.latitude + 1;
            west = camera.target.longitude - 1;
            east = camera.target.longitude + 1;
        }
        int width = right - left - 2 * padding;
        int height = bottom - top - 2 * padding;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng position = ((Marker) child.getTag()).getPosition();
            double x = east == west ? 0.5 : (position.longitude - west) / (east - west);
            double y = north == south ? 0.5 : (north - position.latitude) / (north - south);
            int cx = padding + (int) Math.round(x * width);
            int cy = padding + (int) Math.round(y * height);
            child.layout(cx - child.getMeasuredWidth() / 2, cy - child.getMeasuredHeight(), cx + (child.getMeasuredWidth() + 1) / 2, cy);
        }
    }
}
