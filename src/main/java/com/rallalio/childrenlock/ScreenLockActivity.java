/*
 * Shows a lock screen listing the apps stored in the selected-app database in a four-column grid;
 * tapping an item opens the call-button screen or launches that app. Back presses are swallowed,
 * and the screen finishes itself only when UnLockActivity, started from the unlock button, returns
 * RESULT_OK for REQUEST_CODE. On API 23 and up it first checks the overlay permission and sends
 * the user to its settings page when missing. initData registers a HomeReceiver for screen and
 * system-dialog broadcasts, and onDestroy unregisters it.
 */
package com.rallalio.childrenlock;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.childrenlock.adapter.AppInfoAdapter;
import com.rallalio.childrenlock.base.BaseActivity;
import com.rallalio.childrenlock.bean.AppInfo;
import com.rallalio.childrenlock.bean.dao.SelectedAppDatabaseManager;
import com.rallalio.childrenlock.broadcast.HomeReceiver;
import com.rallalio.childrenlock.util.SPUtils;
import com.rallalio.childrenlock.util.ToastUtils;
import com.rallalio.childrenlock.view.basefloat.FullScreenTouchDisableFloatWindow;

import java.util.List;

public class ScreenLockActivity extends BaseActivity {
    private TextView tvLock;
    private RecyclerView recycleView;
    private FullScreenTouchDisableFloatWindow mFullScreenTouchDisableFloatWindow;
    private HomeReceiver mReceiver;
    private AppInfoAdapter appInfoAdapter;
    private List<AppInfo> selectedAppList;
    @Override
    protected int initLayout() {
        return R.layout.activity_screen_lock;
    }

    @Override
    protected void initView() {

        // Below API 23 neither branch runs; with the permission missing, the settings screen opens
        // in a new task and initLockView is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(this, "打开悬浮框权限", Toast.LENGTH_SHORT).show();
            } else {
                initLockView();
            }
        }
        tvLock= findViewById(R.id.tvLock);
        recycleView= findViewById(R.id.recycleView);
        // Records in preferences that the lock screen has been used at least once.
        SPUtils.setHasUseOnce(this, true);
    }

    @Override
    protected void initData() {

        // getSelectedApp returns the list directly, so the read happens on the calling thread
        // before the grid is built.
        selectedAppList = SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao().getSelectedApp();

        appInfoAdapter=new AppInfoAdapter(R.layout.appinfo_item,selectedAppList);
        recycleView.setLayoutManager(new GridLayoutManager(this,4));
        recycleView.setAdapter(appInfoAdapter);
        // initListener must follow the adapter creation because it sets the item listener on
        // appInfoAdapter; the receiver is registered here, so onDestroy's unregister expects
        // initData to have run.
        initListener();
        registerHomeKeyReceiver();
    }

    private void initListener() {
        tvLock.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {


                // The unlock screen's answer arrives in onActivityResult under this request code.
                startActivityForResult(new Intent(ScreenLockActivity.this,UnLockActivity.class),REQUEST_CODE);
            }
        });
        appInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Any package name containing "call" anywhere opens the call-button screen instead
                // of being launched; an empty name does nothing.
                String pkName=((AppInfo)adapter.getData().get(position)).packageName;
                if (!TextUtils.isEmpty(pkName)){
                    if (pkName.contains("call")){
                        Intent intent = new Intent(Intent.ACTION_CALL_BUTTON);
                        startActivity(intent);
                    }else {
                        launchApp(pkName);
                    }
                }

            }
        });
    }

    private void launchApp(String packageName) {
        try {

            // Any exception from resolving or starting the launch intent is caught and logged, so
            // a failed launch leaves the lock screen as it was.
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("ScreenAppFragment", e.toString());
        }
    }
/**
 * With no super call the back key does nothing, so it cannot close the lock screen.
 */
@Override
public void onBackPressed() {

}
/**
 * Request code 100, matched in onActivityResult for the unlock screen.
 */
private final int REQUEST_CODE=100;
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request finishes the screen; a cancelled unlock or any other
        // request code shows the wrong-password toast and the screen stays.
        if (requestCode==REQUEST_CODE&& resultCode==RESULT_OK){
            ToastUtils.show("解锁成功");
            this.finish();

        }else {
            Toast.makeText(ScreenLockActivity.this, "输入正确密码才能解锁哦！", Toast.LENGTH_SHORT).show();
        }
}

    private void initLockView() {

    }

    private void registerHomeKeyReceiver() {
        mReceiver = new HomeReceiver();
        final IntentFilter filter = new IntentFilter();
        // Listens for system-dialog closing, a vendor panel-state action, and screen off, screen
        // on and user-present events; HomeReceiver decides what to do with them.
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction("vivo.intent.action.UPSLIDE_PANEL_STATE_CHANGED");
        filter.addAction(Intent.ACTION_SCREEN_OFF);  //屏锁
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);//解锁

        registerReceiver(mReceiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerHomeKeyReceiver from initData.
        unregisterReceiver(mReceiver);
    }
}
