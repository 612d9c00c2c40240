/*
 * Permission prompt with a message and cancel and confirm buttons, taking its text and
 * OnClickListener through the constructor. show adds it to the given transaction with an open
 * transition and a back-stack entry. initView binds the views of set_permision_dialog and sets the
 * text, and initData, which needs those views, makes each button dismiss the dialog and then call
 * the matching listener method.
 */
package com.rallalio.childrenlock.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.rallalio.childrenlock.R;
import com.rallalio.childrenlock.base.BaseDialog;

public class SetPermissionDialog extends BaseDialog {

    private TextView  tvContent;
    private TextView cancel;
    private TextView sure;
    private CharSequence showContent;
    private OnClickListener onClickListener;

    public SetPermissionDialog(CharSequence content, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        showContent = content;
    }


    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        // Commits even after the host has saved its state, returning the back-stack id of this
        // transaction.
        return transaction.commitAllowingStateLoss();
    }


    @Override
    protected int getLayout() {
        return R.layout.set_permision_dialog;
    }

    @Override
    protected void initData() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the callback runs while the dialog is closing.
                dismiss();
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
        // Lets clickable spans in the content react to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnClickListener {
        void sureClick();

        void cancleClick();
    }
}
