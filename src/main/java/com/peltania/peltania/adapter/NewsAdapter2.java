/*
 * Feeds a RecyclerView with at most three news cards and reports taps to an optional
 * NewsClickListener. The adapter itself is the click listener of every card: createHolder
 * registers it on the inflated view, bindHolder stores the row's position in the view's tag, and
 * onClick reads that tag back and forwards it. Images are shown through RoundedBitmapDisplayer2,
 * with the same placeholder for loading, an empty URL and failure.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.NewsListBean;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.RoundedBitmapDisplayer2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    List<NewsListBean.DataEntity> items;
    Context context;
    private DisplayImageOptions imageOptions;
    private NewsClickListener listener;

    public NewsAdapter2(List<NewsListBean.DataEntity> items, Context context) {
        super();
        this.items = items;
        this.context = context;
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_pic_grid)
                .showImageForEmptyUri(R.mipmap.default_pic_grid)
                .showImageOnFail(R.mipmap.default_pic_grid)
                .displayer(new RoundedBitmapDisplayer2(10, 15))
                .build();
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: five items give 3, two items give 2, an empty list gives 0.
        return items.size() > 3 ? 3 : items.size();
    }

    public NewsHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_news, parent, false);
        NewsHolder holder = new NewsHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NewsHolder) holder, position);
    }

    public void setListener(NewsClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(NewsHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.descView.setText(items.get(position).getDescription());
        // The image is sized by AppUtils.setViewSizeByRatio with a fixed ratio, a 24 dp value and
        // 2 as its last argument.
        AppUtils.setViewSizeByRatio(context, holder.imageView, 0.6227544910179641
                , AppUtils.dpToPx(context, 24.0F), 2);
        ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.imageView, imageOptions);
        // This tag is what onClick reads; it is rewritten on every bind, so a recycled card
        // reports its current position.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setListener is called. The tag is unboxed from the Integer stored
        // by bindHolder, so a card bound at position 1 calls onItemClick(1).
        if (listener != null) listener.onItemClick((int) v.getTag());
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView, descView;

        NewsHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
            descView = (TextView) itemView.findViewById(R.id.tv_note);
        }
    }

    public interface NewsClickListener {
        void onItemClick(int position);
    }
}
