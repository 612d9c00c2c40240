/*
 * Holds the web addresses of the user agreement, privacy policy and paid-service agreement as
 * static string constants.
 */
package com.rallalio.childrenlock.util;

/** 线上用户协议与隐私政策地址。 */
public final class AgreementUrls {
    /**
     * The private constructor blocks instantiation, since the class only carries constants.
     */
    private AgreementUrls() {
    }

    /** 用户协议 */
    public static final String USER_AGREEMENT =
            "https://app.example/agreement/user.html";
    /** 隐私政策 */
    public static final String PRIVACY_POLICY =
            "https://app.example/agreement/privacy.html";
    /** 增值服务协议 */
    public static final String VIP_AGREEMENT =
            "https://app.example/agreement/vip.html";
}
