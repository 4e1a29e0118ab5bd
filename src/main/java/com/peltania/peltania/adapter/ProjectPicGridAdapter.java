/*
 * Feeds a RecyclerView grid of project pictures followed by one load-more footer. Picture cells
 * load their image through Universal Image Loader with a rounded display. A tap on a cell logs a
 * button hit and opens the picture viewer with the row's id, title and image URL. The footer sits
 * one position past the data, spans the whole line when the list uses a GridLayoutManager, and its
 * holder is kept so callers can reach it once it exists.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.PicGridBean;
import com.peltania.peltania.ui.LookPicActivity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.LoadMoreViewHolder;
import com.peltania.peltania.utils.RoundedBitmapDisplayer2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProjectPicGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PicGridBean.DataEntity.RowsEntity> rows;

    /**
     * Built once in the constructor and shared by every cell: images are cached in memory and on
     * disk, and the same default picture shows while loading, for an empty URL and on failure.
     */
    private DisplayImageOptions displayOptions;// 显示图片的设置

    public ProjectPicGridAdapter(Context context, List<PicGridBean.DataEntity.RowsEntity> rows) {
        this.context = context;
        this.rows = rows;

        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_pic_grid)
                .showImageForEmptyUri(R.mipmap.default_pic_grid).showImageOnFail(R.mipmap.default_pic_grid)
                .displayer(new RoundedBitmapDisplayer2(10, 3)).build();
    }

    /**
     * The footer is the last position: with 4 rows the count is 5 and position 4 is the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the footer, so an empty list still has a count of 1 that holds
        // only the footer.
        return rows.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GridViewHolder) {
            ((GridViewHolder) holder).bind(position);
            ((GridViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppHelper.recordButtonHit(2056, 1035);

                    Intent intent = new Intent(context, LookPicActivity_.class);
                    intent.putExtra("category", 1);
                    intent.putExtra("id", rows.get(position).getId());
                    intent.putExtra("subject", rows.get(position).getTitle());
                    intent.putExtra("imgUrl", rows.get(position).getImgUrl());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, for example, each picture cell takes 1 span so two
                    // fit on a line, while the footer takes 2 and fills its own line.
                    return isFooterPosition(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer at index rows.size(), the same position isFooterPosition reports;
        // every other position is a picture cell of type 0.
        return position == rows.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        View rootView;

        if (viewType == 0) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_grid, viewGroup, false);
            holder = new GridViewHolder(rootView);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_footer, viewGroup, false);
            // The footer holder is remembered here, so getFooterHolder returns null until the
            // RecyclerView has created a footer view.
            footerHolder = new LoadMoreViewHolder(rootView);
            holder = footerHolder;
        }

        return holder;
    }

    private LoadMoreViewHolder footerHolder;

    public LoadMoreViewHolder getFooterHolder() {
        return footerHolder;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        public GridViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_img);
            title = (TextView) itemView.findViewById(R.id.item_tv);

        }

        public void bind(int position) {

            AppUtils.setViewSizeByRatio(context, image, 0.6227544910179641, AppUtils.dpToPx(context, 24.0F), 2);

            ImageLoader.getInstance().displayImage(rows.get(position).getImgUrl(), image,
                    displayOptions);

            // A null title becomes blank so a recycled cell does not keep the previous title.
            if (rows.get(position).getTitle() != null) {
                title.setText(rows.get(position).getTitle());
            } else {
                title.setText("");
            }
        }

    }
}
