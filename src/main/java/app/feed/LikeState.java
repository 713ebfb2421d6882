/*
 * Immutable record of one stored like row: a post id and its like count. Equality and hashing use
 * both fields.
 */
package app.feed;

public final class LikeState
{
    public final long id;
    public final int likesCount;

    public LikeState(final long id, final int likesCount) {
        this.id = id;
        this.likesCount = likesCount;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LikeState)) {
            return false;
        }
        final LikeState likeState = (LikeState)o;
        return this.id == likeState.id && this.likesCount == likeState.likesCount;
    }

    @Override
    public final int hashCode() {
        // The hash is the id hash times 31 plus the count hash, built from the same fields that
        // equals compares.
        return Integer.hashCode(this.likesCount) + Long.hashCode(this.id) * 31;
    }

    @Override
    public final String toString() {
        // The printed name is IntercomLike, not the class name. For example: IntercomLike(id=7,
        // likesCount=3).
        final StringBuilder sb = new StringBuilder("IntercomLike(id=");
        sb.append(this.id);
        sb.append(", likesCount=");
        sb.append(this.likesCount);
        sb.append(")");
        return sb.toString();
    }
}
