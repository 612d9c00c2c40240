/*
 * Callback pair for two-button dialogs, one method for each button side.
 */
package com.rallalio.childrenlock.dialog.callback;

public interface DialogClickListener {
    void onLeftIsClick();

    void onRightIsClick();
}
