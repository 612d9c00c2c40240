package com.rallalio.childrenlock.view.basefloat;

// Only the type of an unused field in ScreenLockActivity; nothing creates or calls it.
public class FullScreenTouchDisableFloatWindow {
}
