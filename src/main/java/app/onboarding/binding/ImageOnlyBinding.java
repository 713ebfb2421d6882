package app.onboarding.binding;

import android.widget.ImageView;

/**
 * Exposes a single image view from its layout.
 */
public final class ImageOnlyBinding {
    public final ImageView imageView;

    public ImageOnlyBinding(ImageView rootView, ImageView imageView) {
        this.imageView = imageView;
    }
}
