/*
 * Shows one image, given by URI, in a list item. bindViewHolder loads it through the DataStore's
 * Glide request manager into the holder's ImageView, and it forwards clicks, with the URI and the
 * clicked view, to the supplied two-argument function. The ImageHolder must already have run
 * bindView, since each read of its imageView throws an uninitialized-property error while the
 * field is still null.
 */
package app.adapters;

import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;


import images.DataStore;

import androidx.core.view.ViewCompat;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class ImageAdapter extends ItemViewModel {

    public final DataStore imageLoader;
    public final Function2 transformation;
    public final Uri imageUri;

    public ImageAdapter(final DataStore imageLoader, final Uri imageUri, final Function2 transformation) {
        super();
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

        if(imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }

        // The listener reads imageUri at click time and passes it first, with the view second.
        imageView.setOnClickListener(view -> transformation.invoke(this.imageUri, view));

        RequestOptions options = new RequestOptions().centerCrop();

        // Animated GIFs are shown as a still frame, and DiskCacheStrategy.ALL keeps both the
        // fetched data and the centre-cropped result on disk.
        RequestOptions transformedRequestOptions = options.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).diskCacheStrategy(DiskCacheStrategy.ALL);

        ImageView imageView2 = imageHolder.imageView;

        if(imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }

        Uri uri = imageUri;
        // The URI string doubles as the transition name, so a shared-element transition can find
        // this view by its image; imageUri must be non-null here because toString is called on it.
        ViewCompat.setTransitionName(imageView2, uri.toString());

        RequestBuilder requestBuilder = imageLoader.requestManager.as(Drawable.class).load(uri);

        RequestBuilder transformedRequestBuilder = requestBuilder.apply(transformedRequestOptions);

        ImageView imageView3 = imageHolder.imageView;

        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }

        transformedRequestBuilder.into(imageView3);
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
