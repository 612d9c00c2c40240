package com.rallalio.childrenlock.bean;

import android.graphics.drawable.Drawable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One row of SelectedApp. appIcon is set only by the installed-app scan; rows read back from the
 * database have none.
 */
@Entity(tableName = "SelectedApp")
public class AppInfo {
    @PrimaryKey(autoGenerate = true)
    public int uid;
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
    @Ignore
    public Drawable appIcon;
}
