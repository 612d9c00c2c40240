/*
 * WeChat app id, passed to the SDK factory and to registerApp.
 */
package com.rallalio.childrenlock.bean;

public class Constants {
    public static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
}
