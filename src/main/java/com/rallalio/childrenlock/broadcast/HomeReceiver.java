package com.rallalio.childrenlock.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallalio.childrenlock.util.AppUtil;

/**
 * Registered by ScreenLockActivity: every action it listens for (Home and recent apps through
 * ACTION_CLOSE_SYSTEM_DIALOGS, screen off/on, unlock, the vivo panel) brings the lock screen back.
 */
public class HomeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtil.backScreenLock(context);
    }
}
