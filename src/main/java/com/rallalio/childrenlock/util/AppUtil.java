/*
 * Stateless static helpers for the lock screen app. They list user apps, check phone numbers,
 * fetch icons, copy text to the clipboard, bring the lock screen back to the front and format
 * timestamps. Each method works on its own.
 */
package com.rallalio.childrenlock.util;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.rallalio.childrenlock.ScreenLockActivity;
import com.rallalio.childrenlock.bean.AppInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AppUtil {

    /**
     * Builds an AppInfo for every installed package and keeps the non-system ones, plus any app
     * whose label is one of the two fixed names.
     */
    public static List<AppInfo> getInstalledApp(Context context){
        List<AppInfo> appInfoList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // 获取系统中安装的所有软件信息
        List<PackageInfo> packInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packInfos.size(); i++) {
            PackageInfo packInfo = packInfos.get(i);
            AppInfo info = new AppInfo();
            info.appName = packInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            info.packageName = packInfo.packageName;
            info.versionName = packInfo.versionName;
            info.versionCode = packInfo.versionCode;
            info.appIcon = packInfo.applicationInfo.loadIcon(context.getPackageManager());

            String appName = info.appName;
            // Labels are matched exactly against the loaded, localized label, so these two system
            // apps are kept only when the device shows exactly this text.
            if (appName.equals("电话") || appName.equals("短信")) {
                appInfoList.add(info);
            } else if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                //过滤掉系统app
                appInfoList.add(info);
            }

        }

        return appInfoList;
    }





    /**
     * Accepts exactly 11 digits: a 1, a permitted second and third digit, then 8 more digits. For
     * example, "13812345678" matches through 13[0-9], while "12012345678" fails because 12 is not
     * listed.
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        String regExp = "^((13[0-9])|(14[4-9])|(15[0-35-9])|(16[6-7])|(17[0-8])|(18[0-9])|(19[189]))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * 通过包名获取应用程序的图标
     *
     * @param context     Context
     * @param packageName The package name of the appliction
     * @return the drawable of the icon
     */
     public static Drawable getAppIcon(Context context, String packageName) {
        Drawable drawable = null;
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            drawable = pm.getApplicationIcon(info);
        } catch (Exception e) {
            return null;
        }
        return drawable;
    }


    public static void copyTxt(Context context,String txt){

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", txt);
        // If the clipboard service is unavailable, the copy is skipped silently.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
        }
    }



    /**
     * Starts the lock screen through a PendingIntent. SINGLE_TOP reuses an instance already on top
     * instead of stacking another, and a cancelled intent is only logged.
     */
    public static void backScreenLockActivity(Context context) {
        Intent intent = new Intent(context, ScreenLockActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }

    }
    /**
     * Direct start; NEW_TASK allows launching from a non-activity context.
     */
    public static void backScreenLock(Context context) {
        Intent intent = new Intent(context, ScreenLockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Input is in seconds and is formatted in the device's default time zone, so 86400 gives
     * 1970-01-02 in UTC.
     */
    public static String formatTime(long time) {
        Date date = new Date(time * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
