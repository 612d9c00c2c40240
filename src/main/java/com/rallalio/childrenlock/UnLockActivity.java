/*
 * Screen that checks a drawn gesture pattern against the one saved in SPUtils, reporting success
 * to its caller through the activity result. Views are bound in initView before initData attaches
 * the listeners, since the listeners use those fields. A match sets RESULT_OK and closes the
 * screen. A mismatch shows a toast and keeps the screen open for another try.
 */
package com.rallalio.childrenlock;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;
import com.rallalio.childrenlock.base.BaseActivity;
import com.rallalio.childrenlock.util.SPUtils;
import com.rallalio.childrenlock.util.ToastUtils;

public class UnLockActivity extends BaseActivity {
    private ImageView imgBack;
    private GestureLockView gestureLockView;

    @Override
    protected void initView() {
        gestureLockView = findViewById(R.id.gestureLockView);
        imgBack = findViewById(R.id.imgBack);

    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Leaving this way sets no result, so the caller gets the default cancelled result
                // and can tell it apart from a successful unlock.
                UnLockActivity.this.finish();
            }
        });

        gestureLockView.setGestureLockListener(new OnGestureLockListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(String progress) {

            }

            @Override
            public void onComplete(String password) {
                // The drawn pattern is cleared before the check, so after a wrong attempt the grid
                // is already empty for the next one.
                gestureLockView.clearView();
                // TextUtils.equals also counts two null values as equal and returns false when
                // only one is null.
                if(TextUtils.equals(password,SPUtils.getPsw(UnLockActivity.this))){
                    setResult(Activity.RESULT_OK);
                    UnLockActivity.this.finish();
                }else {
                    ToastUtils.show("您的密码错误！");
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_setting;
    }
}
