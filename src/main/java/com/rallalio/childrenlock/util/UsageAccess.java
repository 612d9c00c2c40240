/*
 * Checks and requests usage-statistics access, which the system grants only from its settings
 * screen. granted reads the app-op mode, and request opens that settings page.
 */
package com.rallalio.childrenlock.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

/**
 * 「有权查看使用情况」(PACKAGE_USAGE_STATS) 的判断与申请跳转。
 * 该权限需用户在系统设置里手动开启，无法弹系统授权框；这里只能检测并把用户带过去。
 */
public class UsageAccess {

    /** 是否已获授予。 */
    public static boolean granted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) return false;
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        // MODE_DEFAULT defers to the manifest permission, so the answer falls back to a permission
        // check; for any other mode, only MODE_ALLOWED counts as granted.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(
                    Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** 带用户到系统「有权查看使用情况」设置页（该权限无法弹框授予）。 */
    public static void request(Context context) {
        Intent i = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Needed because the context may not be an activity. Any failure to start the page shows
        // manual instructions instead.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (Exception e) {
            ToastUtils.show("请到「设置 → 应用管理 → 儿童锁 → 权限」里打开「有权查看使用情况」");
        }
    }
}
