/*
 * Lets the user reach support through a chooser dialog that offers a QQ chat or an email. show
 * passes both contacts through qq and email, which swap an empty settings value for the fixed
 * fallback, and the tapped row hands that value to the matching launcher. Each launcher starts an
 * external activity. If no app can handle the intent, it copies the contact to the clipboard and
 * shows a toast instead.
 */
package com.rallalio.childrenlock.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.rallalio.childrenlock.R;

/**
 * 客服联系方式（QQ 号 + 邮箱）。
 * 优先用传入的设置值，为空时退回固化的兜底值。
 */
public final class CustomerService {

    /** 兜底 QQ 号 */
    public static final String FALLBACK_QQ = "123456789";
    /** 兜底邮箱 */
    public static final String FALLBACK_EMAIL = "support@service.example";

    private CustomerService() {
    }

    /**
     * Returns the fallback when the value is null or empty, because TextUtils.isEmpty treats both
     * alike; a string of spaces is returned unchanged.
     */
    public static String qq(String fromSettings) {
        return TextUtils.isEmpty(fromSettings) ? FALLBACK_QQ : fromSettings;
    }

    public static String email(String fromSettings) {
        return TextUtils.isEmpty(fromSettings) ? FALLBACK_EMAIL : fromSettings;
    }

    /**
     * 弹出客服选择：跳 QQ 发起会话 / 跳邮件客户端发邮件。找不到应用就复制到剪贴板兜底。
     *
     * @param qq    服务端下发的 QQ，可空（用兜底）
     * @param email 服务端下发的邮箱，可空（用兜底）
     */
    public static void show(Activity activity, String qq, String email) {
        // Resolved once here so the dialog labels and the tapped action use the same values.
        final String qqNo = qq(qq);
        final String mailTo = email(email);
        new AlertDialog.Builder(activity)
                .setTitle("联系客服 / 意见反馈")
                .setItems(new String[]{"QQ 联系客服：" + qqNo, "邮件反馈：" + mailTo},
                        (d, which) -> {
                            // which is the row index: 0 is the QQ row and any other value is the
                            // email row, matching the order of the items array.
                            if (which == 0) {
                                contactByQq(activity, qqNo);
                            } else {
                                contactByEmail(activity, mailTo);
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 唤起 QQ 与该号发起会话（深链）；未安装 QQ 就复制号码、提示到 QQ 手动添加。 */
    private static void contactByQq(Activity activity, String qq) {
        try {
            // Only ActivityNotFoundException is caught, so the fallback runs when no installed app
            // handles this deep-link scheme.
            Intent qqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
            activity.startActivity(qqIntent);
        } catch (ActivityNotFoundException e) {
            AppUtil.copyTxt(activity, qq);
            ToastUtils.show("已复制客服QQ " + qq + "，请在QQ中添加咨询");
        }
    }

    /** 唤起邮件客户端写信给客服；附上应用/设备信息方便排查。找不到邮件客户端就复制邮箱兜底。 */
    private static void contactByEmail(Activity activity, String to) {
        String appName = activity.getString(R.string.app_name);
        // ACTION_SENDTO with a mailto URI targets email apps; the subject and body carry the app
        // name and device details.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        mail.putExtra(Intent.EXTRA_SUBJECT, appName + " 意见反馈");
        mail.putExtra(Intent.EXTRA_TEXT,
                "请在此描述您遇到的问题或建议：\n\n\n"
                        + "------------------------------\n"
                        + "应用：" + appName + " 26.09.10\n"
                        + "设备：" + Build.MANUFACTURER + " " + Build.MODEL
                        + "（Android " + Build.VERSION.RELEASE + "）");
        try {
            activity.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            AppUtil.copyTxt(activity, to);
            ToastUtils.show("已复制客服邮箱 " + to);
        }
    }
}
