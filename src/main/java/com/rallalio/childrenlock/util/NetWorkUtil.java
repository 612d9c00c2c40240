/*
 * Decides whether the device has internet access. It first asks the connectivity service for an
 * active Wi-Fi or mobile connection. Only when that check fails does it run the system ping
 * against a fixed external host. The ping waits for its process to exit, so the call can block the
 * calling thread.
 */
package com.rallalio.childrenlock.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetWorkUtil {
    /**
     * 判断是否有网络
     */
    public static boolean currentNetConn(Context context) {
        boolean isNetConnected = false;
        // Any exception here counts as "not connected" and falls through to the ping.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // Other connection types, such as Ethernet, are not counted here and go on to the
                // ping.
                if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    isNetConnected = true;
                }
            }
        } catch (Exception ignored) {

        }

        if (!isNetConnected) {
            return ping();
        }
        return isNetConnected;
    }

    private static boolean ping() {
        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com"; //此处填写你要ping的外网IP
            // -c 3 sends three packets and -w 100 caps the run at 100 seconds.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);//ping3次
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // The output is drained only so the process cannot stall on a full pipe; its text is
            // never used.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            int status = p.waitFor();
            // Ping exits with 0 when at least one reply came back.
            if (status == 0) {
                result = "successful~";
                return true;
            } else {
                result = "failed~ cannot reach the IP address";
            }
        } catch (IOException e) {
            result = "failed~ IOException";
        } catch (InterruptedException e) {
            result = "failed~ InterruptedException";
        } finally {
            // Runs on every path, including the early return true, so the process is always
            // destroyed and the result logged.
            if (p != null) {
                p.destroy();
            }
            Log.i("TTT", "result = " + result);
        }
        return false;
    }
}
