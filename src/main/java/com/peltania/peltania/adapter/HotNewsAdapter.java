/*
 * Drives the hot-news RecyclerView in three sections: a banner header at position 0, one article
 * row per entry, and a load-more footer at the end. getItemViewType maps positions to view types
 * 0, 1 and 2, and onCreateViewHolder builds the matching holder. onBindViewHolder forwards to each
 * holder's bind method, and article rows read articles at position - 1 to skip the header. The
 * header banner is filled from the list given to setBanners, and its touch handler toggles the
 * layout given to setRefreshLayout, so both setters must run before the header is bound or
 * touched.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.HotNewsListBean;
import com.peltania.peltania.ui.HotNewsDetailActivity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.LoadMoreViewHolder;
import com.peltania.peltania.view.BannerImageHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @function：热点新闻列表适配器
 */
public class HotNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    //存储焦点图信息
    private List<HotNewsListBean.DataEntity.BannerListEntity> banners;
    //存储新闻信息
    private List<HotNewsListBean.DataEntity.NewsListEntity.RowsEntity> articles;
    //下拉刷新
    private PtrClassicFrameLayout refreshLayout;
    private LoadMoreViewHolder footerHolder;
    //焦点图
    private ConvenientBanner banner;
    private DisplayImageOptions headerOptions;
    private DisplayImageOptions articleOptions;

    public HotNewsAdapter(Context context, List<HotNewsListBean.DataEntity.NewsListEntity.RowsEntity> articles) {
        this.context = context;
        this.articles = articles;
        headerOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_home_banner)
                .showImageForEmptyUri(R.mipmap.default_home_banner)
                .showImageOnFail(R.mipmap.default_home_banner)
                .build();
        // Article thumbnails are cached in memory and on disk, with default_article_left shown
        // while loading, for an empty URI and on failure.
        articleOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_article_left)
                .showImageForEmptyUri(R.mipmap.default_article_left)
                .showImageOnFail(R.mipmap.default_article_left)
                .build();
    }

    @Override
    public int getItemCount() {
        // Two slots more than the articles, one for the header and one for the footer; with no
        // articles the count is 2.
        return articles.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while there are no articles, so the header keeps its created state; the
        // footer holder is never bound here.
        if (articles.size() > 0) {
            if (holder instanceof HotNewsAdapter.HeaderViewHolder) {
                (( HeaderViewHolder ) holder).bindBanner(position);
            } else if (holder instanceof HotNewsAdapter.ArticleViewHolder) {
                (( ArticleViewHolder ) holder).bindArticle(position);
            }
        }
    }

    //适配器需要和下拉刷新控件绑定
    public void setRefreshLayout(PtrClassicFrameLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    //设置banner信息
    public void setBanners(List<HotNewsListBean.DataEntity.BannerListEntity> banners) {
        this.banners = banners;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position to view type: 0 is the header, articles.size() + 1 is the footer, and
        // anything between is an article. With 3 articles, position 0 gives 0, positions 1 to 3
        // give 1, and position 4 gives 2.
        return position == 0 ? 0 : (position == articles.size() + 1 ? 2 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(context).inflate(R.layout.item_recycler_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
            case 1:
                View articleView = LayoutInflater.from(context).inflate(R.layout.item_article_news, parent, false);
                holder = new ArticleViewHolder(articleView);
                break;
            case 2:
                View footerView = LayoutInflater.from(context).inflate(R.layout.item_recycler_footer, parent, false);
                // The footer holder is kept so callers can reach it through getFooterHolder; a
                // later footer creation replaces it.
                footerHolder = new LoadMoreViewHolder(footerView);
                holder = footerHolder;
                break;
        }
        return holder;
    }

    /**
     * Returns null until onCreateViewHolder has created a footer.
     */
    public LoadMoreViewHolder getFooterHolder() {
        return footerHolder;
    }

    /**
     * Assigned in the HeaderViewHolder constructor, so this returns null until a header has been
     * created.
     */
    public ConvenientBanner getBanner() {
        return banner;
    }

    /**
     * 首部banner
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        /**
         * Reused across binds; bindBanner clears it first so URLs from earlier binds do not pile
         * up.
         */
        List<String> imageUrls = new ArrayList<>();
        ConvenientBanner headerBanner;
        ImageView        headerImage;
        View             rootView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            headerImage = ( ImageView ) rootView.findViewById(R.id.recycler_header_img);
            headerBanner = ( ConvenientBanner ) rootView.findViewById(R.id.recycler_header_banner);
            headerImage.setVisibility(View.GONE);
            //调整banner的高度，满足图片的规格
            AppUtils.setViewSizeByRatio(context, headerBanner, 0.3466666666666667, 0, 1);
            // The outer banner field points at the newest header's banner, and that banner's
            // ViewPager reports its touches to onTouch.
            banner = headerBanner;
            banner.getViewPager().setOnTouchListener(this);
        }

        public void bindBanner(int position) {
            imageUrls.clear();
            // banners must be non-null by this point, or the loop throws NullPointerException.
            for (int i = 0; i < banners.size(); i++) {
                imageUrls.add(banners.get(i).getImgUrl());
            }
            //只有一张图时不轮播，多张时轮播并显示圆点
            if (imageUrls.size() <= 1) {
                headerBanner.stopTurning();
                headerBanner.setCanLoop(false);
            } else {
                // With several images, pages turn every 5000 ms and loop, and dot_light and
                // dot_white serve as the page indicator images.
                headerBanner.startTurning(5000L);
                headerBanner.setCanLoop(true);
                headerBanner.setPageIndicator(new int[]{R.mipmap.dot_light, R.mipmap.dot_white});
            }
            // BannerImageHolder renders each URL. The click index is the page index, and it
            // matches banners because imageUrls was filled in the same order.
            headerBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public BannerImageHolder createHolder() {
                    return new BannerImageHolder();
                }
            }, imageUrls).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //点击焦点图
                    AppHelper.recordButtonHit(2020, 1031);

                    Intent intent = new Intent(context, HotNewsDetailActivity_.class);
                    intent.putExtra("id", banners.get(position).getId());
                    intent.putExtra("title", banners.get(position).getTitle());
                    context.startActivity(intent);
                }
            });
        }

        //焦点图和下拉刷新有滑动冲突，所以要设置进行处理
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    //滑动时，禁用下拉刷新
                    refreshLayout.setEnabled(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //松开的时候，允许下拉刷新
                    refreshLayout.setEnabled(true);
                    break;
                default:
                    break;
            }
            //不消费触摸事件
            return false;
        }
    }

    /**
     * 列表新闻
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {

        View     rootView;
        ImageView imageView;
        TextView  titleText;
        TextView  visitText;
        TextView  collectionText;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            imageView = ( ImageView ) rootView.findViewById(R.id.item_article_news_img);
            titleText = ( TextView ) rootView.findViewById(R.id.item_article_news_title);
            visitText = ( TextView ) rootView.findViewById(R.id.item_article_news_visit);
            collectionText = ( TextView ) rootView.findViewById(R.id.item_article_news_collection);
        }

        public void bindArticle(final int position) {
            // The thumbnail is 70dp wide, and its height is width × 0.70042194092827, truncated;
            // e.g. a 210px width gives (int) 147.09 = 147px.
            int tenPercent = AppUtils.dpToPx(context, 70);
            int four = ( int ) (tenPercent * 0.70042194092827);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(tenPercent, four));
            // position - 1 turns the adapter position into an article index, because position 0 is
            // the header; position 1 reads the first article.
            ImageLoader.getInstance().displayImage(articles.get(position - 1).getImgUrl(), imageView, articleOptions);

            // A null title clears the text, so a recycled row does not keep its earlier title.
            if (articles.get(position - 1).getTitle() != null) {
                titleText.setText(articles.get(position - 1).getTitle());
            } else {
                titleText.setText("");
            }
            // Appending "" turns each count into a String before it reaches setText.
            visitText.setText(articles.get(position - 1).getPageView() + "");
            collectionText.setText(articles.get(position - 1).getCollection() + "");

            // The click listener is replaced on every bind, so a recycled row opens the article it
            // now shows, passing that article's id and title.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.recordButtonHit(2020, 1031);
                    Intent intent = new Intent(context, HotNewsDetailActivity_.class);
                    intent.putExtra("id", articles.get(position - 1).getId());
                    intent.putExtra("title", articles.get(position - 1).getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }
}
