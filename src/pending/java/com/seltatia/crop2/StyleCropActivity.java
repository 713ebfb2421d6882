/*
 * Crop screen for a new styled picture: the user picks an aspect ratio from a list, then Save has
 * the base class crop the source file into the destination file. After a successful crop,
 * cropProcessor produces a ProcessedImage, which opens StylesActivity with its style and image,
 * while a loading overlay covers both buttons and crop analytics records the run. Cancel just
 * finishes the activity.
 */
package com.seltatia.crop2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.crop.CropAnalytics;
import com.seltatia.async.ResultCallback;
import com.seltatia.crop2.ratio.AspectRatioController;
import com.seltatia.crop2.ratio.OnRatioSelectedListener;
import com.seltatia.imaging.CropFileProvider;
import com.seltatia.imaging.CropProcessor;
import com.seltatia.imaging.ProcessedImage;
import com.seltatia.styles.ui.StylesActivity;
import com.seltatia.widgets.loading.LoadingOverlay;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class StyleCropActivity extends CropBaseActivity {


    /**
     * Injected at the very start of onCreate, ahead of super.onCreate, since getSourceUri and
     * getDestinationUri read fileProvider.
     */
    @Inject
    CropProcessor cropProcessor;
    @Inject
    CropFileProvider fileProvider;

    @BindView(R.id.aspect_ratio_list)
    RecyclerView aspectRatioRecyclerView;
    @BindView(R.id.cancel_button)
    View cancelButton;
    @BindView(R.id.save_button)
    View saveButton;
    /**
     * Not view-bound; it is built at the end of onCreate and first used by processCroppedImage.
     */
    LoadingOverlay loadingOverlay;

    /**
     * One fixed-size list feeds both the ratio picker and getAspectRatios, so the base class and
     * the picker see the same five ratios.
     */
    private List<AspectRatio> aspectRatios = Arrays.asList(
            new AspectRatio("16:9", 16, 9),
            new AspectRatio("9:16", 9, 16),
            new AspectRatio("1:1", 1, 1),
            new AspectRatio("4:3", 4, 3),
            new AspectRatio("3:4", 3, 4)
    );

    /**
     * Starts with no extras; the image to crop comes from fileProvider's source file.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, StyleCropActivity.class);
        activity.startActivity(intent);
    }

    private void cropImage() {
        // The crop result URI and offsets are ignored; processing starts only on success, and a
        // crop failure is just logged with no overlay shown.
        crop(new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY) {
                processCroppedImage();
            }

            @Override
            public void onCropFailure(Throwable e) {
                Timber.e(e, "Failed to crop picture");
            }
        });
    }

    private void processCroppedImage() {
        // One analytics object spans one processing run: start here, then fail or finish in the
        // callbacks.
        CropAnalytics analytics = new CropAnalytics(getCropSource());
        analytics.start();
        // Shown before subscribing; it is hidden in onComplete.
        loadingOverlay.show();

        subscriptions.subscribe(cropProcessor.process(), new ResultCallback<ProcessedImage>() {
            @Override public void onError(Throwable e) {
                analytics.fail(e);
                Timber.e(e, "Failed to process cropped picture");
            }

            @Override public void onSuccess(ProcessedImage processedImage) {
                // StylesActivity is started before analytics.finish, so finish runs after the
                // launch call returns.
                StylesActivity.start(StyleCropActivity.this, processedImage.getStyle(), processedImage.getImage());
                analytics.finish();
            }

            @Override public void onComplete() {
                loadingOverlay.hide();
            }
        });
    }

    private void setupAspectRatios() {
        // The controller receives fileProvider along with the ratios; each selection goes to the
        // base class through setAspectRatio.
        new AspectRatioController(this, aspectRatioRecyclerView, aspectRatios, fileProvider, new OnRatioSelectedListener() {
            @Override
            public void onAspectRatioSelected(AspectRatio item) {
                setAspectRatio(item);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.style_crop_activity;
    }

    @Override
    protected Uri getSourceUri() {
        return Uri.fromFile(fileProvider.getSource());
    }

    @Override
    protected Uri getDestinationUri() {
        return Uri.fromFile(fileProvider.getDestination());
    }


    @Override
    protected int getMaxWidth() {
        // 1920 is returned for both width and height, so the limits are square.
        return 1920;
    }

    @Override
    protected int getMaxHeight() {
        return 1920;
    }

    @Override
    protected List<AspectRatio> getAspectRatios() {
        return aspectRatios;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first: super.onCreate may need the injected providers, and
        // ButterKnife.bind needs the layout the base class sets.
        CropComponent
                .builder()
                .appComponent(PrismaApplication.getComponent(this))
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the views from getLayoutId exist to be bound.
        ButterKnife.bind(this);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImage();
            }
        });

        setupAspectRatios();

        // Created after the buttons are bound, because it takes them as targets.
        loadingOverlay = new LoadingOverlay()
                .addTarget(cancelButton)
                .addTarget(saveButton);
        // Sets the fullscreen window flag, hiding the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    protected void onDestroy() {
        // Only delegates to the base class; no subscriptions or overlay are handled here.
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
