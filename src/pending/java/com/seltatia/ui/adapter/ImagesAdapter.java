/*
 * Gives one item per string in images. Each item shows an image requested through the f_2 chain
 * with imageSize and a PlaceholderTransformation. While imageSize is still 0, the load is handed
 * to a LayoutReadyListener on the ImageView's tree observer; otherwise it starts at once. Every
 * bind also puts an ImageClickListener carrying the item's string on the row's root view.
 */
package com.seltatia.ui.adapter;

import android.app.Activity;
import android.support.v4.b.a_2;
import android.support.v7.widget.ei;
import android.support.v7.widget.fi;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.a.a.f_2;
import com.renrevo.R;
import com.seltatia.ui.PlaceholderTransformation;

import java.util.List;

public class ImagesAdapter extends ei {
    final Activity activity;
    final List<String> images;
     /**
      * Zero means the size is unknown and sends every bind down the deferred path; any other value
      * is used directly as the request size.
      */
     int imageSize = 0;

    public ImagesAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int a() {
        return images.size();
    }

    @Override
    public fi a(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    @Override
    public void a(fi viewHolder, int i) {
        ImagesAdapter$ImageViewHolder holder = (ImagesAdapter$ImageViewHolder) viewHolder;
        String url = images.get(i);
        // With imageSize 240, for example, the request receives 240 for both size arguments and
        // for the placeholder.
        if (imageSize == 0) {
            loadWhenLaidOut(url, holder);
        } else {
            loadImage(url, holder);
        }
        // A fresh listener is set on every bind and replaces the old one, so a recycled row
        // reports its current string.
        holder.rootView.setOnClickListener(new ImageClickListener(this, url));
    }

    public void bindItem(ImagesAdapter$ImageViewHolder viewHolder, int i) {
        a(viewHolder, i);
    }

    // The image size is not known yet, so wait for the first layout pass
    private void loadWhenLaidOut(final String url, final ImagesAdapter$ImageViewHolder holder) {
        ViewTreeObserver vto = holder.image.getViewTreeObserver();
        // When the observer is no longer alive, no listener is added and nothing is loaded for
        // this bind.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new LayoutReadyListener(this, holder, url));
        }
    }

    private void loadImage(String url, ImagesAdapter$ImageViewHolder holder) {
        f_2.a(activity)
                .a(url)
                .a(imageSize, imageSize)
                .a(new PlaceholderTransformation(a_2.c(activity, R.color.style_image_placeholder), imageSize))
                .c()
                .a()
                .a(holder.image);
    }

    public ImagesAdapter$ImageViewHolder createHolder(ViewGroup viewGroup, int i) {
        // The view is not attached here (false); the holder wraps the detached view, and the
        // adapter returns it from a(ViewGroup, int).
        View view = activity.getLayoutInflater().inflate(R.layout.item_image, viewGroup, false);
        return new ImagesAdapter$ImageViewHolder(this, view);
    }
}
