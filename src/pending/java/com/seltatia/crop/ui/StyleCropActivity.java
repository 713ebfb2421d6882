/*
 * Shows a full-screen crop editor for the stored source image, with a row of preset aspect ratios,
 * then processes the crop and opens the styles screen. start passes the caller's image width and
 * height as extras. onCreate binds views, injects the file store, processor and loader, picks the
 * preset closest to width/height as the default, and loads the image. Picking a preset resets the
 * crop viewport ratio. Save hands the cropped-image file to the crop view's chain, and when its
 * callback reports success the processor runs on a background thread and both original and cropped
 * results go to StylesActivity.
 */
package com.seltatia.crop.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lyft.android.scissors2.CropView;
import com.renrevo.bitmap.ImageTransformer;
import com.renrevo.images.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.crop.CropAnalyticsEvent;
import com.seltatia.crop.ui.aspect.AspectRatio;
import com.seltatia.crop.ui.aspect.AspectRatioSelector;
import com.seltatia.crop.ui.aspect.OnAspectRatioSelectedListener;
import com.seltatia.processing.CropFileStore;
import com.seltatia.processing.CropProcessor;
import com.seltatia.processing.CropResult;
import com.seltatia.rx.RxObserver;
import com.seltatia.styles.ui.StylesActivity;
import com.seltatia.ui.BaseActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class StyleCropActivity extends BaseActivity {

    @Inject CropFileStore fileStore;
    @Inject CropProcessor cropProcessor;
    @Inject ImageLoader imageLoader;

    @BindView(R.id.aspect_ratio_list) RecyclerView aspectRatioRecyclerView;
    @BindView(R.id.cancel_button) View cancelButton;
    @BindView(R.id.save_button) View saveButton;
    @BindView(R.id.crop_view) CropView cropView;

    /**
     * Each float is the label's width divided by its height (16/9 ≈ 1.7777778). The list order
     * defines the indexes that findClosestRatioIndex returns and that the selector receives as its
     * default.
     */
    private List<AspectRatio> aspectRatios = Arrays.asList(
            new AspectRatio("16:9", 1.7777778f),
            new AspectRatio("9:16", 0.5625f),
            new AspectRatio("1:1", 1f),
            new AspectRatio("4:3", 1.3333334f),
            new AspectRatio("3:4", .75f));

    /**
     * Linear scan for the preset nearest currentRatio. The strict < keeps the earlier entry on
     * ties, and because the best difference starts at 1, a ratio 1 or more away from every preset
     * falls back to index 0. Example: 3000x4000 gives 0.75, a diff of 0 at index 4 (3:4); a 3.0
     * panorama has no diff under 1 and gets 16:9.
     */
    private int findClosestRatioIndex(float currentRatio) {
        int closestIndex = 0;
        float ratioDiff = 1;
        for (int i = 0; i < aspectRatios.size(); ++i) {
            float diff = Math.abs(aspectRatios.get(i).getRatio() - currentRatio);

            if (diff < ratioDiff) {
                closestIndex = i;
                ratioDiff = diff;
            }
        }

        return closestIndex;
    }

    /**
     * The selector is built with the default index so it starts on that preset; each later choice
     * pushes its ratio into the crop view's viewport.
     */
    private void setupAspectRatioList(int defaultAspectRatioIndex) {
        new AspectRatioSelector(this, aspectRatioRecyclerView, aspectRatios, fileStore, new OnAspectRatioSelectedListener() {
            @Override
            public void onAspectRatioSelected(AspectRatio ratio) {
                cropView.setViewportRatio(ratio.getRatio());
            }
        }, defaultAspectRatioIndex);
    }

    /**
     * The dimensions travel as int extras, which onCreate divides to choose the default preset.
     */
    public static void start(Activity activity, int width, int height) {
        Intent intent = new Intent(activity, StyleCropActivity.class)
                .putExtra("EXTRA_WIDTH", width)
                .putExtra("EXTRA_HEIGHT", height);

        activity.startActivity(intent);
    }

    /**
     * Reads the file store's source image file through getOutputUri, with an ImageTransformer
     * built on the injected loader, so injection must already have run.
     */
    private void loadSourceImage() {
        cropView.b()
                .a(new ImageTransformer(imageLoader))
                .a(getOutputUri());
    }

    private void processAndOpenStyles() {
        // The event takes the viewport ratio at the moment of saving, and trackStarted runs before
        // the processing subscription so the later success or failure pairs with it.
        final CropAnalyticsEvent event = new CropAnalyticsEvent(cropView.getViewportRatio());
        event.trackStarted();
        // Processing runs on the io scheduler and results come back on the main thread, because
        // the observer starts an activity and finishes this one.
        cropProcessor.process()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .b(new RxObserver() {
                    // Success order: open StylesActivity with the original and cropped results,
                    // record success, then close this screen so back does not return to the
                    // cropper.
                    public void onCropProcessed(CropResult cropResult) {
                        StylesActivity.startWithCrop(StyleCropActivity.this, cropResult.getOriginal(), cropResult.getCropped());
                        event.trackSucceeded();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        event.trackFailed(e);
                        timber.log.Timber.e(e, "Failed to process cropped picture");
                    }

                    @Override
                    public void onNext(Object o) {
                        // onNext receives Object, so each emission is cast to CropResult before
                        // the success handling runs.
                        onCropProcessed((CropResult) o);
                    }
                });
    }

    /**
     * Despite the name, this resolves to the file store's source image file, which loadSourceImage
     * displays.
     */
    protected Uri getOutputUri() {
        return Uri.fromFile(fileStore.getSourceImageFile());
    }

    @OnClick(R.id.cancel_button)
    public void cancelCrop() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the crop layout is shown without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.style_crop_activity);
        ButterKnife.bind(this);
        // Injection must come before setupAspectRatioList and loadSourceImage, which read
        // fileStore and imageLoader.
        CropComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        ButterKnife.bind(this);
        // Width is cast to float before dividing, so 1920x1080 yields 1.7777778 (index 0) rather
        // than 1. With missing extras the height defaults to 0, the quotient is infinite or NaN,
        // no diff is under 1, and index 0 is used.
        int defaultAspectRatioIndex = findClosestRatioIndex(
                (float) getIntent().getIntExtra("EXTRA_WIDTH", 0) / getIntent().getIntExtra("EXTRA_HEIGHT", 0));
        setupAspectRatioList(defaultAspectRatioIndex);
        loadSourceImage();
    }

    @OnClick(R.id.save_button)
    public void saveCrop() {
        // The callback's no-argument a() starts processAndOpenStyles; its a(Throwable) logs the
        // error and closes the screen without processing.
        cropView.b().a().a(new com.lyft.android.scissors2.b_2.a_2() {
            @Override
            public void a() {
                processAndOpenStyles();
            }

            @Override
            public void a(Throwable e) {
                timber.log.Timber.e(e);
                finish();
            }
        }).a(fileStore.getCroppedImageFile());
    }
}
