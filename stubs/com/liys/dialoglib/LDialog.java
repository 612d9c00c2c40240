// Stand-in for com.liys.dialoglib.LDialog (a dialog library not served by any registry), written
// from the app's callers: a Dialog showing one layout.
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class LDialog extends Dialog {
    private final View rootView;

    public interface DialogOnClickListener {
        void onClick(View v, LDialog lDialog);
    }

    private LDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(rootView);
    }

    public static LDialog newInstance(Context context, int layoutId) {
        return new LDialog(context, layoutId);
    }

    public LDialog setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    /**
     * A click on any of the given views calls the listener with that view and this dialog.
     */
    public LDialog setOnClickListener(final DialogOnClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            getView(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, LDialog.this);
                }
            });
        }
        return this;
    }

    public View getView(int viewId) {
        return rootView.findViewById(viewId);
    }
}
