package com.rallalio.childrenlock.view.basefloat;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class FloatWindowParamManager {

    /**
     * Whether the app may draw over other apps; below Android M the permission is granted at
     * install.
     */
    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
