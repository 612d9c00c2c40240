/*
 * Wraps SharedPreferences in two ways: an instance reads and writes booleans in any named file,
 * while the static helpers keep account and app settings in the private file "user". Every write
 * uses apply, so it returns before the value reaches disk, while later reads in the same process
 * already see the new value.
 */
package com.rallalio.childrenlock.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String USER_FILE = "user";
    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_VIP = "isVip";
    private static final String KEY_PSW = "psw";
    private static final String KEY_USE_ONCE = "useOnce";
    private static final String KEY_AD_SHOW = "adShow";
    private static final String KEY_TUI_JIAN_SHOW = "tuiJianShow";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_UID = "uid";

    private final SharedPreferences sp;

    /**
     * One instance per named file; the file is created on the first write if it is missing.
     */
    public SPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Opens the same "user" file on every call; Android caches SharedPreferences per name, so
     * repeated calls are cheap.
     */
    private static SharedPreferences user(Context context) {
        return context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        // false until setHasLogin(true) is stored; clearUser resets it.
        return user(context).getBoolean(KEY_LOGIN, false);
    }

    public static void setHasLogin(Context context, boolean login) {
        user(context).edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * The server sends is_vip as an int; 1 means VIP.
     */
    public static boolean isVip(Context context) {
        // Stored as the server's int, so 0, a missing key and any value other than 1 all read as
        // not VIP.
        return user(context).getInt(KEY_VIP, 0) == 1;
    }

    public static void setVip(Context context, int isVip) {
        user(context).edit().putInt(KEY_VIP, isVip).apply();
    }

    /**
     * "" when no gesture password is set.
     */
    public static String getPsw(Context context) {
        return user(context).getString(KEY_PSW, "");
    }

    public static void setPsw(Context context, String psw) {
        user(context).edit().putString(KEY_PSW, psw).apply();
    }

    public static boolean isUseOnce(Context context) {
        return user(context).getBoolean(KEY_USE_ONCE, false);
    }

    public static void setHasUseOnce(Context context, boolean useOnce) {
        user(context).edit().putBoolean(KEY_USE_ONCE, useOnce).apply();
    }

    public static boolean isAdShow(Context context) {
        // Defaults to true, so ads show until setAdShow(false) is stored; isTuiJianShow follows
        // the same rule.
        return user(context).getBoolean(KEY_AD_SHOW, true);
    }

    public static void setAdShow(Context context, boolean show) {
        user(context).edit().putBoolean(KEY_AD_SHOW, show).apply();
    }

    public static boolean isTuiJianShow(Context context) {
        return user(context).getBoolean(KEY_TUI_JIAN_SHOW, true);
    }

    public static void setTuiJianShow(Context context, boolean show) {
        user(context).edit().putBoolean(KEY_TUI_JIAN_SHOW, show).apply();
    }

    public static String getUserName(Context context) {
        // An empty string when the key is absent, as after clearUser.
        return user(context).getString(KEY_USER_NAME, "");
    }

    public static String getAccessToken(Context context) {
        // Empty until setAccessToken is called; HttpEngine sends this value as the token header.
        return user(context).getString(KEY_ACCESS_TOKEN, "");
    }

    public static void setAccessToken(Context context, String accessToken) {
        user(context).edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public static void setUid(Context context, int uid) {
        user(context).edit().putInt(KEY_UID, uid).apply();
    }

    /**
     * Logout: drops the account's session and VIP state. The gesture password, the used trial and
     * the switches stay.
     */
    public static void clearUser(Context context) {
        // All the removals go into one edit, so they are applied together.
        user(context).edit().remove(KEY_LOGIN).remove(KEY_VIP).remove(KEY_USER_NAME)
                .remove(KEY_ACCESS_TOKEN).remove(KEY_UID).apply();
    }
}
