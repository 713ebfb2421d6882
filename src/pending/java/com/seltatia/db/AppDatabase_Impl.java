package com.seltatia.db;

import android.content.Context;

import intercom.IntercomLikeDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.coroutine.Migration;

import persistence.DatabaseConfiguration;
import persistence.InvalidationTracker;
import persistence.OpenHelperWrapper;

import schema.DatabaseCallback;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int DEFAULT_VALUE;
    public volatile IntercomLikeDao _interCom;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only the intercom_like table is tracked for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "intercom_like");
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        OpenHelperWrapper openHelperWrapper = new OpenHelperWrapper(configuration, new DatabaseCallback(this));
        Context context = configuration.context;
        // A database cannot be opened without a context, so a null one fails fast with
        // IllegalArgumentException.
        if (context != null) {
            OpenHelperConfig config = new OpenHelperConfig();
            config.context = context;
            config.name = configuration.name;
            config.callback = openHelperWrapper;
            config.useNoBackupDirectory = false;
            return configuration.factory.create(config);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List getAutoMigrations() {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with an empty list, so it needs no type converters.
        hashMap.put(IntercomLikeDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.seltatia.db.AppDatabase
    public final IntercomLikeDao interCom() {
        IntercomLikeDao dao;
        // Double-checked locking. The volatile field lets this unlocked read see a fully built
        // DAO, and the lock ensures only one DAO is created per database.
        if (this._interCom != null) {
            return this._interCom;
        }
        synchronized (this) {
            if (this._interCom == null) {
                this._interCom = new IntercomLikeDao(this);
            }
            dao = this._interCom;
        }
        return dao;
    }
}
