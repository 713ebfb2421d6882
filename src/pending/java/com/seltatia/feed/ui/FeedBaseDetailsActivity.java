// Parts of src/main/java/com/seltatia/feed/ui/FeedBaseDetailsActivity.java left out of the build, in their first-commit text (not compiled).
import com.renrevo.images.ImageRequest;
import com.renrevo.images.ImageSize;
import com.renrevo.images.ItemSizer;
import com.renrevo.images.PagedScrollListener;

import com.seltatia.infrastructure.device.DeviceInfoProvider;
import com.seltatia.library.LibraryCache;
import com.seltatia.library.LibraryManager;
import com.seltatia.preferences.Preferences;

    /**
     * Injected into the subclass hierarchy. The field names stand as declared, whatever their
     * types.
     */
    @Inject
    protected LibraryCache libraryRepository;
    @Inject
    protected LibraryManager feedRepository;
    @Inject
    protected Preferences preferences;
    /**
     * Provides the screen width used as the target width for preloaded images.
     */
    @Inject
    DeviceInfoProvider screenMetrics;

        /**
         * Read once, so every request and size below uses the same width.
         */
        final int width = screenMetrics.getScreenWidth();
        // preloads post images at full screen width while scrolling
        feedList.addOnScrollListener(new PagedScrollListener<FeedPost>(this, new ItemSizer<FeedPost>() {
            @Override
            public ImageRequest createRequest(FeedPost item) {
                // Requests the post's image at the screen width.
                return imageLoader.load(item.imageUrl(width));
            }

            @Override
            public List<FeedPost> getItems(int first) {
                // Returns at most one post: the one at index first of the current page. If no page
                // has loaded yet, or the index is past the end, the list is empty.
                if (currentFeed != null && currentFeed.getPosts().size() > first) {
                    return Collections.singletonList(currentFeed.getPosts().get(first));
                } else {
                    return Collections.emptyList();
                }
            }
        }, new ImageSize<FeedPost>() {
            @Override
            public int[] getSize(FeedPost item, int first, int last) {
                // Logs the width that the computed size is based on.
                timber.log.Timber.d("width pixels: %d", width);

                // Height is width divided by the post's aspect ratio. For example, width 1080 and
                // ratio 1.5 give 720, so the result is {1080, 720}.
                return new int[]{width, (int) Math.round(width / item.aspectRatio())};
            }
        }, 5));

