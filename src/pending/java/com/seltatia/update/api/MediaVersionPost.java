/*
 * Immutable post that carries a version, like counts, title, feature paragraphs, date, asset URL
 * and media type. Every change produces a new instance: copyWithUserLikes goes through
 * copy$default, which fills the fields chosen by a bit mask from the source post and passes
 * everything to copy and the constructor. hasUserLikes is never passed in; the constructor derives
 * it each time. equals, hashCode and toString cover the ten constructor values in the same order,
 * and leave hasUserLikes out because it follows from userLikes.
 */
package com.seltatia.update.api;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaVersionPost extends Post {
    @l11QI.oDO1D.I0DD0.Q0oQO(name = "id")
    private final long id;

    @l11QI.oDO1D.I0DD0.Q0oQO(name = "version")
    private final String version;

    @l11QI.oDO1D.I0DD0.Q0oQO(name = "likes_count")
    private final int likesCount;

    @l11QI.oDO1D.I0DD0.Q0oQO(name = "title")
    private final String title;

    /**
     * The annotation names this paragraphs, while the field, getter and toString call it features.
     */
    @l11QI.oDO1D.I0DD0.Q0oQO(name = "paragraphs")
    private final List<String> features;

    @l11QI.oDO1D.I0DD0.Q0oQO(name = "post_date")
    private final Date postDate;

    @l11QI.oDO1D.I0DD0.Q0oQO(name = "asset_url")
    private final String assetUrl;

    /**
     * These four fields carry no annotation, unlike the seven above.
     */
    private final PostMediaType mediaType;
    private final int userLikes;
    private final boolean isUpdate;
    private final boolean hasUserLikes;

    public MediaVersionPost(
            long id,
            String version,
            int likesCount,
            String title,
            List<String> features,
            Date postDate,
            String assetUrl,
            PostMediaType mediaType,
            int userLikes,
            boolean isUpdate) {
        super(null);
        this.id = id;
        this.version = version;
        this.likesCount = likesCount;
        this.title = title;
        this.features = features;
        this.postDate = postDate;
        this.assetUrl = assetUrl;
        this.mediaType = mediaType;
        this.userLikes = userLikes;
        this.isUpdate = isUpdate;
        // For example, userLikes 0 gives false and 3 gives true. Because this is computed here,
        // each copy recomputes it from its own userLikes.
        this.hasUserLikes = this.getUserLikes() > 0;
    }

    // Each set bit in mask takes the value from post instead of the given argument.
    public static MediaVersionPost copy$default(
            MediaVersionPost post,
            long id,
            String version,
            int likesCount,
            String title,
            List features,
            Date postDate,
            String assetUrl,
            PostMediaType mediaType,
            int userLikes,
            boolean isUpdate,
            int mask,
            Object marker) {
        // Bits follow the parameter order: 1 id, 2 version, 4 likesCount, 8 title, 16 features, 32
        // postDate, 64 assetUrl, 128 mediaType, 256 userLikes, 512 isUpdate. marker is never read.
        if ((mask & 1) != 0) {
            id = post.getId();
        }

        if ((mask & 2) != 0) {
            version = post.getVersion();
        }

        if ((mask & 4) != 0) {
            likesCount = post.getLikesCount();
        }

        if ((mask & 8) != 0) {
            title = post.getTitle();
        }

        if ((mask & 16) != 0) {
            features = post.getFeatures();
        }

        if ((mask & 32) != 0) {
            postDate = post.getPostDate();
        }

        if ((mask & 64) != 0) {
            assetUrl = post.assetUrl;
        }

        if ((mask & 128) != 0) {
            mediaType = post.mediaType;
        }

        if ((mask & 256) != 0) {
            userLikes = post.getUserLikes();
        }

        if ((mask & 512) != 0) {
            isUpdate = post.isUpdate();
        }

        // The result is a new instance, and post itself is left unchanged.
        return post.copy(id, version, likesCount, title, features, postDate, assetUrl, mediaType, userLikes, isUpdate);
    }

    public final String getAssetUrl() {
        return this.assetUrl;
    }

    @Override
    public MediaVersionPost
    copyWithUserLikes(int userLikes, boolean isUpdate) {
        // Mask 255 sets bits 1 to 128, so id through mediaType come from this post. The zeros and
        // nulls here are overwritten, and only userLikes and isUpdate take the arguments.
        return copy$default(this, 0L, (String) null, 0, (String) null, (List) null, (Date) null, (String) null, (PostMediaType) null, userLikes, isUpdate, 255, (Object) null);
    }

    public final MediaVersionPost copy(
            long id,
            String version,
            int likesCount,
            String title,
            List<String> features,
            Date postDate,
            String assetUrl,
            PostMediaType mediaType,
            int userLikes,
            boolean isUpdate) {
        return new MediaVersionPost(id, version, likesCount, title, features, postDate, assetUrl, mediaType, userLikes, isUpdate);
    }


    @Override
    public Date getPostDate() {
        return this.postDate;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public List<String> getFeatures() {
        return this.features;
    }

    @Override
    public boolean isUpdate() {
        return this.isUpdate;
    }

    public final PostMediaType getMediaType() {
        return this.mediaType;
    }

    @Override
    public boolean equals(Object other) {
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. mediaType is
        // compared by reference instead.
        if (this != other) {
            if (other instanceof MediaVersionPost) {
                MediaVersionPost post = (MediaVersionPost) other;
                if (this.getId() != post.getId()) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.getVersion(), post.getVersion())) {
                    return false;
                }

                if (this.getLikesCount() != post.getLikesCount()) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.getTitle(), post.getTitle())) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.getFeatures(), post.getFeatures())) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.getPostDate(), post.getPostDate())) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.assetUrl, post.assetUrl)) {
                    return false;
                }

                if (this.mediaType != post.mediaType) {
                    return false;
                }

                if (this.getUserLikes() != post.getUserLikes()) {
                    return false;
                }

                return this.isUpdate() == post.isUpdate();
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in the same order as equals. Only mediaType gets
        // a null check before its hashCode is taken.
        int result = 31 * (31 * (31 * Long.hashCode(this.getId()) + this.getVersion().hashCode()) + Integer.hashCode(this.getLikesCount())) + this.getTitle().hashCode();
        result = result * 31 + this.getFeatures().hashCode();
        result = result * 31 + this.getPostDate().hashCode();
        result = result * 31 + this.assetUrl.hashCode();
        PostMediaType type = this.mediaType;
        result = result * 31 + (type == null ? 0 : type.hashCode());

        // The trailing multiply by 31 leaves room for isUpdate, so two posts differing only there
        // have hash codes one apart.
        result = (result * 31 + Integer.hashCode(this.getUserLikes())) * 31;
        return result + (this.isUpdate() ? 1 : 0);
    }

    @Override
    public boolean hasUserLikes() {
        // Returns the flag fixed in the constructor rather than rechecking userLikes.
        return this.hasUserLikes;
    }

    @Override
    public int getLikesCount() {
        return this.likesCount;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getUserLikes() {
        return this.userLikes;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public String toString() {
        // postDate is labelled date in this text.
        return "MediaVersionPost(id=" + this.getId() + ", version=" + this.getVersion() + ", likesCount=" + this.getLikesCount() + ", title=" + this.getTitle() + ", features=" + this.getFeatures() + ", date=" + this.getPostDate() + ", assetUrl=" + this.assetUrl + ", mediaType=" + this.mediaType + ", userLikes=" + this.getUserLikes() + ", isUpdate=" + this.isUpdate() + ")";


    }
}
