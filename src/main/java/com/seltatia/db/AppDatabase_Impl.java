/*
 * Backs the app's Room database with a single table, intercom_like, which holds an id and a likes
 * count. createOpenHelper builds the SQLite helper, whose delegate creates, drops and opens the
 * schema, and createInvalidationTracker lets Room watch that table for changes. dao lazily builds
 * one ActionPair over this database and hands that same instance to every caller. clearAllTables
 * empties the table inside a transaction.
 */
package com.seltatia.db;

import android.content.Context;

import app.feed.ActionPair;
import app.feed.LikeDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int DEFAULT_VALUE;
    /**
     * Written once under the lock in dao and read without it, so it is volatile to make the
     * finished object visible to other threads.
     */
    public volatile LikeDao _interCom;
    /**
     * Passed to RoomOpenHelper as both the identity hash and the legacy hash, and written into
     * room_master_table when the tables are created.
     */
    private static final String IDENTITY_HASH = "intercom_like:id,likesCount";

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Tracks only intercom_like, with no shadow tables and no views, so observers are told
        // only about writes to that one table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "intercom_like");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 given to the delegate is the schema version that Room compares with the version
        // stored on disk.
        RoomOpenHelper openHelperWrapper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `intercom_like` (`id` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity string, so a later open can compare it with
                // IDENTITY_HASH.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `intercom_like`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Lets the invalidation tracker attach to this connection each time the database
                // is opened.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid, with no message and no per-column checks.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        Context context = configuration.context;
        // The configuration builder needs the context, so a null context is rejected here with
        // IllegalArgumentException.
        if (context != null) {
            SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(configuration.name).callback(openHelperWrapper).noBackupDirectory(false).build();
            return configuration.sqliteOpenHelperFactory.create(config);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations are declared, so this list is always empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // An empty list records that LikeDao needs no type converters.
        hashMap.put(LikeDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.seltatia.db.AppDatabase
    public final LikeDao dao() {
        LikeDao dao;
        // Fast path: once the DAO exists, callers skip the lock.
        if (this._interCom != null) {
            return this._interCom;
        }
        synchronized (this) {
            // The field is checked again under the lock because another thread may have built the
            // DAO between the first check and entering the synchronized block. Without this second
            // check, two ActionPair instances could be created.
            if (this._interCom == null) {
                this._interCom = new ActionPair(this);
            }
            dao = this._interCom;
        }
        return dao;
    }

    @Override
    public final void clearAllTables() {
        // Fails on the main thread unless Room was configured to allow main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `intercom_like`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally rolls the delete back if it threw, because
            // setTransactionSuccessful was then never reached.
            super.endTransaction();
        }
    }
}
