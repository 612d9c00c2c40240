/*
 * Room database at schema version 1, with AppInfo as its only entity and selectedAppDao as its
 * access point.
 */
package com.rallalio.childrenlock.bean.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.rallalio.childrenlock.bean.AppInfo;
import com.rallalio.childrenlock.bean.SelectedAppDao;

@Database(entities = AppInfo.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract SelectedAppDao selectedAppDao();
}
