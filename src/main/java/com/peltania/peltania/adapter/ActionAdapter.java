/*
 * Binds activity entries into a list of image rows built from the item_img_list layout, using the
 * items, inflater and context inherited from BaseListAdapter. Each row shows its cover image
 * through the shared ImageLoader. A tap either opens WebViewActivity_ with the entry's name and
 * link or, when actionState is 2, only shows a toast. The adapter-wide actionState, set through
 * setActionState, also picks the badge shown on entries whose isJoin is 1.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.ActionListBean;
import com.peltania.peltania.ui.WebViewActivity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActionAdapter extends BaseListAdapter<ActionListBean.DataEntity> {
    /**
     * Shared by every row: 1 shows the in-progress badge on joined entries, 2 shows the finished
     * badge and blocks opening, and any other value shows no badge. The click handler reads it at
     * tap time, while badges reflect the value at the time the row was last bound.
     */
    private int actionState;
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.mipmap.default_action)
            .showImageForEmptyUri(R.mipmap.default_action)
            .showImageOnFail(R.mipmap.default_action)
            .build();

    public ActionAdapter(Context context, List<ActionListBean.DataEntity> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ActionHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_img_list, parent, false);
            holder = new ActionHolder();
            holder.frame = (FrameLayout) convertView.findViewById(R.id.item_frame);
            holder.image = (ImageView) convertView.findViewById(R.id.item_img);
            holder.joinIcon = (ImageView) convertView.findViewById(R.id.item_join);
            convertView.setTag(holder);
        } else {
            holder = (ActionHolder) convertView.getTag();

        }

        // Sizes the frame through AppUtils.setViewSizeByRatio with a fixed ratio and a 30 dp
        // value, so every row gets the same shape.
        AppUtils.setViewSizeByRatio(context, holder.frame, 0.3873239436619718
                , AppUtils.dpToPx(context, 30.0F), 1);

        ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.image, imageOptions);
        // Rows are recycled, so the badge is hidden first and only the switch below shows it
        // again; otherwise a reused row would keep the previous entry's badge.
        holder.joinIcon.setVisibility(View.GONE);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.recordButtonHit(Integer.valueOf(2065), Integer.valueOf(1029));
                if (actionState == 2) {
                    Toast.makeText(context, "活动已结束", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, WebViewActivity_.class);
                    intent.putExtra("title", items.get(position).getActivityName());
                    intent.putExtra("url", items.get(position).getActivityUrl());
                    context.startActivity(intent);
                }
            }
        });
        switch (actionState) {
            case 1:
                if (items.get(position).getIsJoin() == 1) {
                    holder.joinIcon.setVisibility(View.VISIBLE);
                    holder.joinIcon.setImageResource(R.mipmap.action_join_ing);
                }
                break;
            case 2:
                if (items.get(position).getIsJoin() == 1) {
                    holder.joinIcon.setVisibility(View.VISIBLE);
                    holder.joinIcon.setImageResource(R.mipmap.action_join_finish);
                }
                break;
        }

        return convertView;
    }

    public void setActionState(int actionState) {
        this.actionState = actionState;
    }

    private static class ActionHolder {
        FrameLayout frame;
        ImageView image, joinIcon;
    }
}
