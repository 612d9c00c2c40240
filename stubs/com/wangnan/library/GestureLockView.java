// Stand-in for com.wangnan.library.GestureLockView (a gesture-lock library not served by any
// registry), written from the app's callers: a 3x3 pattern view.
package com.wangnan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wangnan.library.listener.OnGestureLockListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Points are numbered 0-8 row by row. A drag adds each point it touches once, in order; lifting
 * the finger reports the digit string through onComplete. The pattern stays drawn until
 * clearView().
 */
public class GestureLockView extends View {
    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int SELECTED_COLOR = Color.parseColor("#44C4FF");
    private static final int ERROR_COLOR = Color.parseColor("#FF4C4C");

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearView();
        }
    };
    private OnGestureLockListener listener;
    private boolean error;
    private boolean touching;
    private float touchX, touchY;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGestureLockListener(OnGestureLockListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the drawn pattern and the error state.
     */
    public void clearView() {
        removeCallbacks(clearRunnable);
        selected.clear();
        error = false;
        touching = false;
        invalidate();
    }

    public void showErrorStatus() {
        error = true;
        invalidate();
    }

    /**
     * Shows the error state, then clears the view after the given milliseconds.
     */
    public void showErrorStatus(long millis) {
        showErrorStatus();
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, millis);
    }

    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int index) {
        float grid = cellSize() * 3;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - grid) / 2;
        return left + cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        float grid = cellSize() * 3;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - grid) / 2;
        return top + cellSize() * (index / 3 + 0.5f);
    }

    /**
     * The point whose hit circle (a third of a cell around its centre) holds (x, y), or -1.
     */
    private int pointAt(float x, float y) {
        float radius = cellSize() / 3;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    private String result() {
        StringBuilder sb = new StringBuilder();
        for (int index : selected) {
            sb.append(index);
        }
        return sb.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearView();
                touching = true;
                if (listener != null) {
                    listener.onStarted();
                }
                addPointAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addPointAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                if (!touching) {
                    break;
                }
                addPointAt(touchX, touchY);
                touching = false;
                if (listener != null) {
                    listener.onComplete(result());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearView();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addPointAt(float x, float y) {
        int index = pointAt(x, y);
        if (index >= 0 && !selected.contains(index)) {
            selected.add(index);
            if (listener != null) {
                listener.onProgress(result());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        if (cell <= 0) {
            return;
        }
        int activeColor = error ? ERROR_COLOR : SELECTED_COLOR;
        linePaint.setColor(activeColor);
        linePaint.setStrokeWidth(cell / 20);
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), linePaint);
        }
        if (touching && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            pointPaint.setStyle(Paint.Style.STROKE);
            pointPaint.setStrokeWidth(cell / 40);
            pointPaint.setColor(on || error ? activeColor : NORMAL_COLOR);
            canvas.drawCircle(centerX(i), centerY(i), cell / 3, pointPaint);
            pointPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX(i), centerY(i), cell / 10, pointPaint);
        }
    }
}
