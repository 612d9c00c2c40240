/*
 * Runs QQ sign-in through the Tencent SDK, then logs the user in to the app's own server. login
 * starts the SDK flow with this singleton as the listener. The hosting activity must forward its
 * results to onActivityResult, which routes the replies into onComplete. That handler stores the
 * openid, applies the token, requests the profile, and calls the server once a nickname and avatar
 * URL are known. Server success saves the session to preferences and posts the response on
 * EventBus. Login state lives in the singleton's fields, so overlapping logins share it.
 */
package com.rallalio.childrenlock.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.rallalio.childrenlock.App;
import com.rallalio.childrenlock.R;
import com.rallalio.childrenlock.bean.LoginResponse;
import com.rallalio.childrenlock.net.HttpEngine;
import com.rallalio.childrenlock.net.observer.MyObserver;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QqUtils implements IUiListener, IRequestListener {
    /**
     * Lazily created instance shared across the app.
     */
    private static QqUtils qqUtils;
    private Tencent tencent;
    private String appId;
    String openId;
    String nickname;
    String figureurl_2;

    /**
     * Activity of the latest login; it is used by the server call and the preference writes, and
     * is held until the next login.
     */
    private    Activity mActivity;
    private QqUtils() {
        // The SDK instance is created once per singleton, with the app id read from string
        // resources.
        tencent = Tencent.createInstance(App.getInstance().getString(R.string.qq_id), App.getInstance(), "com.rallalio.childrenlock");
    }

    public static QqUtils getInstance() {
        if (qqUtils == null) {
            synchronized (QqUtils.class) {
                if (qqUtils == null) {
                    qqUtils = new QqUtils();
                }
            }
        }
        return qqUtils;
    }


    public void  onActivityResult( int requestCode, int resultCode, Intent data){
        if (tencent != null) {
            // Without this forwarding, this listener never receives the login reply.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }

    }

    public void login(Activity activity){
        mActivity= activity;
        // Clears the previous profile so stale values cannot trigger a server login for a new
        // user; openId is not cleared here.
        nickname = null;
        figureurl_2 = null;

        // Logging out first forces a fresh authorization instead of reusing a cached session.
        tencent.logout(activity);
        tencent.login(activity, "all", this);
    }

    @Override
    public void onComplete(Object o) {
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            // 日志中不输出access_token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("access_token");
            Log.e("mxyang---->", logObject.toString());
            // Keys are copied only when present, so a reply that lacks a field keeps the value
            // from an earlier reply.
            if (jsonObject.has("openid")) {
                openId = jsonObject.getString("openid");
            }
            if (jsonObject.has("nickname")) {
                nickname = jsonObject.getString("nickname");
            }
            if (jsonObject.has("figureurl_2")) {
                figureurl_2 = jsonObject.getString("figureurl_2");
            }

            try {
                String token = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                // All three values are required; if any is empty, the SDK is left unconfigured.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expires) || TextUtils.isEmpty(openId)) {
                    toast();
                } else {
                    tencent.setAccessToken(token, expires);
                    tencent.setOpenId(openId);
                    appId = this.openId;
                    UserInfo userInfo = new UserInfo(App.getInstance(), tencent.getQQToken());
                    // The profile reply comes back to this same listener.
                    userInfo.getUserInfo(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast();
            }
            // Checked independently of the token branch above, so a reply carrying a nickname and
            // avatar reaches the server even when it had no token.
            if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(figureurl_2)) {
                //服务器登陆
                loginServer(nickname, figureurl_2, openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            toast();
        }
    }



    private void loginServer(String nickname, String figureurl2, String openId) {
        // MyObserver is given the activity from the latest login.
        HttpEngine.qqLogin(nickname, figureurl2, openId, new MyObserver<LoginResponse>(mActivity) {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtils.show("登陆成功");
                saveLoginUser(loginResponse);
                // The response is posted after the session is saved, so subscribers can read the
                // stored login at once.
                EventBus.getDefault().post(loginResponse);
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * 保存用户
     */
    private void saveLoginUser(LoginResponse loginResponse) {
        // Every value is written through the activity from the latest login.
        SPUtils.setHasLogin(mActivity, true);
        SPUtils.setAccessToken(mActivity, loginResponse.getAccess_token());
        SPUtils.setUid(mActivity, loginResponse.getClient().getId());
        SPUtils.setVip(mActivity, loginResponse.getClient().getIs_vip());
    }

    @Override
    public void onError(UiError uiError) {
        // Covers authorization or request failure; the SDK's error message is logged.
        toast();
        Log.i("mxyang", "  onError   " + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.i("mxyang", "  onCancel   ");
    }

    @Override
    public void onWarning(int i) {
        Log.i("mxyang", "  onWarning   " + i);
    }

    @Override
    public void onComplete(JSONObject jsonObject) {
        //在这里就获取到了用户的个人信息
        Log.i("mxyang", " 获取到用户信息    " + jsonObject.toString());
    }

    @Override
    public void onIOException(IOException e) {
        toast();
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
        toast();
    }

    @Override
    public void onJSONException(JSONException e) {
        toast();
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {
        toast();
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
        toast();
    }


    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {
        toast();
    }

    @Override
    public void onUnknowException(Exception e) {
        toast();
    }

    private void toast() {
    }
}
