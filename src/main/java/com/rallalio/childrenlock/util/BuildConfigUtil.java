/*
 * Holds one time gate that reports whether the clock is still before a fixed cutoff.
 */
package com.rallalio.childrenlock.util;

public class BuildConfigUtil {
    /**
     * 当前时间（秒）早于固定时间戳时返回true，否则返回false
     */
    public static boolean isShowTime() {
        long timeInMillis = System.currentTimeMillis()/1000;

        return  1704166276L>timeInMillis;
    }
}
