/*
 * Feeds a RecyclerView of articles in three row types. Position 0 is a header that shows the first
 * article as a large image, positions 1 to size−1 are compact article rows, and the last position
 * is a load-more footer. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout, and each holder reads the shared articles list by position, so any change to that list
 * needs a notify call. Header and rows both open the article detail screen with the article's id
 * and title when tapped.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.FitmentArticleListBean;
import com.peltania.peltania.ui.ArticleDetailActivity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.LoadMoreViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FitmentArticleListBean.DataEntity.RowsEntity> articles;
    /**
     * Holds the footer holder most recently created, so getFooterHolder returns null until the
     * footer row has been inflated.
     */
    private LoadMoreViewHolder footerHolder;

    /**
     * Built once and reused on every bind; each set falls back to its own default drawable while
     * loading, for an empty URI and on failure.
     */
    private DisplayImageOptions bannerImageOptions;
    private DisplayImageOptions leftImageOptions;

    public ArticleAdapter(Context context, List<FitmentArticleListBean.DataEntity.RowsEntity> articles) {
        this.context = context;
        this.articles = articles;

        bannerImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_article_banner)
                .showImageForEmptyUri(R.mipmap.default_article_banner)
                .showImageOnFail(R.mipmap.default_article_banner)
                .build();
        leftImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_article_left)
                .showImageForEmptyUri(R.mipmap.default_article_left)
                .showImageOnFail(R.mipmap.default_article_left)
                .build();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer; the header adds none because it shows articles.get(0). For
        // three articles: header (article 0), rows for articles 1 and 2, footer at position 3.
        return articles.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list, getItemCount is 1 and position 0 is typed as a header. This guard
        // stops that header from calling articles.get(0), so it stays unbound.
        if (articles.size() > 0) {
            if (holder instanceof HeaderViewHolder)
                ((HeaderViewHolder) holder).bind(position);
            else if (holder instanceof ArticleViewHolder) {
                ((ArticleViewHolder) holder).bind(position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with an empty list the only row is a header and no footer
        // appears. With size 3: 0 gives 0, 1 and 2 give 1, 3 gives 2.
        return position == 0 ? 0 : (position == articles.size() ? 2 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Cases must match the values from getItemViewType; any other value returns null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_recycler_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_article_news, parent, false);
                holder = new ArticleViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_recycler_footer, parent, false);
                footerHolder = new LoadMoreViewHolder(view);
                holder = footerHolder;
                break;
        }
        return holder;
    }

    public LoadMoreViewHolder getFooterHolder() {
        return footerHolder;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView headerImage;
        ConvenientBanner banner;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            headerImage = (ImageView) itemView.findViewById(R.id.recycler_header_img);
            banner = (ConvenientBanner) itemView.findViewById(R.id.recycler_header_banner);

            banner.setVisibility(View.GONE);
            // Sizes the header image through AppUtils with a fixed ratio.
            AppUtils.setViewSizeByRatio(context, headerImage, 0.4108761329305136, 0, 1);
        }

        public void bind(final int position) {
            ImageLoader.getInstance().displayImage(articles.get(position).getImgUrl(), headerImage, bannerImageOptions);
            // Replaced on each bind and capturing this bind's position, so a recycled header opens
            // the article it currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.recordButtonHit(2016, 1036);
                    Intent intent = new Intent(context, ArticleDetailActivity_.class);
                    intent.putExtra("id", articles.get(position).getId());
                    intent.putExtra("title",articles.get(position).getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView coverImage;
        TextView titleView;
        TextView visitView;
        TextView collectionView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = (ImageView) itemView.findViewById(R.id.item_article_news_img);
            titleView = (TextView) itemView.findViewById(R.id.item_article_news_title);
            visitView = (TextView) itemView.findViewById(R.id.item_article_news_visit);
            collectionView = (TextView) itemView.findViewById(R.id.item_article_news_collection);
        }

        public void bind(final int position) {

            // Sets the cover to 70dp wide and a fixed fraction of that high; if dpToPx returns 210
            // px the height is (int)(210 × 0.88050…) = 184 px.
            int imageWidth = AppUtils.dpToPx(context, 70.0F);
            coverImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, (int) (imageWidth * 0.8805031446540881)));
            ImageLoader.getInstance().displayImage(articles.get(position).getImgUrl(), coverImage, leftImageOptions);
            // A null title becomes empty text so a recycled row does not keep the previous
            // article's title.
            if (articles.get(position).getTitle() != null) {
                titleView.setText(articles.get(position).getTitle());
            } else {
                titleView.setText("");
            }
            // Appending "" makes the value a String; if the getter returns an int, setText(int)
            // would treat it as a resource id.
            visitView.setText(articles.get(position).getPageView() + "");
            collectionView.setText(articles.get(position).getCollection() + "");
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.recordButtonHit(2016, 1036);
                    Intent intent = new Intent(context, ArticleDetailActivity_.class);
                    intent.putExtra("id", articles.get(position).getId());
                    intent.putExtra("title",articles.get(position).getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }
}
