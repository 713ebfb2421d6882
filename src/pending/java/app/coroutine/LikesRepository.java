package app.coroutine;

import android.database.Cursor;

import app.feed.ActionPair;
import app.feed.LikeState;
import app.feed.TimedAction;
import cursors.CursorColumns;
import persistence.Database;
import persistence.SqlQuery;
import queries.QueryRunner;
import sqlite.Statement;
import sqlite.WritableDatabase;

public abstract class LikesRepository {
    /**
     * Reads the stored like count for id, runs tab.second against the existing row, then inserts a
     * row with the count plus one and returns that count. Must run off the main thread. Example:
     * no row yields 1, and a stored count of 4 yields 5.
     */
    public static int incrementLikes(ActionPair tab, long id) {
        LikeState likeState = null;
        // get state
        SqlQuery statement = SqlQuery.acquire(1, "SELECT * FROM intercom_like WHERE id = ?");
        statement.bindLong(1, id);
        Database delegate = tab.context;
        delegate.ensureBackgroundThread();
        Cursor query = QueryRunner.query(delegate, statement);
        // The cursor and query are released in finally, even when reading fails.
        try {
            int indexId = CursorColumns.indexOf(query, "id");
            int indexX = CursorColumns.indexOf(query, "likesCount");
            // Only the first matching row is read. With none, likeState stays null and the step
            // against the old row is skipped.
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
            Database delegate2 = tab.context;
            delegate2.ensureBackgroundThread();
            delegate2.ensureOpen();
            delegate2.ensureOpen();
            WritableDatabase writableDatabase = delegate2.helper.getWritableDatabase();
            delegate2.tracker.sync(writableDatabase);
            // With write-ahead logging, a non-exclusive transaction lets readers continue during
            // the write.
            if (writableDatabase.isWriteAheadLoggingEnabled()) {
                writableDatabase.beginTransactionNonExclusive();
            } else {
                writableDatabase.beginTransaction();
            }

            try {
                TimedAction deleteAction = tab.second;
                Statement statement2 = deleteAction.acquireStatement();
                try {
                    // Kind 0 statements take id and count as parameters 1 and 2; other kinds take
                    // only id.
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
                    // Only the cached statement is marked free again; any other statement is left
                    // as is.
                    if (statement2 == deleteAction.cachedStatement) {
                        deleteAction.inUse.set(false);
                    }
                }

                // Marking success before endTransaction commits the work. An exception skips it,
                // and the transaction rolls back.
                delegate2.helper.getWritableDatabase().setTransactionSuccessful();
            } finally {
                delegate2.endTransaction();
            }
        }

        final int likesCount = likeState != null ? likeState.likesCount : 0;
        // A missing row counts as 0, so the first like stores 1.
        int newCount = likesCount + 1;

        Database delegate2 = tab.context;
        delegate2.ensureBackgroundThread();
        delegate2.ensureOpen();
        delegate2.ensureOpen();
        WritableDatabase writableDatabase = delegate2.helper.getWritableDatabase();
        delegate2.tracker.sync(writableDatabase);
        if (writableDatabase.isWriteAheadLoggingEnabled()) {
            writableDatabase.beginTransactionNonExclusive();
        } else {
            writableDatabase.beginTransaction();
        }

        try {
            TimedAction statement3 = tab.first;
            Statement statement2 = statement3.acquireStatement();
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

                // The new count is written by an insert, not an update.
                statement2.executeInsert();
            } finally {
                if (statement2 == statement3.cachedStatement) {
                    statement3.inUse.set(false);
                }
            }

            delegate2.helper.getWritableDatabase().setTransactionSuccessful();
        } finally {
            delegate2.endTransaction();
        }

        return newCount;
    }
}
