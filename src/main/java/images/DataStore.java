package images;

import com.bumptech.glide.RequestManager;

/**
 * The Glide request manager that list cells load their style and collection images with.
 */
public final class DataStore {
    public final RequestManager requestManager;

    public DataStore(RequestManager requestManager) {
        this.requestManager = requestManager;
    }
}
