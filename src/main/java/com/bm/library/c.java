/*
 * Turns two-finger touch events into rotation steps. On each pointer down or up with exactly two
 * fingers it stores the slope of the line between them as the baseline. On each move with more
 * than one finger it converts the old and new slopes to angles, hands the difference and the
 * midpoint of the first two pointers to the listener, and makes the new slope the baseline.
 */
package com.bm.library;

import android.view.MotionEvent;

/**
 * 双指拖动旋转角度计算
 */
public class c {
    private float c;
    private float b;
    private float d;
    private float e;
    private float f;
    private float g;

    private b a;

    public c(b listener) {
        this.a = listener;
    }

    /**
     * 计算斜率
     */
    private float b(MotionEvent event) {
        d = event.getX(0);
        e = event.getY(0);
        f = event.getX(1);
        g = event.getY(1);
        // If both x values are equal, float division gives an infinite slope, and atan of that is
        // 90 degrees.
        return (g - e) / (f - d);
    }

    public void a(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                //有手指按下或抬起时，记录当前斜率
                if (event.getPointerCount() == 2) {
                    b = b(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //移动手指时，不断计算角度，然后传递给旋转函数
                if (event.getPointerCount() > 1) {

                    c = b(event);
                    double rotate = Math.toDegrees(Math.atan(c))
                            - Math.toDegrees(Math.atan(b));
                    // Each atan angle lies between -90 and 90, so a difference over 120 is a jump,
                    // such as 89 to -89 giving -178, when the finger line passes vertical; such
                    // moves are dropped.
                    if(Math.abs(rotate) <= 120){
                        if (a != null) {
                            a.a((float) rotate, (this.f + this.d) / 2, (this.g + this.e) / 2);
                        }
                    }
                    // Resetting the baseline makes each move report only the change since the last
                    // event, e.g. slopes 1 then 1.732 give 45 to 60, a 15 degree step.
                    b = c;
                }
                break;
        }
    }
}
