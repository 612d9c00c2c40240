/*
 * Centered tip dialog with a content line and left and right buttons, configured through setters
 * and reporting taps to a DialogClickListener. onCreateView inflates the layout, makes the window
 * title-less, transparent and dimmed, then calls initView. initView applies the stored texts,
 * gravity and button visibility once, so the setters must be called before the view is created.
 * onStart then fixes the window width to three quarters of the screen, replacing the wrap-content
 * width set earlier.
 */
package com.rallalio.childrenlock.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallalio.childrenlock.R;
import com.rallalio.childrenlock.dialog.callback.DialogClickListener;
import com.rallalio.childrenlock.util.SPUtils;

import java.util.Objects;

public class NoVipTipsDialog extends DialogFragment {

    private TextView cancelButton;
    private TextView sureButton;
    private String leftText;
    private String rightText;
    private int contentGrivity;
    private String dialogType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_no_vip_tips, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both the window background and its decor view are cleared so only the inflated layout's
        // own background shows around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        //获得window窗口的属性
        Window window = getDialog().getWindow();
        //设置窗口的背景遮盖
        window.setDimAmount(0.3f);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为包裹内容
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final Window window = dialog.getWindow();
            // Runs after onCreateView each time the dialog starts, so this width wins over the
            // wrap-content one: on a 1080 px wide display the window is 810 px wide, with height
            // still wrapping the content.
            window.setLayout((int) (metrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    private DialogClickListener dialogClickListener;

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    private TextView tvContent;
    private String content;

    private void initView(View view) {
        cancelButton = view.findViewById(R.id.cancelButton);
        sureButton = view.findViewById(R.id.sureButton);
        tvContent = view.findViewById(R.id.content);
        // The cancel button is hidden only when the stored use-once flag is set and the type is
        // exactly "useOnce"; calling equals on the literal also copes with a null type. Every
        // other case shows it.
        if (SPUtils.isUseOnce(requireActivity()) && "useOnce".equals(dialogType)) {
            cancelButton.setVisibility(View.GONE);
            tvContent.setText("一次机会已试用完,请开通VIP");
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(leftText)) {
            cancelButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            sureButton.setText(rightText);
        }

        // A non-empty message set through setContentMsg replaces the text chosen above, including
        // the fixed use-once text.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // Applied unconditionally, so the gravity is 0 when setContentGrivity was never called.
        tvContent.setGravity(contentGrivity);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a tap; it is told first and the dialog is then
                // dismissed, allowing state loss.
                dialogClickListener.onLeftIsClick();
                dismissAllowingStateLoss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickListener.onRightIsClick();
                dismissAllowingStateLoss();
            }
        });
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setContentMsg(String content) {
        this.content = content;
    }

    public void setContentGrivity(int grivity) {
        this.contentGrivity = grivity;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }
}
