/*
 * Base for the app's screens. onCreate sets the layout that a subclass returns, then runs initView
 * and then initData, so initData can use the views that initView set up. The class also holds the
 * WeChat API handle: regToWx creates it and keeps it registered through a broadcast receiver,
 * wxLogin sends a login request through it, and onDestroy removes the receiver. A nested listener
 * drops clicks that come too soon after the last one.
 */
package com.rallalio.childrenlock.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.childrenlock.bean.Constants;

public abstract class BaseActivity extends AppCompatActivity {
    public IWXAPI api;
    private BroadcastReceiver wxRefreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        initView();
        initData();
    }

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Must run before wxLogin, which uses api without a null check. The receiver registers the app
     * id again each time WeChat broadcasts a refresh, until onDestroy unregisters it.
     */
    public void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);

        // Removes a receiver left from an earlier call, so calling this again never leaves two
        // receivers on the same broadcast.
        if (wxRefreshReceiver != null) {
            unregisterReceiver(wxRefreshReceiver);
        }
        // 监听微信的刷新广播，收到后将appId注册到微信中
        registerReceiver(
                wxRefreshReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // 将该app注册到微信
                        api.registerApp(Constants.APP_ID);
                    }
                },
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        );
    }

    @Override
    protected void onDestroy() {
        // The null check covers screens that never called regToWx, because unregistering a
        // receiver that was never registered throws.
        if (wxRefreshReceiver != null) {
            unregisterReceiver(wxRefreshReceiver);
            wxRefreshReceiver = null;
        }
        super.onDestroy();
    }

    public void wxLogin() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string comes back unchanged in the login response.
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    // 防止多次快速点击的工具类
    public abstract class OnSingleClickListener implements View.OnClickListener {
        // 两次点击按钮之间的点击间隔不能少于1000毫秒
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click always passes. For example, clicks at
            // 5000 ms and 5600 ms are 600 ms apart, so the second is dropped; a click at 6000 ms
            // then passes, because the gap from 5000 is exactly 1000.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }

}
