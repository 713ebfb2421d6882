/*
 * Reads and updates like counts in the intercom_like table of a Room database. getAllLikes reads
 * every row into a LikeState. incrementLikes hands off to LikesRepository and passes this object,
 * so the repository can use the two TimedAction statements built here on the same database: kind 0
 * writes an (id, likesCount) row and kind 1 deletes a row by id.
 */
package app.feed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import app.coroutine.LikesRepository;

public final class ActionPair implements LikeDao
{
    public final RoomDatabase context;
    public final TimedAction first;
    public final TimedAction second;

    public ActionPair(final RoomDatabase context) {
        this.context = context;
        this.first = new TimedAction(context, 0);
        this.second = new TimedAction(context, 1);
    }

    @Override
    public List<LikeState> getAllLikes() {
        // Room throws here when called on the main thread, so callers must run this query on a
        // background thread.
        context.assertNotMainThread();
        List<LikeState> likes = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws. A table with no
        // rows returns an empty list.
        try (Cursor cursor = context.query("SELECT * FROM intercom_like", null)) {
            // Column indexes are looked up once, before the loop. getColumnIndexOrThrow fails at
            // once if the table lacks the column.
            int indexId = cursor.getColumnIndexOrThrow("id");
            int indexCount = cursor.getColumnIndexOrThrow("likesCount");
            while (cursor.moveToNext()) {
                likes.add(new LikeState(cursor.getLong(indexId), cursor.getInt(indexCount)));
            }
        }
        return likes;
    }

    @Override
    public int incrementLikes(long postId) {
        return LikesRepository.incrementLikes(this, postId);
    }
}
