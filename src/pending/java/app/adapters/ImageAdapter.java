package app.adapters;

import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;

import images.DataStore;
import imaging.ImageTarget;

import K.J_2;

import T0.i_2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.l_2;
import com.google.android.material.datepicker.n_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

/**
 * Shows one image loaded from imageUri through the Glide request manager held by imageLoader.
 */
public final class ImageAdapter extends ItemViewModel {

    public final DataStore imageLoader;
    public final Function2 transformation;
    public final Uri imageUri;

    public ImageAdapter(final DataStore imageLoader, final Uri imageUri, final Function2 transformation) {
        super();
        // imageLoader must be non-null. imageUri must be non-null too, because binding calls
        // toString on it.
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.imageUri = imageUri;
        this.transformation = transformation;
    }

    @Override
    public final int layoutId() {
        return 2131492958;
    }

    @Override
    public final void bindViewHolder(ItemHolder viewHolder) {
        ImageHolder imageHolder = (ImageHolder) viewHolder;
        ImageView imageView = imageHolder.imageView;

        // Binding stops with an exception if bindView has not set imageView. Each later read of
        // the field repeats this check.
        if(imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }

        // The listener is set again on each bind, so a recycled view acts on this item and not on
        // an earlier one.
        imageView.setOnClickListener(new n_2(this, 12));

        Y0.g_2 options = (Y0.g_2) new Y0.g_2().b();

        Y0.g_2 transformedRequestOptions = (Y0.g_2) ((Y0.g_2) options.m(i_2.b, Boolean.TRUE)).f(K0.p_2.a);

        ImageView imageView2 = imageHolder.imageView;

        if(imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }

        Uri uri = imageUri;
        J_2.v(imageView2, uri.toString());

        // The Drawable request is built for the URI, and the options built above are applied next.
        l_2 requestBuilder = imageLoader.requestManager.e(Drawable.class).C(uri);

        new ImageTarget();

        l_2 transformedRequestBuilder = requestBuilder.a(transformedRequestOptions);

        ImageView imageView3 = imageHolder.imageView;

        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }

        transformedRequestBuilder.A(imageView3);
    }

    @Override
    public final void unbindViewHolder(ItemHolder viewHolder) {
        ImageHolder imageHolder = (ImageHolder) viewHolder;
    }

    @Override
    public final ItemHolder createViewHolder() {
        return new ImageHolder();
    }
}
