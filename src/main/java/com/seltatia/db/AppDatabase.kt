/*
 * Room database that exposes the like DAO. Its companion holds a volatile slot for a shared
 * instance and a MIGRATION_3_4 value built from AppActions.
 */
package com.seltatia.db

import app.feed.LikeDao

import app.signin.AppActions

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): LikeDao

    companion object {
        @JvmField
        @Volatile
        var instance: AppDatabase? = null
        @JvmField
        val MIGRATION_3_4 = AppActions(3, 0)
    }
}
