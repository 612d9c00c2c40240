/*
 * Shows a short toast with the given text, using the application instance as context.
 */
package com.rallalio.childrenlock.util;

import android.widget.Toast;

import com.rallalio.childrenlock.App;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
