// Stand-in for the QQ open SDK's login token: what Tencent.setAccessToken/setOpenId store.
package com.tencent.connect;

public class QQToken {
    public String appId;
    public String accessToken;
    public String expiresIn;
    public String openId;
}
