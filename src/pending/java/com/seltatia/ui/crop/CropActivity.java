package com.seltatia.ui.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrevo.R;
import com.seltatia.data.files.FileManager;
import com.seltatia.ui.styles.StylesActivity;
import com.seltatia.utils.ScreenTracker;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.view.UCropView;

public class CropActivity extends BaseCropActivity {

    @BindView(R.id.crop_view)
    UCropView cropView;
    private FileManager fileManager;

    /**
     * The URI goes into the intent data, which onCreate reads when the action is not ACTION_SEND.
     */
    public static void start(Activity activity, Uri imageUri) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(imageUri);
        activity.startActivity(intent);
    }

    @Override
    protected void onImageSelected(String imagePath) {
        // The base class handles the path first; then the styles screen opens with the same path.
        super.onImageSelected(imagePath);
        StylesActivity.launch(this, imagePath);
    }

    @OnClick(R.id.close_button)
    public void onClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.crop_activity);

        ScreenTracker.track(this);

        ButterKnife.bind(this);

        fileManager = new FileManager(this);

        Uri sourceUri = null;

        Intent intent = getIntent();

        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                sourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
        } else {
            sourceUri = getIntent().getData();
        }

        final Uri outUri = Uri.fromFile(fileManager.createImageFile(false));

        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // JPEG quality 80 on a 0 to 100 scale.
        options.setCompressionQuality(80);
        options.setAllowedGestures(1, 1, 1);

        // Forces a 1:1 crop and caps the result at 1080 pixels per side, so a large 3000x3000
        // selection is saved at no more than 1080x1080.
        final Intent cropIntent = UCrop.of(sourceUri, outUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1080, 1080)
                .withOptions(options)
                .getIntent(this);

        setupCrop(cropView, cropIntent);
    }

    @OnClick(R.id.next)
    public void onNext() {
        cropImage();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.rotate_left)
    public void onRotateLeft() {
        rotate(-90);
    }

    @OnClick(R.id.rotate_right)
    public void onRotateRight() {
        rotate(90);
    }
}
