/*
 * Pull-to-refresh header for a PtrFrameLayout. It inflates custom_ptr_header into itself and
 * drives the GifView found there from the layout's UI callbacks. Every constructor runs initView,
 * so gifView is set before any callback arrives.
 */
package com.peltania.peltania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.peltania.peltania.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * The GIF plays only after onUIRefreshBegin(...) is called; onUIReset, onUIRefreshPrepare and onUIRefreshComplete pause it.
 */
public class CustomPtrHeader extends FrameLayout implements PtrUIHandler {
    /**
     * 动图的View
     */
    private GifView gifView;

    public CustomPtrHeader(Context context) {
        super(context);
        initView();
    }

    public CustomPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the layout to the header and returns the header
        // itself, so the lookup searches the inflated children.
        View view = inflater.inflate(R.layout.custom_ptr_header, this);
        gifView = (GifView) view.findViewById(R.id.header_gif_view);
        // The GIF is decoded here; whether it animates before the first callback depends on the
        // paused state GifView reads from its attributes.
        gifView.setMovieResource(R.mipmap.refresh);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        gifView.setPaused(true);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        gifView.setPaused(true);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        gifView.setPaused(true);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.indicator.PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // Both branches react when the pull crosses the refresh offset, downward or upward: with
        // offset 120, last 130 and current 110 the first branch applies, and a position of exactly
        // 120 matches neither.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Pausing here also needs a finger on the screen and a status equal to 2.
            if (isUnderTouch && status == 2) {
                gifView.setPaused(true);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                gifView.setPaused(true);
            }
        }

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        gifView.setPaused(false);
    }
}
