/*
 * Builds a home screen from a banner carousel, a five-entry shortcut grid, a recommended-album
 * grid, a hot-news image and strip, a three-row experience list and a horizontal news list.
 * initData wires adapters and listeners and starts the news-list load. initViews fills the local
 * grid data and issues the banner, album, decoration-status and hot-news requests, and
 * pull-to-refresh runs it again. Each request callback calls refreshComplete, and successful
 * responses are parsed with fastjson into beans whose lists are copied into the same list objects
 * the adapters and click handlers read. Page views are recorded with a date fetched on a
 * background thread when the fragment is hidden.
 */
package com.peltania.peltania.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.FitmentGridAdapter;
import com.peltania.peltania.adapter.HomeExperienceAdapter;
import com.peltania.peltania.adapter.HomeGridAdapter;
import com.peltania.peltania.adapter.HomeHotNewsAdapter;
import com.peltania.peltania.adapter.NewsAdapter2;
import com.peltania.peltania.bean.BannerBean;
import com.peltania.peltania.bean.FitmentStatusBean;
import com.peltania.peltania.bean.HomeExperienceListBean;
import com.peltania.peltania.bean.HomeGridBean;
import com.peltania.peltania.bean.HomeHotNewsListBean;
import com.peltania.peltania.bean.HomePicGridBean;
import com.peltania.peltania.bean.NewsListBean;
import com.peltania.peltania.ui.BigDesignActivity_;
import com.peltania.peltania.ui.ExperienceZoneActivity_;
import com.peltania.peltania.ui.FitmentArticleActivity_;
import com.peltania.peltania.ui.HotNewsDetailActivity_;
import com.peltania.peltania.ui.IndustryNewsActivity_;
import com.peltania.peltania.ui.LookPicActivity_;
import com.peltania.peltania.ui.PicActivity_;
import com.peltania.peltania.ui.PlatinumCustomActivity_;
import com.peltania.peltania.ui.ResidentialCasesActivity_;
import com.peltania.peltania.ui.UserPortraitActivity_;
import com.peltania.peltania.ui.WeHeartActivity_;
import com.peltania.peltania.ui.WebViewActivity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.BannerImageHolder;
import com.peltania.peltania.view.MyGridView;
import com.peltania.peltania.view.MyListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The three page-change callbacks are empty; onTouch is attached to the banner's ViewPager, and
 * onItemClick is shared by the shortcut grid and the experience list.
 */
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener
{

    /**
     * Adds nothing to LinearLayoutManager beyond forwarding the context to its constructor.
     */
    public class SmoothScrollLayoutManager extends LinearLayoutManager
    {

        public SmoothScrollLayoutManager(Context context)
        {
            super(context);
        }
    }


    /**
     * initData dereferences these view fields directly, so they must be assigned before it runs.
     */
    PtrClassicFrameLayout refreshLayout;
    ScrollView scrollView;
    BaseApp app;

    ConvenientBanner banner;


    MyGridView homeGridView;
    /**
     * Created in initData, so initViews, which clears this list, must not run before initData.
     */
    private List<HomeGridBean> homeGridItems;
    private HomeGridAdapter homeGridAdapter;


    MyGridView picGridView;
    /**
     * Always the same list object the adapter holds; loads clear and refill it instead of
     * reassigning, so notifyDataSetChanged sees the new items.
     */
    private List<HomePicGridBean.DataEntity> picItems = new ArrayList<>();
    private FitmentGridAdapter picGridAdapter;
    private DisplayImageOptions imageOptions;


    //---------- 最新装修信息
    TextView titleView;
    ImageView hotNewsImage;
    RecyclerView hotNewsRecyclerView;
    private HomeHotNewsAdapter hotNewsAdapter;
    /**
     * Holds every hot-news item except the first, which is shown separately in hotNewsImage.
     */
    private List<HomeHotNewsListBean.DataEntity> hotNewsItems = new ArrayList<>();


    //---------- 体验区
    MyListView experienceListView;
    private List<HomeExperienceListBean> experienceItems;
    private HomeExperienceAdapter experienceAdapter;

    /**
     * Written by the background thread in fetchServerTime and read on the main thread in
     * onHiddenChanged; volatile makes the write visible, and null means no time is available yet.
     */
    private volatile String currentDate;

    //---------- 装修资讯
    RecyclerView newsRecyclerView;
    NewsAdapter2 newsAdapter;


    @Override
    public void initData()
    {
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        AppUtils.setViewSizeByRatio(getActivity(), banner, 0.48d, 0, 1);

        homeGridItems = new ArrayList<>();
        homeGridAdapter = new HomeGridAdapter(getActivity(), homeGridItems);
        homeGridView.setAdapter(homeGridAdapter);
        homeGridView.setOnItemClickListener(this);

        picGridAdapter = new FitmentGridAdapter(getActivity(), picItems);
        picGridView.setAdapter(picGridAdapter);
        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                AppHelper.recordButtonHit(2056, 1047);

                Intent intent = new Intent(app, LookPicActivity_.class);
                // position indexes picItems directly because the adapter was built on this same
                // list in the same order.
                intent.putExtra("id", picItems.get(position).getId());
                intent.putExtra("subject", picItems.get(position).getTitle());
                intent.putExtra("imgUrl", picItems.get(position).getImgUrl());
                startActivity(intent);
            }


        });
        // One placeholder image serves for loading, empty address and failure; loaded images are
        // cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()//
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_home_hot_news).showImageForEmptyUri(R.mipmap.default_home_hot_news)
                .showImageOnFail(R.mipmap.default_home_hot_news).build();

        // Sizes the hot-news image with a ratio of 1.04 / 3, about 0.347.
        AppUtils.setViewSizeByRatio(getActivity(), hotNewsImage, 1.04d / 3, 0, 1);
        hotNewsAdapter = new HomeHotNewsAdapter(getActivity(), hotNewsItems);
        hotNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hotNewsRecyclerView.setAdapter(hotNewsAdapter);

        experienceItems = new ArrayList<>();
        experienceAdapter = new HomeExperienceAdapter(getActivity(), experienceItems);
        experienceListView.setAdapter(experienceAdapter);
        experienceListView.setOnItemClickListener(this);


        // 下拉刷新时重新加载首页数据
        refreshLayout.setPtrHandler(new PtrDefaultHandler()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout)
            {
                initViews();
            }
        });

        // Lets onTouch turn pull-to-refresh off while the banner is being dragged.
        banner.getViewPager().setOnTouchListener(this);

        initNewsList();
    }


    /**
     * @description 初始化装修资讯
     */
    private void initNewsList()
    {

        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // newsItems is declared further down but initialized with the instance, so it is already a
        // non-null empty list here.
        newsAdapter = new NewsAdapter2(newsItems, getActivity());
        newsRecyclerView.setAdapter(newsAdapter);

        loadNews();

        newsAdapter.setListener(new NewsAdapter2.NewsClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                Intent intent = new Intent(getActivity(), WebViewActivity_.class);
                intent.putExtra("title", "新闻详情");
                // Appends the tapped item's id as the id parameter of a fixed news-detail page
                // address.
                intent.putExtra("url", "http://www.decor-app.example/static/wap/detail/news_detail.html?id=" + newsItems.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void initViews()
    {
        //轮播图焦点
        loadBanner();

        //重要模块
        String[] gridItems = new String[]{"关于我们", "大牌设计", "家装案例", "用户画像", "加盟"};
        // Parallel to gridItems; the loop runs gridItems.length times, so an extra icon is ignored
        // and a missing one throws ArrayIndexOutOfBoundsException.
        int[] gridIcons = new int[]{R.mipmap.icon_new_grid1, R.mipmap.icon_new_grid2, R.mipmap.icon_new_grid3, R.mipmap.img_yhhx, R.mipmap.img_jm};
        // Clearing first keeps a refresh from appending a second copy of the five entries.
        homeGridItems.clear();
        for (int i = 0; i < gridItems.length; i++)
        {
            HomeGridBean item = new HomeGridBean();
            item.setName(gridItems[i]);
            item.setIcon(gridIcons[i]);
            homeGridItems.add(item);
        }
        homeGridAdapter.notifyDataSetChanged();

        //加载推荐图册
        loadPicGrid();

        loadFitmentStatus();

        //热门新闻
        loadHotNews();

        //体验区
        int[] expIcons = new int[]{R.mipmap.img_tyg_01, R.mipmap.img_tyg_02, R.mipmap.img_tyg_03};
        experienceItems.clear();
        // The bound of 3 matches the length of expIcons.
        for (int i = 0; i < 3; i++)
        {
            HomeExperienceListBean item = new HomeExperienceListBean();
            item.setImg(expIcons[i]);
            experienceItems.add(item);
        }
        experienceAdapter.notifyDataSetChanged();
    }

    /**
     * @description 加载banner
     */
    private void loadBanner()
    {
        OkHttpUtils.get().url("http://www.decor-app.example/api/content/banner/listNew/2/Banner-102-101").build()
                .execute(new JsonResultCallback()
                {
                    @Override
                    public void onSuccess(String result)
                    {
                        final BannerBean bean = JSONObject.parseObject(result, BannerBean.class);
                        // Emptied before the null checks, so a response without url info leaves
                        // bannerUrls empty and the next onResume stops auto-turning.
                        bannerUrls.clear();
                        if (bean != null && bean.getData() != null && bean.getData().getUrlInfo() != null)
                        {
                            // Collects each entry's image address in urlInfo order, so banner page
                            // i matches urlInfo entry i, which the click handler relies on.
                            List<String> imgUrls = new ArrayList<String>();
                            for (int i = 0; i < bean.getData().getUrlInfo().size(); i++)
                            {
                                imgUrls.add(bean.getData().getUrlInfo().get(i).getImgUrl());
                            }

                            for (int i = 0; i < imgUrls.size(); i++)
                            {
                                bannerUrls.add(imgUrls.get(i));
                            }

                      
                            // With one address or none the carousel neither loops nor turns; with,
                            // say, three it loops, turns every 5000 ms and shows the two-image
                            // indicator.
                            if (bannerUrls.size() <= 1)
                            {
                                banner.stopTurning();
                                banner.setCanLoop(false);
                            } else
                            {
                                banner.startTurning(5000); //设置自动翻页时间
                                banner.setCanLoop(true);
                                banner.setPageIndicator(new int[]{R.mipmap.dot_light, R.mipmap.dot_white}); //设置指示器
                            }

                            banner.setPages(new CBViewHolderCreator<BannerImageHolder>()
                            {
                                @Override
                                public BannerImageHolder createHolder()
                                {
                                    return new BannerImageHolder();
                                }
                            }, bannerUrls).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener()
                            {
                                @Override
                                @SuppressLint("ResourceType")
                                public void onItemClick(int position)
                                {
                                    AppHelper.recordButtonHit(2002, 1047);
                                    // Reads from the bean captured by this response; a later
                                    // refresh installs a new listener bound to the newer bean.
                                    if (bean.getData().getUrlInfo().get(position) != null)
                                    {

                                        String url = bean.getData().getUrlInfo().get(position).getLinkUrl();

                                        // A null or empty link makes the tap do nothing beyond
                                        // recording the hit.
                                        if (url == null || "".equals(url))
                                            return;

                                        // One fixed link value opens the native
                                        // PlatinumCustomActivity_ screen; any other link opens in
                                        // the web view with an empty title.
                                        if ("baijindingzhi".equals(url))
                                        {
                                            startActivity(new Intent(getActivity(), PlatinumCustomActivity_.class));
                                        } else
                                        {
                                            Intent intent2 = new Intent(app, WebViewActivity_.class);
                                            intent2.putExtra("url", url);
                                            intent2.putExtra("title", "");
                                            startActivity(intent2);
                                        }
                                    }
                                }
                            });


                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e)
                    {
                        // Ends the pull-to-refresh animation on failure before the base callback
                        // handles the error.
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void handleResult(String result)
                    {
                        // Ends the refresh animation before delegating to JsonResultCallback;
                        // every request in initViews does the same, so the indicator is released
                        // by whichever response comes back first.
                        refreshLayout.refreshComplete();
                        super.handleResult(result);
                    }
                });
    }

    /**
     * @description 加载推荐图册
     */
    private void loadPicGrid()
    {
        OkHttpUtils.get().url("http://www.decor-app.example/api/album/product/recommend/20").build()
                .execute(new JsonResultCallback()
                {

                    @Override
                    public void handleResult(String result)
                    {
                        refreshLayout.refreshComplete();
                        super.handleResult(result);
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        HomePicGridBean bean = JSONObject.parseObject(result, HomePicGridBean.class);
                        // A response without data keeps the previous picItems and only re-notifies
                        // the adapter.
                        if (bean.getData() == null)
                        {
                            picGridAdapter.notifyDataSetChanged();
                        } else
                        {
                            picItems.clear();
                            // Replaces the whole list so the grid shows exactly the returned
                            // albums.
                            picItems.addAll(bean.getData());
                            picGridAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e)
                    {
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }
                });
    }

    /**
     * @description 加载装修现场
     */
    private void loadFitmentStatus()
    {
        OkHttpUtils.get().url("http://www.decor-app.example/api/m/content/status/decorate/20").build()
                .execute(new JsonResultCallback()
                {

                    @Override
                    public void handleResult(String result)
                    {
                        refreshLayout.refreshComplete();
                        super.handleResult(result);
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        FitmentStatusBean bean = JSONObject.parseObject(result, FitmentStatusBean.class);
                        // A response without data leaves the previous fitmentStatuses unchanged.
                        if (bean.getData() == null)
                        {

                        } else
                        {
                            fitmentStatuses.clear();
                            // No adapter reads this list; only onClick uses it to choose statusId
                            // extras.
                            fitmentStatuses.addAll(bean.getData());

                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e)
                    {
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }
                });
    }

    /**
     * @description 加载热门新闻
     */
    private void loadHotNews()
    {
        OkHttpUtils.get().url("http://www.decor-app.example/api/news/homePageNewsList/20").build()
                .execute(new JsonResultCallback()
                {

                    @Override
                    public void handleResult(String result)
                    {
                        refreshLayout.refreshComplete();
                        super.handleResult(result);
                    }

                    @Override
                    public void onSuccess(final String result)
                    {
                        final HomeHotNewsListBean bean = JSONObject.parseObject(result, HomeHotNewsListBean.class);
                        if (bean.getData() == null)
                        {
                            hotNewsAdapter.notifyDataSetChanged();
                        } else
                        {
                            // The first item becomes the large image; with an empty list the image
                            // and its click handler keep their previous state.
                            if (bean.getData().size() > 0)
                            {
                                ImageLoader.getInstance().displayImage(bean.getData().get(0).getImgUrl(), hotNewsImage, imageOptions);
                                hotNewsImage.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        AppHelper.recordButtonHit(2020, 1047);
                                        Intent intent = new Intent(app, HotNewsDetailActivity_.class);
                                        intent.putExtra("id", bean.getData().get(0).getId());
                                        intent.putExtra("title", bean.getData().get(0).getTitle());
                                        startActivity(intent);
                                    }
                                });
                            }

                            hotNewsItems.clear();
                            // Copies items 1 to size-1 into the strip; for five items the strip
                            // gets items 1 to 4, for one item it is left empty.
                            for (int i = 0; i < bean.getData().size() - 1; i++)
                            {
                                hotNewsItems.add(bean.getData().get(i + 1));
                            }

                            hotNewsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e)
                    {
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }
                });
    }


    /**
     * Dispatches by view id; two different ids open the picture screen with the same hit code.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_hyxw:
                startActivity(new Intent(getActivity(), IndustryNewsActivity_.class));
                break;
            case R.id.tv_zxxgt:
                AppHelper.recordButtonHit(2010, 1047);

                startActivity(new Intent(getActivity(), PicActivity_.class));
                break;
            case R.id.home_fitment_pic_more:
                AppHelper.recordButtonHit(2010, 1047);

                startActivity(new Intent(getActivity(), PicActivity_.class));
                break;
            case R.id.fitment_front:
                AppHelper.recordButtonHit(2015, 1047);

                Intent intent_front = new Intent(getActivity(), FitmentArticleActivity_.class);
                intent_front.putExtra("index", 0);
                // statusId is only attached when more than two statuses are loaded; with three,
                // front uses status 0, middle 1, later 2, and otherwise the intent carries only
                // the index.
                if (fitmentStatuses.size() > 2) intent_front.putExtra("statusId", fitmentStatuses.get(0).getStatusId());
                startActivity(intent_front);
                break;
            case R.id.fitment_middle:
                AppHelper.recordButtonHit(2015, 1047);

                Intent intent_middle = new Intent(getActivity(), FitmentArticleActivity_.class);
                intent_middle.putExtra("index", 1);
                if (fitmentStatuses.size() > 2) intent_middle.putExtra("statusId", fitmentStatuses.get(1).getStatusId());
                startActivity(intent_middle);
                break;
            case R.id.fitment_later:
                AppHelper.recordButtonHit(2015, 1047);

                Intent intent_last = new Intent(getActivity(), FitmentArticleActivity_.class);
                intent_last.putExtra("index", 2);
                if (fitmentStatuses.size() > 2) intent_last.putExtra("statusId", fitmentStatuses.get(2).getStatusId());
                startActivity(intent_last);
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels OkHttp requests tagged with this fragment once it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Initialized with the instance, before any method of the fragment runs, despite being
     * declared after the methods that use them.
     */
    private List<String> bannerUrls = new ArrayList<String>();
    private List<FitmentStatusBean.DataEntity> fitmentStatuses = new ArrayList<>();
    private List<NewsListBean.DataEntity> newsItems = new ArrayList<>();


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops auto-turning while paused; onResume restarts it by the same rule loadBanner uses.
        banner.stopTurning();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Before the first banner response bannerUrls is empty, so resuming early stops turning
        // and disables looping.
        if (bannerUrls.size() <= 1)
        {
            banner.stopTurning();
            banner.setCanLoop(false);
        } else
        {
            banner.startTurning(5000); //设置自动翻页时间
            banner.setCanLoop(true);
            banner.setPageIndicator(new int[]{R.mipmap.dot_light, R.mipmap.dot_white});
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            // Lifting or cancelling the touch re-enables pull-to-refresh.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                refreshLayout.setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // While the finger moves on the banner, pull-to-refresh is disabled so a
                // horizontal swipe does not start a refresh.
                refreshLayout.setEnabled(false);
                break;
        }
        // Returning false leaves the ViewPager to handle the event and perform the swipe.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // picGridView is also a MyGridView but has its own listener, so only homeGridView reaches
        // this branch.
        if (parent instanceof MyGridView)
        {
            // Positions follow the order of gridItems in initViews; reordering that array without
            // changing this switch opens the wrong screens.
            switch (position)
            {
                case 0:
                    startActivity(new Intent(getActivity(), WeHeartActivity_.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), BigDesignActivity_.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), ResidentialCasesActivity_.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), UserPortraitActivity_.class));
                    break;

                case 4:
                    Intent intentJmzs = new Intent(getActivity(), WebViewActivity_.class);
                    intentJmzs.putExtra("title", "招商加盟");
                    intentJmzs.putExtra("url", "http://www.decor-app.example/static/wap/detail/partner_recruit.html");
                    startActivity(intentJmzs);
                    break;
            }
        } else if (parent instanceof MyListView)
        {
            // Every experience row opens the same screen, whatever the position.
            AppHelper.recordButtonHit(2025, 1047);
            startActivity(new Intent(getActivity(), ExperienceZoneActivity_.class));
        }
    }

    /**
     * @description 加载装修资讯列表
     */
    public void loadNews()
    {
        // Requests the same address as loadHotNews but parses it as NewsListBean.
        OkHttpUtils.get().url("http://www.decor-app.example/api/news/homePageNewsList/20").build()
                .execute(new JsonResultCallback()
                {

                    @Override
                    public void handleResult(String result)
                    {
                        refreshLayout.refreshComplete();
                        super.handleResult(result);
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        NewsListBean bean = JSONObject.parseObject(result, NewsListBean.class);
                        if (bean.getData() == null)
                        {

                        } else
                        {
                            // An empty data list keeps the previous items; only a non-empty one
                            // replaces them.
                            if (bean.getData().size() > 0)
                            {
                                newsItems.clear();
                                newsItems.addAll(bean.getData());
                            }

                            if (newsItems != null && newsItems.size() > 0)
                                newsAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e)
                    {
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Becoming visible starts a fresh time fetch; being hidden records the page view only if
        // that fetch has finished, so hiding before the thread completes records nothing.
        if (!hidden)
        {
            fetchServerTime();
        } else
        {
            if (currentDate != null)
            {
                AppHelper.recordPageView(1047, currentDate);
            }
        }
    }

    /*取网络时间作为页面浏览记录的时间*/
    public void fetchServerTime()
    {
        // Reset so that a time from an earlier visit is never recorded for this one.
        currentDate = null;
        new Thread()
        {
            @Override
            public void run()
            {
                URLConnection uc = null;
                try
                {
                    // Changes the default time zone of the whole process, not just this thread, so
                    // every later date formatting in the app uses GMT+8.
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));//设置时区为GMT+08
                    URL cUrl = new URL("http://m.baidu.com");
                    uc = cUrl.openConnection();
                    uc.connect();
                    // URLConnection.getDate returns the response's Date header in milliseconds, or
                    // 0 when none is known, which formats as 1970-01-01 08:00:00 in GMT+8.
                    long dateL = uc.getDate();
                    Date date = new Date(dateL);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    currentDate = format.format(date);
                } catch (IOException e)
                {
                    // On failure currentDate stays null, so the next hide records no page view.
                    e.printStackTrace();
                } finally
                {
                    // Only HTTP connections can be disconnected; uc is still null if the URL could
                    // not be opened.
                    if (uc instanceof HttpURLConnection)
                    {
                        ((HttpURLConnection) uc).disconnect();
                    }
                }
            }
        }.start();
    }

}
