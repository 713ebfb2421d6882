package com.renrevo.images;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Options of one image request (placeholder, scaling), as Glide takes them.
 */
public class ImageOptions extends BaseRequestOptions<ImageOptions> {
}
