package com.renrevo.images;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Loads the images of the social screens (user photos, posts) by URL.
 */
public class ImageLoader {
    private final RequestManager glide;

    public ImageLoader(Context context) {
        this.glide = Glide.with(context);
    }

    public RequestBuilder<Drawable> load(String url) {
        return glide.load(url);
    }
}
