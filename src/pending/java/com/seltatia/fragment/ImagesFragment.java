/*
 * Shows a horizontal list of gallery images, with a progress bar visible until the images arrive.
 * After the view is inflated and bound, d() starts a GalleryImagesLoader only while the list has
 * no adapter. Results come back through the default EventBus, which the fragment joins in
 * a(Context) and leaves in c(). On a GALLERY_IMAGES_LOADED event, delivered on the main thread,
 * the bar is hidden and an ImagesAdapter is built from the event's list of strings. The photos
 * button posts a PICK_FROM_GALLERY event instead of loading anything itself.
 */
package com.seltatia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ag;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrevo.R;
import com.seltatia.events.GalleryEvent;
import com.seltatia.events.GalleryEventType;
import com.seltatia.tasks.GalleryImagesLoader;
import com.seltatia.ui.adapter.ImagesAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImagesFragment extends ag {
    @BindView RecyclerView imagesList;
    @BindView ProgressBar progressBar;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view already in the container is removed. The layout is inflated without attaching
        // it (false), so the returned view is the only thing added.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_images, container, false);
        // Binding has to come before the next lines, because imagesList and progressBar stay null
        // until ButterKnife fills them.
        ButterKnife.a(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(i(), LinearLayoutManager.HORIZONTAL, false);
        imagesList.a(layoutManager);
        imagesList.setHasFixedSize(true);
        progressBar.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void c() {
        super.c();
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    public void d() {
        super.d();
        // Load the gallery only if no adapter has been set yet
        if (imagesList != null && imagesList.b() == null) {
            // Only onEvent sets an adapter, so once images have arrived, later calls to d() skip
            // this reload.
            GalleryImagesLoader featuredImagesLoader = new GalleryImagesLoader(i());
            featuredImagesLoader.execute();
        }
    }

    @OnClick
    public void onBackPressed() {
        i().onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GalleryEvent event) {
        // Any other event type is ignored, including the PICK_FROM_GALLERY this fragment posts
        // while registered.
        if (event.a() == GalleryEventType.GALLERY_IMAGES_LOADED) {
            progressBar.setVisibility(View.GONE);
            // This cast is unchecked, so a payload of another element type fails only later, when
            // the adapter reads an item as a String.
            List<String> images = (List<String>) event.b();
            ImagesAdapter adapter = new ImagesAdapter(i(), images);
            // Setting the adapter makes the null check in d() false from now on.
            imagesList.a(adapter);
        }
    }

    @OnClick
    public void onPhotosPressed() {
        EventBus.getDefault()
                .post(new GalleryEvent(GalleryEventType.PICK_FROM_GALLERY));
    }
}
