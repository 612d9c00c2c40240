// Stand-in for the QQ open SDK (com.tencent.open.utils.HttpUtils): only the exception types the app names.
package com.tencent.open.utils;

public class HttpUtils {
    public static class NetworkUnavailableException extends Exception {
    }

    public static class HttpStatusException extends Exception {
    }
}
