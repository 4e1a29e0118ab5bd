/*
 * Base of a title bar made of two image buttons and a title text. It inflates nothing itself:
 * TitleBarView_ fills the package-visible fields and then calls onInit, so the setters below need
 * such an instance with its views already bound. Clicks on either button go through dispatchClick
 * to the single TitleBarListener.
 */
package com.peltania.peltania.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;

/**
 * 自定义标题栏控件块，集成左、右按钮，标题控件，并可根据页面需求安装显示相应功能块
 *
 */

public class TitleBarView extends LinearLayout {
    public TitleBarListener getTitleBarListener() {
        return titleBarListener;
    }

    public void setTitleBarListener(TitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }

    /**
     * Assigned by TitleBarView_ when it is constructed.
     */
    BaseApp app;
    /**
     * 左按钮
     */
    ImageButton leftButton;
    /**
     * 右按钮
     */
    ImageButton rightButton;
    /**
     * 标题
     */
    TextView titleText;

    public interface TitleBarListener {
        /**
         * Receives the clicked button, so a listener can tell left from right by its id.
         */
        void onTitleBarListener(View view);
    }

    private TitleBarListener titleBarListener;

    public TitleBarView(Context context) {
        super(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Hook run by TitleBarView_ after the views are bound; empty here.
     */
    public void onInit() {

    }

    public void dispatchClick(View view) {
        // Without a listener, clicks are ignored.
        if (titleBarListener != null)
            titleBarListener.onTitleBarListener(view);
    }

    /**
     * 设置标题栏展示
     *
     * @param title 标题栏标题
     * @param left  左按钮图标（如果为0则不显示）
     * @param right 右按钮图标（如果为0则不显示）
     */
    public void setTitleWithIcons(String title, int left, int right) {
        // Both buttons are hidden first, so a button shown by an earlier call disappears when its
        // id is now 0; INVISIBLE still keeps its space in the bar.
        leftButton.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.INVISIBLE);

        if (left != 0) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(left);
        }

        if (right != 0) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(right);
        }

        titleText.setText(title);
    }

    /**
     * 设置标题栏展示
     *
     * @param title 标题栏标题
     * @param left  左按钮图标（如果为0则不显示）
     * @param right 右按钮图标（如果为0则不显示）
     */
    public void setTitleWithIconsAlt(String title, int left, int right) {
        // Same steps as setTitleWithIcons.
        leftButton.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.INVISIBLE);

        if (left != 0) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(left);
        }

        if (right != 0) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(right);
        }

        titleText.setText(title);
    }
}
