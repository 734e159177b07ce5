/*
 * Room database holding the cached track points in friendtrack.db, opened once per process and
 * shared through getDatabase.
 */
package com.hc.friendtrack.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.hc.friendtrack.data.entity.LatlngPoint;

/**
 * Version 1 with no migrations: a change to LatlngPoint's columns needs a new version and a
 * migration, or Room fails to open the file.
 */
@Database(entities = {LatlngPoint.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract LatlngPointDao latlngPointDao();

    // synchronized so that two first callers cannot build two instances; the application context
    // keeps no activity alive.
    public static synchronized AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "friendtrack.db").build();
        }
        return instance;
    }
}
