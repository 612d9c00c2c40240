/*
 * Room data access for the SelectedApp table: insert one AppInfo row and fail on a conflict,
 * delete one row, or read all rows.
 */
package com.rallalio.childrenlock.bean;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SelectedAppDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertSelectedApp(AppInfo appInfoList);

    @Delete
    void deleteSelectedApp(AppInfo appInfo);

    @Query("SELECT * FROM SelectedApp")
    List<AppInfo> getSelectedApp();
}
