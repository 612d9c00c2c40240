/*
 * Shows the splash layout, then three seconds after the views are bound it opens MainActivity and
 * closes itself.
 */
package com.rallalio.childrenlock;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallalio.childrenlock.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    private RelativeLayout splash_containerAD;
    private ImageView imgSplash;
    private TextView skipView;

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void initView() {
        splash_containerAD = findViewById(R.id.splash_containerAD);
        skipView = findViewById(R.id.skip_view);
        imgSplash = findViewById(R.id.imgSplash);

        // The delayed task is posted through the image view, so it runs on the main thread once
        // that view is attached.
        imgSplash.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMain();
            }
        }, 3000);
    }

    private void startMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing here removes the splash from the back stack, so pressing back in MainActivity
        // does not return to it.
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

}
