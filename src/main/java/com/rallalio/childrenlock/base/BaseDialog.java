/*
 * Base for dialog fragments whose subclasses supply a layout and two setup hooks; all of the setup
 * runs inside onCreateView, each time the view is created.
 */
package com.rallalio.childrenlock.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Inflates getLayout(), then calls initView and initData.
 */
public abstract class BaseDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown embedded rather than as a dialog, so only a
        // real dialog has its title bar removed.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        initData();
        return view;
    }

    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void initData();
}
