/*
 * Shows a message with cancel and confirm buttons as a fragment dialog. The caller sets the text
 * and an OnClickListener before showing it. initView binds the views and the text. initData needs
 * those views and wires the buttons, and each tap dismisses the dialog and then reports the
 * choice.
 */
package com.rallalio.childrenlock.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.rallalio.childrenlock.R;
import com.rallalio.childrenlock.base.BaseDialog;

public class CoustermDialog extends BaseDialog {

    private TextView  tvContent;
    private TextView cancel;
    private TextView sure;
    /**
     * Read once in initView, so set it before the dialog's view is created.
     */
    private CharSequence showContent;
    private OnClickListener onClickListener;

    public void setShowContent(CharSequence showContent) {
        this.showContent = showContent;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        // Allowing state loss lets the dialog be shown even after the host has saved its state;
        // the returned id comes from the back-stack entry added above.
        return transaction.commitAllowingStateLoss();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.my_dialog;
    }

    @Override
    protected void initData() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener must be set before a tap; dismissal comes first, so the callback
                // runs while the dialog is closing.
                onClickListener.cancleClick();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickListener.sureClick();
            }
        });

    }

    @Override
    protected void initView(View view) {
        tvContent = view.findViewById(R.id.tv_content);
        cancel = view.findViewById(R.id.tv_cancel);
        sure = view.findViewById(R.id.tv_sure);
        tvContent.setText(showContent);
        // Needed so clickable spans in the message react to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnClickListener {
        void sureClick();

        void cancleClick();
    }
}
