/*
 * Binds a layout whose root is itself an ImageView: bind casts the root and passes it as both
 * arguments, and only the image view is kept in a field.
 */
package app.onboarding.binding;

import android.view.View;
import android.widget.ImageView;

public final class ImageOnlyBinding {
    public final ImageView imageView;

    public ImageOnlyBinding(ImageView rootView, ImageView imageView) {
        this.imageView = imageView;
    }

    /** The layout's root is the image view itself. */
    public static ImageOnlyBinding bind(View rootView) {
        ImageView imageView = (ImageView) rootView;
        return new ImageOnlyBinding(imageView, imageView);
    }
}
