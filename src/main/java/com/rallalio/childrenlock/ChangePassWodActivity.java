/*
 * Changes the stored gesture password over three draws, tracked by gestureNum. Stage 0 checks the
 * drawn pattern against SPUtils.getPsw, stage 1 takes the new pattern, and stage 2 must repeat it.
 * A matching repeat is written with SPUtils.setPsw and the activity finishes with RESULT_OK, while
 * the back button finishes with RESULT_CANCELED. A mismatched repeat, or a tap on tvReset, goes
 * back to stage 0 through resetPsw, so the original pattern has to be drawn again.
 */
package com.rallalio.childrenlock;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;
import com.rallalio.childrenlock.base.BaseActivity;
import com.rallalio.childrenlock.util.SPUtils;

public class ChangePassWodActivity extends BaseActivity {

    private ImageView imgBack;
    private GestureLockView gestureLockView;
    /**
     * Stage counter: 0 means verify the current password, 1 means first draw of the new one, and 2
     * means the confirmation draw.
     */
    private int gestureNum;
    private String firstPsw;
    private TextView gestureTitle, tvReset;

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
            public void onSingleClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                ChangePassWodActivity.this.finish();
            }
        });
        tvReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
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
                // The view is cleared on every completed draw, before any check, so each stage
                // starts on an empty grid. An empty result leaves the stage unchanged.
                gestureLockView.clearView();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                if (gestureNum == 0) {
                    // A wrong original password keeps gestureNum at 0, so the user can keep
                    // retrying this stage.
                    if (!SPUtils.getPsw(ChangePassWodActivity.this).equals(result)) {
                        Toast.makeText(ChangePassWodActivity.this, "原始密码不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    gestureTitle.setText("请绘制手势密码");
                    gestureNum = 1;
                } else {
                    // The length rule applies in both stage 1 and stage 2. A rejected draw keeps
                    // the current stage: for example, a 4-character result in stage 2 just asks
                    // for the confirmation again.
                    if (result.length() < 5) {
                        Toast.makeText(ChangePassWodActivity.this, "密码太过于简单,请重新设置", Toast.LENGTH_SHORT).show();
                    } else {
                        if (gestureNum == 1) {
                            gestureTitle.setText("请再次绘制手势密码");
                            firstPsw = result;
                            gestureNum = 2;
                        } else {
                            if (TextUtils.equals(firstPsw, result)) {
                                SPUtils.setPsw(ChangePassWodActivity.this, result);
                                setResult(Activity.RESULT_OK);
                                ChangePassWodActivity.this.finish();
                            } else {
                                Toast.makeText(ChangePassWodActivity.this, "两次密码不一致,请重新设置", Toast.LENGTH_SHORT).show();
                                // Resetting sends the user back to verifying the original
                                // password, not just to redrawing the new one.
                                resetPsw();
                                gestureLockView.showErrorStatus(600);
                                gestureLockView.showErrorStatus();
                            }

                        }
                    }
                }
            }
        });

    }

    /**
     * Returns to stage 0 and clears the pending new pattern, so an earlier stage 1 draw cannot be
     * confirmed later.
     */
    private void resetPsw() {
        gestureNum = 0;
        firstPsw = "";
        gestureTitle.setText("请绘制原始密码");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_change_password;
    }
}
