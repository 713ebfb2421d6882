/*
 * Camera shutter controls: the capture, camera switch, flash, gallery and settings buttons each
 * turn a tap into an AppEvent handed to EventBus. The fragment passes itself to EventBus in
 * onAttach and in b(). A List<String> event supplies the flash modes, which are filtered to those
 * with icons and cycled by the flash button. CAMERA_OPENED re-enables capture and rotation, and
 * PERMISSIONS_GRANTED loads the newest gallery image into the gallery button. switchFlashMode and
 * updateFlashlightButton share currentFlashMode and flashModes.
 */
package com.seltatia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.renrevo.R;
import com.seltatia.common.AppEvent;
import com.seltatia.common.DeviceUtils;
import com.seltatia.ui.transformation.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShutterFragment extends Fragment {
    @BindView(R.id.gallery_button) ImageButton galleryButton;

    @BindView(R.id.flashlight_button) ImageView flashlightButton;

    @BindView(R.id.rotate_camera) ImageView rotateButton;

    @BindView(R.id.capture_button) ImageButton captureButton;

    /**
     * Null until the first List<String> event; while it is null or has fewer than two entries, the
     * flash button stays unclickable.
     */
    private List<String> flashModes;
    /**
     * Null until a mode is chosen; updateFlashlightButton resets it to the first listed mode when
     * it is null or not in the list.
     */
    private String currentFlashMode;

    /**
     * Maps each mode to its icon and also decides which reported modes filterFlashModes keeps.
     */
    private static final Map<String, Integer> flashIcons = new FlashModeIcons();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_shutter, container, false);
        ButterKnife.bind(this, view);

        boolean hasFrontCamera = DeviceUtils.hasFrontCamera();
        rotateButton.setEnabled(hasFrontCamera);
        rotateButton.setClickable(hasFrontCamera);
        // Capture and rotation stay disabled until the camera reports that it is open.
        captureButton.setEnabled(false);

        // Set false after the front-camera check, so the button starts disabled either way;
        // clickable still reflects the front camera, and CAMERA_OPENED re-enables it only when a
        // front camera exists.
        rotateButton.setEnabled(false);

        // With flashModes still null, this shows the flash_disabled icon.
        updateFlashlightButton();

        return view;
    }

    @Override public void c() {
        super.c();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.a().a(this);
    }

    @Override public void b() {
        super.b();
        EventBus.a().b(this);
    }

    @OnClick(R.id.capture_button)
    public void onImageCapture() {
        EventBus.a().c(new AppEvent(AppEvent.Type.TAKE_PICTURE));
    }

    @OnClick(R.id.settings)
    public void onSettings() {
        EventBus.a().c(new AppEvent(AppEvent.Type.SETTINGS));
    }

    @OnClick(R.id.rotate_camera)
    public void onRotateCamera() {
        // Both controls are disabled while the camera switches; a later CAMERA_OPENED turns them
        // back on.
        captureButton.setEnabled(false);
        rotateButton.setEnabled(false);
        EventBus.a().c(new AppEvent(AppEvent.Type.ROTATE_CAMERA));
    }

    @OnClick(R.id.flashlight_button)
    public void onFlashlight() {
        // The mode is advanced before the event is built, so the event carries the new mode.
        switchFlashMode();
        EventBus.a().c(new AppEvent(AppEvent.Type.FLASHLIGHT_MODE, currentFlashMode));
    }

    @OnClick(R.id.gallery_button)
    public void onGalleryClick() {
        EventBus.a().c(new AppEvent(AppEvent.Type.PICK_FROM_GALLERY));
    }

    @Subscribe
    public void onEvent(List<String> flashModes) {
        // The list is kept by reference and filtered in place, so the sender's list object loses
        // its icon-less modes too.
        this.flashModes = flashModes;
        filterFlashModes();
        updateFlashlightButton();
        // The mode chosen by updateFlashlightButton goes out at once in the same FLASHLIGHT_MODE
        // event a tap produces; with fewer than two modes it may be null.
        EventBus.a().c(new AppEvent(AppEvent.Type.FLASHLIGHT_MODE, currentFlashMode));
    }

    @OnTouch(R.id.capture_button)
    public boolean onCaptureTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Animation scaleDown = AnimationUtils.loadAnimation(h(), R.anim.scale_down_capture);
                scaleDown.setFillAfter(true);
                v.startAnimation(scaleDown);
                break;
            case MotionEvent.ACTION_UP:
                Animation scaleUp = AnimationUtils.loadAnimation(h(), R.anim.scale_up_capture);
                scaleUp.setFillAfter(true);
                v.startAnimation(scaleUp);
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still runs
        // and onImageCapture fires. The scale animations only add press feedback, and setFillAfter
        // keeps each scale in place after it ends.
        return false;
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        switch (event.getType()) {
            case PERMISSIONS_GRANTED:
                String filePath = DeviceUtils.getLastGalleryImagePath();
                // With no gallery image, the button keeps its current look.
                if (filePath != null) {
                    // The image is requested at the button's pixel size on both axes, with a
                    // rounded-corner transformation that uses the style_item_corner_radius
                    // dimension.
                    int size = h().getResources().getDimensionPixelSize(R.dimen.gallery_button_size);
                    com.a.a.e_2.a(h())
                       .a(new File(filePath))
                       .a(size, size)
                       .a(new com.a.a.d.g_2[]{new com.a.a.d.d.a.e_2(h()),
                               new RoundedCornersTransformation(h(), h().getResources().getDimensionPixelSize(R.dimen.style_item_corner_radius), 0)})
                       .a(galleryButton);
                }
                break;
            case CAMERA_OPENED:
                captureButton.setEnabled(true);
                // Rotation comes back only if the device has a front camera.
                rotateButton.setEnabled(DeviceUtils.hasFrontCamera());
                break;
        }
    }

    @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        // When the superclass supplies no animation, it is loaded from the nextAnim resource id; a
        // nextAnim of 0 leaves it null, and null is returned.
        if (animation == null && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(h(), nextAnim);
        }
        if (animation != null) {
            // Any animation returned gets a ShutterAnimationListener that holds this fragment.
            animation.setAnimationListener(new ShutterAnimationListener(this));
        }
        return animation;
    }

    // Drops flash modes that have no icon.
    private void filterFlashModes() {
        // Iterator.remove lets entries be removed while the list is being walked.
        if (flashModes != null) {
            Iterator<String> iterator = flashModes.iterator();
            while (iterator.hasNext()) {
                String mode = iterator.next();
                if (!flashIcons.containsKey(mode)) {
                    iterator.remove();
                }
            }
        }
    }

    // Cycles to the next supported flash mode, wrapping around at the end of the list.
    private void switchFlashMode() {
        // With no current mode, the first tap selects off and leaves the icon unchanged.
        if (currentFlashMode == null) {
            currentFlashMode = "off";
        } else {
            // Example: with modes [off, on, auto] and current auto, idx is 2, which is >= size - 1
            // = 2, so it wraps to 0 and off is chosen. A mode missing from the list gives -1,
            // which becomes 0.
            int idx = flashModes.indexOf(currentFlashMode);
            if (idx >= flashModes.size() - 1) {
                idx = 0;
            } else {
                idx++;
            }
            currentFlashMode = flashModes.get(idx);

            updateFlashlightButton();
        }
    }

    private void updateFlashlightButton() {
        // Cycling needs at least two modes; with one or none the button shows flash_disabled and
        // stops being clickable.
        if (flashModes != null && flashModes.size() >= 2) {
            flashlightButton.setClickable(true);

            if (currentFlashMode == null || !flashModes.contains(currentFlashMode)) {
                currentFlashMode = flashModes.get(0);
            }

            // The lookup is unboxed to int, so currentFlashMode must have an icon; because onEvent
            // filters flashModes first, any mode taken from the list has one.
            int iconId = flashIcons.get(currentFlashMode);
            flashlightButton.setImageResource(iconId);
        } else {
            flashlightButton.setClickable(false);
            flashlightButton.setImageResource(R.drawable.flash_disabled);
        }
    }
}
