package com.renrevo.images;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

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

    /** The image at url, else the first of the alternatives that loads. */
    public RequestBuilder<Drawable> load(String url, List<String> alternatives) {
        RequestBuilder<Drawable> request = null;
        for (int i = alternatives.size() - 1; i >= 0; i--) {
            request = request == null ? glide.load(alternatives.get(i)) : glide.load(alternatives.get(i)).error(request);
        }
        return request == null ? glide.load(url) : glide.load(url).error(request);
    }

    // social: profile
    /** The picture kept on the device at path when there is one, else the one at url. */
    public RequestBuilder<Drawable> load(String url, String path) {
        return path != null && new java.io.File(path).exists() ? glide.load(new java.io.File(path)) : glide.load(url);
    }
}
