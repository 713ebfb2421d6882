/*
 * Placeholder feed item with neutral values: id -1, no likes, empty title, version and feature
 * list, not liked and not an update. getDate builds a new Date with the current time on each call,
 * so two calls can differ. withInfo ignores its arguments and returns the same singleton.
 */
package app.feed.api;

import kotlin.collections.EmptyList;

import java.util.Date;
import java.util.List;

public final class EmptyItem extends Item {
    public static final EmptyItem INSTANCE = new EmptyItem();

    @Override
    public final Date getDate() {
        return new Date();
    }

    @Override
    public final List getFeatures() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final long getId() {
        return -1;
    }

    @Override
    public final int getLikesCount() {
        return 0;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final int getUserLikes() {
        return 0;
    }

    @Override
    public final String getVersion() {
        return "";
    }

    @Override
    public final boolean isUpdate() {
        return false;
    }

    @Override
    public final boolean isUserLiked() {
        return false;
    }

    @Override
    public final Item withInfo(int userLikes, boolean update) {
        return this;
    }
}
