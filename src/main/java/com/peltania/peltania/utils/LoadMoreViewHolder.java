/*
 * Holds the footer row of a RecyclerView list and switches between a loading message and an end
 * message according to a state string.
 */
package com.peltania.peltania.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltania.peltania.R;

/**
 * 用于显示相关底部的提示状态
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    TextView endView;
    TextView loadingView;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        loadingView = (TextView) itemView.findViewById(R.id.item_recycler_loading);
        endView = (TextView) itemView.findViewById(R.id.item_recycler_end);
        // Both messages start hidden, which matches the normal state.
        loadingView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
    }

    /**
     * 设置显示的状态是正在加载还是end
     */
    public void setState(String state) {
        // Any other string leaves the views unchanged, and a null state throws, as any switch on a
        // null String does.
        switch (state) {
            case "normal":
                loadingView.setVisibility(View.GONE);
                endView.setVisibility(View.GONE);
                break;
            case "loading":
                loadingView.setVisibility(View.VISIBLE);
                endView.setVisibility(View.GONE);
                break;
            case "end":
                loadingView.setVisibility(View.GONE);
                endView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
