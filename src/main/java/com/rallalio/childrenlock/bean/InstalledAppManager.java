/*
 * Process-wide holder of the installed-app list. One instance is created on the first request, and
 * it keeps either the list a caller set or one scanned lazily on the first read.
 */
package com.rallalio.childrenlock.bean;

import com.rallalio.childrenlock.App;
import com.rallalio.childrenlock.util.AppUtil;

import java.util.List;

public class InstalledAppManager {
    private static InstalledAppManager installedAppManager;
    private List<AppInfo> appInfoList;

    private InstalledAppManager() {
    }

    public static synchronized InstalledAppManager getInstalledManagerInstance() {
        if (installedAppManager == null) {
            installedAppManager = new InstalledAppManager();
        }
        return installedAppManager;
    }

    /**
     * Passing null makes the next getAppInfoList scan again.
     */
    public void setAppInfoList(List<AppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    /**
     * The first-use scan sets the list; on later launches nothing has set it, so it scans here.
     */
    public List<AppInfo> getAppInfoList() {
        if (appInfoList == null) {
            // Uses the Application context, so it works without a screen; the scan runs on the
            // calling thread.
            appInfoList = AppUtil.getInstalledApp(App.getInstance());
        }
        return appInfoList;
    }
}
