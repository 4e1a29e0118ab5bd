/*
 * Feeds a RecyclerView with article rows from the list passed in, keeping that list's reference so
 * changes to it show once the adapter is notified. onCreateViewHolder inflates item_article_news
 * into an ArticleHolder, and onBindViewHolder casts to that holder and hands the position to
 * bindData. bindData fills the cover, title and counts and wires the tap. A tap opens
 * ArticleDetailActivity_ with the article's id and title.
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
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.FitmentArticleListBean;
import com.peltania.peltania.ui.ArticleDetailActivity_;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ArticleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FitmentArticleListBean.DataEntity.RowsEntity> articles;
    private Context context;
    /**
     * Built once per adapter: the same placeholder covers loading, an empty URL and a failed load,
     * and images are cached in memory and on disk.
     */
    private DisplayImageOptions imageOptions;

    public ArticleAdapter2(Context context, List<FitmentArticleListBean.DataEntity.RowsEntity> articles) {
        this.context = context;
        this.articles = articles;
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_article_left)
                .showImageForEmptyUri(R.mipmap.default_article_left)
                .showImageOnFail(R.mipmap.default_article_left)
                .build();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ArticleHolder, whatever the
        // viewType.
        ArticleHolder articleHolder = (ArticleHolder) holder;
        articleHolder.bindData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_news, parent, false);
        ArticleHolder holder = new ArticleHolder(view);
        return holder;
    }

    class ArticleHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView coverImage;
        TextView titleView, visitView, collectionView;

        public ArticleHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverImage = (ImageView) itemView.findViewById(R.id.item_article_news_img);
            titleView = (TextView) itemView.findViewById(R.id.item_article_news_title);
            visitView = (TextView) itemView.findViewById(R.id.item_article_news_visit);
            collectionView = (TextView) itemView.findViewById(R.id.item_article_news_collection);
        }

        public void bindData(final int position) {
            // The value named imgHeight is passed as the width, and the height is that width times
            // a fixed factor, truncated. If dpToPx returns 210, the image is 210 by 184, since 210
            // × 0.8805… is 184.9.
            int imgHeight = AppUtils.dpToPx(context, 70.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgHeight,
                    (int) (imgHeight * 0.8805031446540881));
            coverImage.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(articles.get(position).getImgUrl(), coverImage, imageOptions);
            // A null title is replaced with empty text so a recycled holder does not keep the
            // previous article's title.
            if (articles.get(position).getTitle() != null)
                titleView.setText(articles.get(position).getTitle());
            else
                titleView.setText("");
            // String concatenation turns each count into text, so the CharSequence form of setText
            // is used whatever type the getters return.
            visitView.setText(articles.get(position).getPageView() + "");
            collectionView.setText(articles.get(position).getCollection() + "");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ArticleDetailActivity_.class);
                    // position is captured when the row is bound, so the tap reads whatever entry
                    // sits at that index of the list at tap time.
                    intent.putExtra("id", articles.get(position).getId());
                    intent.putExtra("title", articles.get(position).getTitle());
                    context.startActivity(intent);
                }
            });

        }
    }
}
