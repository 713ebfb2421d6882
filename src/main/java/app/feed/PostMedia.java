/*
 * Media attached to a post: a required url plus an optional PostMediaType. Equality, hashing and
 * the printed form use both fields.
 */
package app.feed;

import com.seltatia.update.api.PostMediaType;

public final class PostMedia
{
    public final PostMediaType type;
    public final String url;

    public PostMedia(final String url, final PostMediaType type) {
        // url must be non-null. type is not checked and may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.type = type;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PostMedia)) {
            return false;
        }
        final PostMedia postMedia = (PostMedia)o;
        // type is compared by reference, which is enough for enum constants and makes two null
        // types equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.url, postMedia.url) && this.type == postMedia.type;
    }

    @Override
    public final int hashCode() {
        // A null type adds 0. Otherwise the hash is the url hash times 31 plus the type's hash,
        // matching equals.
        return (this.type == null ? 0 : this.type.hashCode()) + this.url.hashCode() * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("PostMedia(url=");
        sb.append(this.url);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(")");
        return sb.toString();
    }
}
