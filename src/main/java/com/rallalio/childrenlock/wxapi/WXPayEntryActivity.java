/*
 * Receives the result that WeChat hands back after a payment and relays it into the app. The SDK
 * object is created in onCreate and re-used in onNewIntent, so both a fresh launch and a reused
 * instance route the intent to onResp.
 */
package com.rallalio.childrenlock.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallalio.childrenlock.bean.Constants;
import com.rallalio.childrenlock.bean.WxPaySuccess;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by WeChat with the pay result; a successful payment is posted as WxPaySuccess.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // Parses the launching intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest result before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a pay response with error code 0 is posted; cancelled or failed payments post
        // nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            EventBus.getDefault().post(new WxPaySuccess());
        }
        // The activity closes whatever the outcome, so it never stays visible.
        finish();
    }
}
