/*
 * Increments the like count stored for one id using Room, in three steps: it reads the current
 * row, removes or rewrites that row through tab.second's statement, then inserts a row with the
 * new count through tab.first's statement. One outer transaction on tab.context wraps all three
 * steps, and each write opens its own nested transaction inside it, so either every change commits
 * or none does. The method returns the new count.
 */
package app.coroutine;

import android.database.Cursor;

import app.feed.ActionPair;
import app.feed.LikeState;
import app.feed.TimedAction;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class LikesRepository {
    /**
     * Must run off the main thread because assertNotMainThread throws there. Example: a stored
     * likesCount of 4 gives a write of 5 and returns 5; when no row exists, a row with count 1 is
     * inserted and 1 is returned.
     */
    public static int incrementLikes(ActionPair tab, long id) {
        LikeState likeState = null;
        // get state
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM intercom_like WHERE id = ?", 1);
        statement.bindLong(1, id);
        RoomDatabase delegate = tab.context;
        delegate.assertNotMainThread();
        // The outer transaction keeps the read and both writes atomic; it is ended in the outer
        // finally however the method exits.
        delegate.beginTransaction();
        try {
        // The cursor and the pooled query are released in the finally block even when a column
        // lookup throws because a column is missing.
        Cursor query = DBUtil.query(delegate, statement, false, null);
        try {
            int indexId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int indexX = CursorUtil.getColumnIndexOrThrow(query, "likesCount");
            // Only the first matching row is read; when there is none, likeState stays null and
            // the first write is skipped.
            if (query.moveToFirst()) {
                long l = query.getLong(indexId);
                int i2 = query.getInt(indexX);
                likeState = new LikeState(l, i2);
            }
        } finally {
            query.close();
            statement.release();
        }

        if (likeState != null) {
            RoomDatabase delegate2 = tab.context;
            delegate2.assertNotMainThread();
            delegate2.assertNotSuspendingTransaction();
            delegate2.assertNotSuspendingTransaction();
            SupportSQLiteDatabase writableDatabase = delegate2.getOpenHelper().getWritableDatabase();
            // Syncing the invalidation tracker's triggers before writing lets Room notify
            // observers of this table about the change.
            delegate2.getInvalidationTracker().syncTriggers$room_runtime_release(writableDatabase);
            // In write-ahead-logging mode a non-exclusive transaction lets readers continue during
            // the write.
            if (writableDatabase.isWriteAheadLoggingEnabled()) {
                writableDatabase.beginTransactionNonExclusive();
            } else {
                writableDatabase.beginTransaction();
            }

            try {
                TimedAction deleteAction = tab.second;
                SupportSQLiteStatement statement2 = deleteAction.acquire();
                try {
                    // Kind 0 statements take the id and the count; any other kind takes only the
                    // id.
                    if (deleteAction.kind == 0) {
                        if (deleteAction.kind == 0) {
                            statement2.bindLong(1, likeState.id);
                            statement2.bindLong(2, likeState.likesCount);
                        } else {
                            statement2.bindLong(1, likeState.id);
                        }
                    } else {
                        if (deleteAction.kind == 0) {
                            statement2.bindLong(1, likeState.id);
                            statement2.bindLong(2, likeState.likesCount);
                        } else {
                            statement2.bindLong(1, likeState.id);
                        }
                    }

                    statement2.executeUpdateDelete();
                } finally {
                    // Returns the statement to the action so that it can be reused.
                    deleteAction.release(statement2);
                }

                // Marking the nested transaction successful is required; a nested transaction that
                // ends unmarked causes the whole outer transaction to roll back.
                delegate2.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
            } finally {
                delegate2.endTransaction();
            }
        }

        // A missing row counts as 0. A stored Integer.MAX_VALUE would wrap to a negative value
        // when incremented.
        final int likesCount = likeState != null ? likeState.likesCount : 0;
        int newCount = likesCount + 1;

        RoomDatabase delegate2 = tab.context;
        delegate2.assertNotMainThread();
        delegate2.assertNotSuspendingTransaction();
        delegate2.assertNotSuspendingTransaction();
        SupportSQLiteDatabase writableDatabase = delegate2.getOpenHelper().getWritableDatabase();
        delegate2.getInvalidationTracker().syncTriggers$room_runtime_release(writableDatabase);
        if (writableDatabase.isWriteAheadLoggingEnabled()) {
            writableDatabase.beginTransactionNonExclusive();
        } else {
            writableDatabase.beginTransaction();
        }

        try {
            TimedAction statement3 = tab.first;
            SupportSQLiteStatement statement2 = statement3.acquire();
            try {
                if (statement3.kind == 0) {
                    if (statement3.kind == 0) {
                        statement2.bindLong(1, id);
                        statement2.bindLong(2, newCount);
                    } else {
                        statement2.bindLong(1, id);
                    }
                } else {
                    if (statement3.kind == 0) {
                        statement2.bindLong(1, id);
                        statement2.bindLong(2, newCount);
                    } else {
                        statement2.bindLong(1, id);
                    }
                }

                // The insert binds the caller's id rather than the one read back, so it also works
                // when no row existed.
                statement2.executeInsert();
            } finally {
                statement3.release(statement2);
            }

            delegate2.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            delegate2.endTransaction();
        }

        // This point is reached only after both writes succeed; any exception skips it, and the
        // endTransaction below then rolls everything back.
        delegate.setTransactionSuccessful();
        return newCount;
        } finally {
            delegate.endTransaction();
        }
    }
}
