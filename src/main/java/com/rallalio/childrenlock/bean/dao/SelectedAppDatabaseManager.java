package com.rallalio.childrenlock.bean.dao;

import androidx.room.Room;

import com.rallalio.childrenlock.App;

public class SelectedAppDatabaseManager {
    private static SelectedAppDatabaseManager selectedAppDatabaseManager;
    private AppDatabase appDatabase;

    private SelectedAppDatabaseManager() {

    }

    public static SelectedAppDatabaseManager getInstance() {
        if (selectedAppDatabaseManager == null) {
            selectedAppDatabaseManager = new SelectedAppDatabaseManager();
        }
        return selectedAppDatabaseManager;
    }

    /**
     * Opens the database file named SelectedApp once and hands out that instance. allowMainThreadQueries
     * lets the DAO run on the UI thread without Room's check throwing.
     */
    public AppDatabase getAppDatabase() {
        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(App.getInstance(), AppDatabase.class, "SelectedApp")
                    .allowMainThreadQueries()
                    .build();
        }
        return appDatabase;
    }
}
