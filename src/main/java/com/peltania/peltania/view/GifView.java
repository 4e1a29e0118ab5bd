/*
 * View that plays an android.graphics.Movie, such as a GIF resource, scaled to the width it is
 * given and centered. onMeasure derives the scale and size, and onLayout derives the centering
 * offsets. onDraw picks the frame from the uptime since startTime, modulo the duration. While the
 * view is unpaused and visible, each onDraw schedules another draw, so the animation runs as a
 * redraw loop; the visibility and screen callbacks update visible and restart the loop when the
 * view shows again. setPaused freezes the current frame and resumes from it.
 */
package com.peltania.peltania.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.peltania.peltania.R;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

    /**
     * GIF资源id
     */
    private int gifResId;

    private Movie movie;
    private volatile boolean paused = false;
    private long startTime;
    private int movieTime = 0;

    private float movieX;
    private float movieY;
    private int viewWidth;
    private int viewHeight;
    private float scale;
    private boolean visible = true;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            if (Build.VERSION.SDK_INT >= 16) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    @SuppressLint("NewApi")
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Forces a software layer, so Movie draws onto a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, R.style.Widget_GifView);

        // Index 0 holds the GIF resource and index 1 the paused flag; -1 means no resource, which
        // leaves movie null and the view at its suggested minimum size.
        gifResId = a.getResourceId(0, -1);
        paused = a.getBoolean(1, false);

        a.recycle();

        if (gifResId != -1) {
            movie = decodeMovieResource(gifResId);
        }
    }

    private Movie decodeMovieResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        // The stream is closed whether or not decoding succeeds; a failing close is ignored.
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void drawMovie(Canvas canvas) {
        movie.setTime(movieTime);
        canvas.save();
        canvas.scale(scale, scale);
        // Offsets are divided by scale because the canvas is scaled: with scale 2, a movieX of 10
        // is drawn at 5, which lands at 10 on screen.
        movie.draw(canvas, movieX / scale, movieY / scale);
        canvas.restore();
    }

    private void updateMovieTime() {
        long now = SystemClock.uptimeMillis();

        // The first animated frame starts the clock.
        if (startTime == 0) {
            startTime = now;
        }

        int duration = movie.duration();

        // A movie reporting no duration loops over 1000ms, which also avoids a modulo by zero.
        if (duration == 0) {
            duration = 1000;
        }

        // Example: startTime 5000, now 7300 and duration 1000 give a frame time of 300.
        movieTime = (int) ((now - startTime) % duration);
    }

    /**
     * @return 返回当前movie
     */
    public Movie getMovie() {

        return movie;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                updateMovieTime();
                drawMovie(canvas);
                // Schedules the next frame; while hidden no draw is queued, and the loop stops.
                invalidateIfVisible();
            } else {
                drawMovie(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Centers the movie within the laid-out bounds.
        movieX = (getWidth() - viewWidth) / 2.0f;
        movieY = (getHeight() - viewHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Scale maps the movie width onto the given width: a 100x50 movie in a 400px spec gets
            // scale 4 and a size of 400x200.
            scale = 1.0f / ((float) movieWidth / (float) maxWidth);
            viewWidth = maxWidth;
            viewHeight = (int) (movieHeight * scale);
            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        // Becoming visible again queues a draw, which restarts the frame loop.
        invalidateIfVisible();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    /**
     * 设置显示的movie
     *
     * @param movie 要显示的movie
     */
    public void setMovie(Movie movie) {
        this.movie = movie;
        // requestLayout re-runs onMeasure, so the scale and size follow the new movie.
        requestLayout();
    }

    /**
     * 根据资源设置动画
     *
     * @param movieResId 资源id
     */
    public void setMovieResource(int movieResId) {
        this.gifResId = movieResId;
        movie = decodeMovieResource(gifResId);
        requestLayout();
    }

    /**
     * 设置动画时间
     *
     * @param time 时间(毫秒)
     */
    public void setMovieTime(int time) {
        movieTime = time;
        // While unpaused, onDraw recomputes movieTime, so the value set here holds only while
        // paused.
        invalidate();
    }

    /**
     * 控制动画的停止和开始
     *
     * @param paused true停止.false开始
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Backdates startTime by the frame shown: paused at 400 and resumed at uptime 10000
            // gives startTime 9600, so playback continues from 400.
            startTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }
}
