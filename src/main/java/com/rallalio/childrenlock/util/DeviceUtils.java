/*
 * Converts dp to pixels with the app's screen density, rounding by adding 0.5 before truncation.
 */
package com.rallalio.childrenlock.util;

import com.rallalio.childrenlock.App;

public class DeviceUtils {

    public static int dip2px(int dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
