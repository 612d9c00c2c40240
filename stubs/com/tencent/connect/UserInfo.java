// Stand-in for the QQ open SDK (com.tencent.connect.UserInfo): QQ's servers can't be reached here,
// so the user-info request answers with an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ service unavailable", "openid " + token.openId));
    }
}
