/*
 * Abstract feed entry exposing id, date, title, version, features and like state; withInfo returns
 * an Item for a given user-like count and update flag, which EmptyItem answers with itself.
 */
package app.feed.api;

import java.util.Date;
import java.util.List;

public abstract class Item {
    public abstract Date getDate();

    public abstract List getFeatures();

    public abstract long getId();

    public abstract int getLikesCount();

    public abstract String getTitle();

    public abstract int getUserLikes();

    public abstract String getVersion();

    public abstract boolean isUpdate();

    public abstract boolean isUserLiked();

    public abstract Item withInfo(int userLikes, boolean update);
}
