/*
 * Frame view showing an image, a title and a subtitle. Its binding is created lazily on first use,
 * and bind() fills all three from resource ids.
 */
package app.viewconfig;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.LazyKt;
import app.onboarding.binding.ImageTextPairBinding;
import app.ui.actions.BindingLambda;

import kotlin.Lazy;

public final class IconTitleView extends FrameLayout {
    public static final int DEFAULT_VARIANT = 0;
    public final Lazy bindingLazy;

    public IconTitleView(Context context) {
        super(context, null, 0);
        // The lazy value is created on the first getBinding() call and reused afterward, so all
        // three setters in bind() work on one binding.
        this.bindingLazy = LazyKt.lazy(new BindingLambda(context, 15, this));
    }

    private final ImageTextPairBinding getBinding() {
        return (ImageTextPairBinding) this.bindingLazy.getValue();
    }

    public final void bind(int image, int subtitle, int title) {
        getBinding().imageView.setImageResource(image);
        getBinding().subtitleView.setText(subtitle);
        getBinding().titleView.setText(title);
    }
}
