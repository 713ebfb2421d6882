/*
 * Gallery screen that lists device images in a three-column grid and sends a chosen image on to
 * CropActivity, either as a file path or through a system picker. onCreate injects the image
 * loader, binds views, builds the adapter around two subjects, and subscribes the activity's
 * observers to those subjects through SubscriptionManager. onResume loads images through
 * GalleryLoader only when write storage permission is held. onDestroy clears the manager's
 * subscriptions. A picker result with request code 443 also opens CropActivity.
 */
package com.seltatia.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.GalleryEvent;
import com.seltatia.data.gallery.GalleryLoader;
import com.seltatia.model.GalleryImage;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.ui.crop.CropActivity;
import com.seltatia.utils.PermissionHelper;
import com.seltatia.widgets.GridSpacingDecoration;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class GalleryActivity extends AppCompatActivity {

    @BindView(R.id.images_list)
    RecyclerView imagesList;
    @BindView
    Button closeGalleryButton;

    /**
     * Given to the adapter in setupGrid and observed by ImagePathsObserver, which is subscribed in
     * onCreate.
     */
    private com.c.a.c_2<String> imagePathsSubject = com.c.a.c_2.a();
    /**
     * Also given to the adapter, and observed by ImagesObserver.
     */
    private com.c.a.c_2<GalleryImage> imagesSubject = com.c.a.c_2.a();

    private GalleryAdapter adapter;
    private GalleryLoader galleryLoader;
    private SubscriptionManager subscriptionManager;

    @Inject
    com.a.a.i_2 imageLoader;

    private void setupGrid() {
        // Three columns, with the grid_inset dimension used as spacing on both axes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        imagesList.setLayoutManager(layoutManager);
        imagesList.setHasFixedSize(true);

        final int spacing = getResources().getDimensionPixelSize(R.dimen.grid_inset);
        imagesList.addItemDecoration(new GridSpacingDecoration(spacing, spacing));

        // Uses imageLoader, so the component injection in onCreate must run before setupGrid.
        adapter = new GalleryAdapter(imageLoader, imagesSubject, imagePathsSubject);
        imagesList.setAdapter(adapter);
    }

    public static void start(Activity context, View sharedElement) {
        Intent starter = new Intent(context, GalleryActivity.class);
        Bundle bundle = ActivityOptionsCompat.a(sharedElement, 0, 0, 200, 200).toBundle();
        context.startActivity(starter, bundle);
    }

    /**
     * Turns a local path into a file URI for CropActivity and logs a GalleryEvent, as pickImage
     * also does.
     */
    private void openCrop(String path) {
        CropActivity.start(this, Uri.fromFile(new File(path)));
        logEvent();
    }

    private void updateImages(List<String> images) {
        adapter.setImages(images);
    }

    /**
     * Opens a chooser for any image type. Request code 443 is the one onActivityResult matches.
     */
    final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(
                Intent.createChooser(intent, getString(R.string.pick_from_gallery_chooser)),
                443
        );
        logEvent();
    }

    private void logEvent() {
        new GalleryEvent().send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null intent are ignored. The picked URI is
        // passed on as is, not rebuilt from a path.
        if (requestCode == 443 && resultCode == RESULT_OK && data != null) {
            final Uri sourceUri = data.getData();
            CropActivity.start(GalleryActivity.this, sourceUri);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery_activity);

        GalleryComponent.builder()
                .appComponent(PrismaApplication.getComponent(this))
                .build()
                .inject(this);
        galleryLoader = new GalleryLoader(this);

        // Must precede setupGrid, which configures the bound imagesList.
        ButterKnife.bind(this);

        setupGrid();

        subscriptionManager = SubscriptionManager.getInstance();
        // Subscribed once per creation, before any load in onResume can emit, and released by
        // clear in onDestroy.
        subscriptionManager.subscribe(imagePathsSubject, new ImagePathsObserver(this));
        subscriptionManager.subscribe(imagesSubject, new ImagesObserver(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptionManager.clear();
    }

    @OnClick
    public void onGalleryClick() {
        android.support.v4.app.a_2.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only write storage permission is checked; without it nothing is loaded and the grid
        // stays empty.
        if (PermissionHelper.hasPermissions(
                this,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}
        )) {
            // Each resume adds a new load subscription, so the list is reloaded every time the
            // screen returns.
            subscriptionManager.subscribe(galleryLoader.loadImages(1000, 0).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()), new GalleryLoadObserver(this));
        }
    }
}
