/*
 * Shows where a post's likes came from as markers on a map. start passes the post id in the
 * intent. onCreate injects the loader, binds views, hands the saved state to the MapView and asks
 * for the map asynchronously. Every lifecycle callback is forwarded to the MapView, which needs
 * them to draw and to release itself. When the map is ready, onMapLoaded keeps it and loads the
 * likes off the main thread, and showMarkers then drops one marker per like and moves the camera
 * to frame them.
 */
package com.seltatia.feed.likemap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.seltatia.analytics.events.feed.MapTracker;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.base.BaseActivity;
import com.seltatia.feed.FeedComponent;
import com.seltatia.location.LikeLocation;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class PostLikesMapActivity extends BaseActivity {

    @BindView(R.id.feed_post_like_map_toolbar) Toolbar toolbar;
    @BindView(R.id.feed_post_like_map_map_view) MapView mapView;

    @Inject LikesLoader likesLoader;

    /**
     * Assigned only in onMapLoaded, just before the likes are requested, so the marker and camera
     * code that reads it always runs with a ready map.
     */
    private GoogleMap googleMap;
    private String postId;

    /**
     * The "post_id" key must match the one onCreate reads; if the extra is missing, postId stays
     * null.
     */
    public static void start(Activity activity, String postId) {
        Intent intent = new Intent(activity, PostLikesMapActivity.class);
        intent.putExtra("post_id", postId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_post_like_map);

        FeedComponent.builder()
                .applicationComponent(PrismaApplication.ApplicationGraph.component(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);

        // The MapView must get onCreate with the saved state before getMapAsync, and the lifecycle
        // methods below keep forwarding to it after that.
        mapView.onCreate(savedInstanceState);
        postId = getIntent().getStringExtra("post_id");

        new ToolbarConfigurator(this, toolbar);

        // The map can't be used until this callback fires, so loading the likes waits for it
        // rather than starting in onCreate.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                onMapLoaded(googleMap);
            }
        });

        new MapTracker().send();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    private void onMapLoaded(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The query runs on the IO scheduler and results arrive on the main thread, where the map
        // calls are made; bindToLifecycle from BaseActivity ties the subscription to this screen.
        likesLoader.loadLikes(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new SimpleObserver<List<LikeLocation>>() {

                    @Override
                    public void onNext(List<LikeLocation> likes) {
                        showLikes(likes);
                    }

                    public void showLikes(List<LikeLocation> likes) {

                        showMarkers(likes);
                    }
                });
    }

    /**
     * Adds a marker for each like while collecting the points into bounds. Two or more likes, e.g.
     * in two cities, move the camera to fit both with span_16 pixels of padding. A single like
     * only centres the camera on it, because bounds around one point have no size. An empty list
     * adds nothing and leaves the camera where it was.
     */
    private void showMarkers(List<LikeLocation> likes) {
        final LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LikeLocation like : likes) {
            addMarker(like);
            builder.include(toLatLng(like));
        }
        if (likes.size() > 1) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), getResources().getDimensionPixelSize(R.dimen.span_16)));
        } else if (likes.size() == 1) {
            final LikeLocation firstLike = likes.get(0);
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(toLatLng(firstLike)));
        }
    }

    /**
     * Each call rasterises the like icon again through loadBitmap, so every marker gets its own
     * bitmap.
     */
    private void addMarker(LikeLocation like) {
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(loadBitmap(this, R.drawable.ic_map_like)))
                .position(toLatLng(like))
        );
    }

    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap, for marker icons that
     * need a bitmap; a drawable 24 pixels square yields a 24x24 bitmap. Below API 21 it is wrapped
     * with DrawableCompat and mutated, so changes stay off the shared resource state. A drawable
     * with no intrinsic size reports -1, and createBitmap rejects that.
     */
    public static Bitmap loadBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < 21) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private LatLng toLatLng(LikeLocation like) {
        return new LatLng(like.lat, like.lng);
    }
}
