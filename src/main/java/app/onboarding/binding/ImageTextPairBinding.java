/*
 * Holds an image view together with a title and a subtitle text view. The constructor takes them
 * in image, title, subtitle order and only stores them.
 */
package app.onboarding.binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextPairBinding {
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;

    public ImageTextPairBinding(ImageView imageView, TextView titleView, TextView subtitleView) {
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
