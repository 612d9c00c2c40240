/*
 * Builds the floating button and attaches it to the given layout, returning the same view. It is a
 * 56 dp circle pinned to the end edge and centred vertically. One touch listener owns both
 * gestures: it tracks a drag by moving the view's translation, and it turns a touch that never
 * passed the touch slop into a click.
 */
package com.rallalio.childrenlock.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallalio.childrenlock.util.DeviceUtils;

/**
 * A round "VIP" button floating over the home screen: drag moves it, a tap calls the listener.
 */
public class FloatDragView {

    public static TextView addFloatDragView(Activity activity, RelativeLayout rootView, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        button.setText("VIP");
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#FF754C"));
        button.setBackground(background);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.dip2px(56), DeviceUtils.dip2px(56));
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMarginEnd(DeviceUtils.dip2px(16));
        button.setLayoutParams(params);
        button.setOnClickListener(listener);
        button.setOnTouchListener(new View.OnTouchListener() {
            // Distance in pixels a finger may move before the gesture counts as a drag rather than
            // a tap.
            private final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
            private float downX;
            private float downY;
            private float startX;
            private float startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // Starting from the current translation lets a second drag continue from
                        // where the first left the button.
                        startX = v.getTranslationX();
                        startY = v.getTranslationY();
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // For example, a 200 px horizontal move exceeds the slop and starts a
                        // drag; once dragging, small moves keep following the finger.
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            // Offsets are measured from the raw screen coordinates at ACTION_DOWN,
                            // so moving the view does not feed back into the delta.
                            v.setTranslationX(startX + dx);
                            v.setTranslationY(startY + dy);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!dragging) {
                            // Because onTouch consumes every event, the view's own click handling
                            // never runs; this call is the only way the click listener fires.
                            v.performClick();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Added last, so the button becomes the root's final child.
        rootView.addView(button);
        return button;
    }
}
