/*
 * Abstract base for screens that crop an incoming image to a square with the uCrop library;
 * subclasses only supply the output location. Each onStart reports to the activity tracker and
 * builds a fresh crop intent from the launching intent, which is passed to the inherited
 * loadCropIntent. The rotate and next buttons call the inherited rotateImage and saveCroppedImage.
 * Next stays disabled from a tap until the following resume, so one tap triggers one save.
 */
package com.seltatia.crop.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.di.ActivityInjector;
import com.seltatia.infrastructure.files.FileManager;
import com.yalantis.ucrop.UCrop;

import javax.inject.Inject;

public abstract class CropActivity extends BaseImageActivity {
    @Inject
    protected FileManager fileManager;
    @BindView(R.id.next)
    View nextButton;

    /**
     * Read on every onStart as the file uCrop writes the cropped result to.
     */
    protected abstract Uri getDestinationUri();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInjector.inject(this);
        ButterKnife.bind(this);
        ComponentBuilder.builder().appComponent(PrismaApplication.ApplicationGraph.appComponent(this)).build().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrismaApplication.ApplicationGraph.activityTracker(this).onStart();
        startCrop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the disabling done in onNext, so the button is usable again whenever the screen
        // returns.
        this.nextButton.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The tracker is stopped before super.onStop, mirroring onStart, where it starts after
        // super.onStart.
        PrismaApplication.ApplicationGraph.activityTracker(this).onStop();
        super.onStop();
    }

    @Override
    protected void onSourceUriReady(Uri uri) {
        super.onSourceUriReady(uri);
    }

    @OnClick(R.id.rotate_right)
    public void onRotateRight() {
        rotateImage(90);
    }

    @OnClick(R.id.rotate_left)
    public void onRotateLeft() {
        rotateImage(-90);
    }

    @OnClick(R.id.next)
    public void onNext() {
        this.nextButton.setEnabled(false);
        saveCroppedImage();
    }

    @OnClick(R.id.close_button)
    public void onClose() {
        finish();
    }

    private void startCrop() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        Uri data;
        // Shared images arrive as a stream extra; otherwise the image comes in the intent data.
        if ("android.intent.action.SEND".equals(action) && type != null) {
            // A SEND whose type is not an image leaves data null, and that null is still passed to
            // UCrop.of below.
            data = type.startsWith("image/") ? (Uri) getIntent().getParcelableExtra("android.intent.extra.STREAM") : null;
        } else {
            data = getIntent().getData();
        }
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // JPEG quality uses a 0–100 scale, so 90 trades a little fidelity for smaller files.
        options.setCompressionQuality(90);
        options.setAllowedGestures(1, 1, 1);
        // Forces a 1:1 aspect ratio and caps the output size, so for example a 4000x3000 source is
        // cropped square and scaled to at most 1080 pixels per side.
        loadCropIntent(UCrop.of(data, getDestinationUri()).withAspectRatio(1.0f, 1.0f).withMaxResultSize(1080, 1080).withOptions(options).getIntent(this));
    }
}
