/*
 * Started service that, on each start command, calls AppUtil.backScreenLock with itself as the
 * context. It does not support binding, since onBind returns null.
 */
package com.rallalio.childrenlock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.rallalio.childrenlock.util.AppUtil;

public class LockService extends Service {

    private Context context;

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("lockapp", "onBind is called");
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("lockapp", "onCreate is called");
        // Kept so that onStartCommand can pass this service to AppUtil.
        context = this;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        AppUtil.backScreenLock(context);
        Log.e("lockapp", "onStartCommand is called");
        return super.onStartCommand(intent, flags, startId);
    }
}
