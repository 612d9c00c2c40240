/*
 * Sets the gesture password in two rounds: a first drawing of at least five characters is kept,
 * and a second identical drawing is saved with SPUtils.setPsw, returns RESULT_OK and finishes.
 * gestureNum tracks the round and firstPsw the first drawing; a mismatch or the reset button sends
 * both back to round one, and the back button returns RESULT_CANCELED.
 */
package com.rallalio.childrenlock;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;
import com.rallalio.childrenlock.base.BaseActivity;
import com.rallalio.childrenlock.util.SPUtils;

public class SetPassWodActivity extends BaseActivity {

    private ImageView imgBack;
    private GestureLockView gestureLockView;
    private TextView gestureTitle;
    private TextView tvReset;
    /**
     * Round-one drawing, compared against the second; resetPsw blanks it.
     */
    private String firstPsw;
    /**
     * 0 while waiting for the first drawing, 1 while waiting for the confirmation.
     */
    private int gestureNum;

    @Override
    protected int initLayout() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initView() {
        imgBack = findViewById(R.id.imgBack);
        gestureLockView = findViewById(R.id.gestureLockView);
        gestureTitle = findViewById(R.id.gestureTitle);
        tvReset = findViewById(R.id.tvReset);
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        tvReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                resetPsw();
            }
        });

        gestureLockView.setGestureLockListener(new OnGestureLockListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(String result) {

            }

            @Override
            public void onComplete(String result) {
                // The pad is cleared before any check, so even a rejected drawing leaves it blank
                // for the next try.
                gestureLockView.clearView();
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                // The length rule applies in both rounds and keeps the current round; a
                // 4-character drawing in round two is rejected, but firstPsw stays for the next
                // try.
                if (result.length() < 5) {
                    Toast.makeText(SetPassWodActivity.this, "密码太过于简单,请重新设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (gestureNum == 0) {
                    gestureTitle.setText("请再次绘制手势密码");
                    firstPsw = result;
                    gestureNum = 1;
                } else {

                    // Only an identical result string matches; TextUtils.equals compares contents,
                    // not references.
                    if (TextUtils.equals(firstPsw, result)) {
                        SPUtils.setPsw(SetPassWodActivity.this, result);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(SetPassWodActivity.this, "两次密码不一致,请重新设置", Toast.LENGTH_SHORT).show();
                        // A mismatch returns to round one, so both drawings are needed again.
                        resetPsw();

                        gestureLockView.showErrorStatus(600);
                        gestureLockView.showErrorStatus();

                    }
                }
            }
        });
    }

    /**
     * Drops the first drawing; the stored password is left as it is.
     */
    private void resetPsw() {

        gestureNum = 0;
        firstPsw = "";
        gestureTitle.setText("请绘制手势密码");
    }
}
