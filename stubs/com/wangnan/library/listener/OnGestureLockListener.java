// Stand-in for com.wangnan.library.listener.OnGestureLockListener of the GestureLockView library
// (not served by any registry), written from the app's callers.
package com.wangnan.library.listener;

public interface OnGestureLockListener {
    void onStarted();

    /**
     * The digits touched so far, each time a new point is added.
     */
    void onProgress(String progress);

    /**
     * The digits of the whole pattern when the finger lifts ("" if no point was touched).
     */
    void onComplete(String result);
}
