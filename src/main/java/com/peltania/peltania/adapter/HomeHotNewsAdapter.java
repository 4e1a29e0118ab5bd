/*
 * Supplies a horizontal RecyclerView of hot-news thumbnails followed by one extra "more" tile.
 * getItemCount reports one slot beyond newsList, and bindItem treats that last position as the
 * tile that opens HotNewsActivity_. Every other position loads its image URL and opens
 * HotNewsDetailActivity_ with the item's id and title. All slots share one layout and one view
 * type, so onBindViewHolder casts every holder to HotNewsViewHolder.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.HomeHotNewsListBean;
import com.peltania.peltania.ui.HotNewsActivity_;
import com.peltania.peltania.ui.HotNewsDetailActivity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页家装热点适配器
 */

public class HomeHotNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HomeHotNewsListBean.DataEntity> newsList;
    private DisplayImageOptions imageOptions;

    public HomeHotNewsAdapter(Context context, List<HomeHotNewsListBean.DataEntity> newsList) {
        this.context = context;
        this.newsList = newsList;
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_home_hot_news_rv)
                .showImageForEmptyUri(R.mipmap.default_home_hot_news_rv)
                .showImageOnFail(R.mipmap.default_home_hot_news_rv)
                .build();
    }

    @Override
    public int getItemCount() {
        // One slot more than the list holds, for the "more" tile: with 4 news items the count is 5
        // and position 4 is the tile; an empty list still shows the tile alone.
        return newsList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        (( HotNewsViewHolder ) holder).bindItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_hor_list, parent, false);
        return new HotNewsViewHolder(view);
    }

    class HotNewsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public HotNewsViewHolder(View itemView) {
            super(itemView);
            imageView = ( ImageView ) itemView.findViewById(R.id.item_img);
            // The thumbnail is 100dp wide, and its height is width × 0.70042194092827, truncated;
            // e.g. a 300px width gives (int) 210.13 = 210px. FIT_XY stretches the image to that
            // box, and 5dp of side padding spaces neighbouring tiles.
            final int width = AppUtils.dpToPx(context, 100);
            int height = ( int ) (width * 0.70042194092827);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int paddingLR = AppUtils.dpToPx(context, 5);
            imageView.setPadding(paddingLR,0,paddingLR,0);
        }

        public void bindItem(final int position) {
            //position为最后一个的时候，显示图片,设置点击后，启动更多的界面
            if (position == newsList.size()) {
                imageView.setImageResource(R.mipmap.hot_news_more);
                // Both branches replace the click listener on every bind, so a recycled holder
                // never keeps the target of the item it showed before; the button hit is recorded
                // before the activity starts.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.recordButtonHit(2024, 1035);
                        Intent intent = new Intent(context, HotNewsActivity_.class);
                        context.startActivity(intent);
                    }
                });
            } else {
                //显示图片，设置点击，将新闻id，和标题带过去
                ImageLoader.getInstance().displayImage(newsList.get(position).getImgUrl(), imageView, imageOptions);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.recordButtonHit(2020, 1031);

                        Intent intent = new Intent(context, HotNewsDetailActivity_.class);
                        // id and title are read from newsList at click time, using the position
                        // captured when the holder was bound.
                        intent.putExtra("id", newsList.get(position).getId());
                        intent.putExtra("title", newsList.get(position).getTitle());
                        context.startActivity(intent);
                    }
                });
            }
        }

    }
}
