/*
 * Sizes preloaded feed images at a fixed pixel width, with each height taken from the post's
 * aspect ratio.
 */
package com.seltatia.feed.discover;

import com.renrevo.images.ImageSize;
import com.seltatia.feed.FeedPost;

public final class ImageSizeCalculator extends ImageSize<FeedPost> {
    final int width;

    ImageSizeCalculator(int width) {
        this.width = width;
    }

    // Full width, height taken from the post's aspect ratio
    @Override
    public int[] getSize(FeedPost item, int position, int cellWidth) {
        c.c.b.d_2.b(item, "item");
        timber.log.Timber.d("width pixels: %d", Integer.valueOf(this.width));
        // Example: width 1080 and aspect ratio 1.5 give 1080 / 1.5 = 720, so {1080, 720}; a ratio
        // of 0.75 gives a height of 1440.
        return new int[]{this.width, (int)Math.round(this.width / item.getAspectRatio())};
    }
}
