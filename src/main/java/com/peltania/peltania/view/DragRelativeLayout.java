/*
 * RelativeLayout that lets the child with id drag_img be dragged by touch within the layout's
 * bounds, and reports a quick tap on it. onInterceptTouchEvent finds that child and records sizes
 * on the first press, then claims gestures that start on it so that onTouchEvent gets the rest.
 * Moves reposition the child through its margins. longPressed stays true from the press until the
 * tap timeout passes or the finger moves more than 10px. A release while it is still true calls
 * onDragFinished.
 */
package com.peltania.peltania.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.peltania.peltania.R;

public class DragRelativeLayout extends RelativeLayout {

    private boolean longPressed = false;
    private boolean dragging = false;
    private int dragWidth;
    private int dragHeight;
    private int parentWidth;
    private int parentHeight;
    private float downX;
    private float downY;
    private View dragView;
    private LongPressRunnable longPressRunnable = new LongPressRunnable();
    private DragImageListener dragListener;

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 实现View的移动效果
     *
     * @param x
     * @param y
     */
    private void moveDragView(float x, float y) {
        // Centers the view on the finger, then clamps it inside the parent. Example: parent
        // 1000x800, view 200x100, finger at (50,790): left -50 becomes 0 and top 740 becomes 700,
        // which gives margins 0,700,800,0.
        int left = (int) (x - dragWidth / 2);
        int top = (int) (y - dragHeight / 2);

        if (left <= 0) {
            left = 0;
        }
        if (top <= 0) {
            top = 0;
        }
        if (left > parentWidth - dragWidth) {
            left = parentWidth - dragWidth;
        }
        if (top > parentHeight - dragHeight) {
            top = parentHeight - dragHeight;
        }

        LayoutParams params = (LayoutParams) dragView.getLayoutParams();
        // Right and bottom margins take the remaining space, so left + width + right equals the
        // parent width.
        params.setMargins(left, top, parentWidth - left - dragWidth, parentHeight - top - dragHeight);
        dragView.setLayoutParams(params);
        requestLayout();
    }

    /**
     * 记录父布局与拖动控件的尺寸
     */
    public void initBounds(View view) {
        // Sizes are read once, at the first press, so later size changes are not picked up.
        parentWidth = this.getWidth();
        parentHeight = this.getHeight();
        dragWidth = view.getWidth();
        dragHeight = view.getHeight();
    }

    public DragImageListener getDragImageListener() {
        return dragListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final float x = ev.getX();
                final float y = ev.getY();

                Rect rect = new Rect();

                // Looked up on the first press; onTouchEvent relies on dragView having been set
                // here.
                if (this.dragView == null) {
                    dragView = findViewById(R.id.drag_img);
                    initBounds(dragView);
                }

                dragView.getHitRect(rect);
                if (rect.contains((int) x, (int) y)) {
                    dragging = true;
                    downX = x;
                    downY = y;
                    // Returning true claims the gesture, so this DOWN and the events after it go
                    // to onTouchEvent rather than to the children.
                    return true;
                }

                break;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        Rect rect = new Rect();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下

                dragView.getHitRect(rect);

                if (rect.contains((int) x, (int) y)) {
                    downX = x;
                    downY = y;
                    dragging = true;

                    longPressed = true;
                    // The runnable clears longPressed once the tap timeout elapses, so only a
                    // short press still counts at release.
                    postDelayed(longPressRunnable, ViewConfiguration.getTapTimeout());
                }

                break;

            case MotionEvent.ACTION_MOVE: // 拖动
                float dX = Math.abs(x - downX);
                float dY = Math.abs(y - downY);
                double distance = Math.sqrt(dX * dX + dY * dY);
                // Example: dX 6 and dY 8 give exactly 10, which still counts as a tap; any larger
                // distance cancels it.
                if (distance > 10) {
                    longPressed = false;
                }
                if (dragging) {
                    moveDragView(x, y);
                }
                break;
            case MotionEvent.ACTION_UP: // 抬起

                if (longPressed) {
                    // dragListener must be set before the user can tap, since it is called without
                    // a null check; the pending runnable only needs removing while the flag is
                    // still true.
                    dragListener.onDragFinished();
                    removeCallbacks(longPressRunnable);
                }
                longPressed = false;
                dragging = false;

                break;
            case MotionEvent.ACTION_CANCEL: // 取消
                longPressed = false;
                dragging = false;
                break;

            case MotionEvent.ACTION_OUTSIDE: // 超出范围
                longPressed = false;
                dragging = false;
                break;
        }

        // Always consumes the event, including presses outside the drag view, so they are not
        // passed further up.
        return true;
    }

    public void setDragImageListener(DragImageListener dragListener) {
        this.dragListener = dragListener;
    }

    private class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            // 改变按键状态
            longPressed = false;
        }
    }

    public interface DragImageListener {
        void onDragFinished();
    }
}
