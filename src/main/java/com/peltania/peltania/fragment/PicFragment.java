/*
 * Shows a picture-browsing screen with three filter grids (style, house type, color), three top
 * banners that open the picture list, and two bottom banners that open the reservation and loan
 * screens. initData builds the image options, sizes and loads the banners, and attaches adapters
 * to the three grids over lists owned by this fragment. It also makes pull-to-refresh call
 * initViews again. initViews fetches the filter dictionary and refills those same lists in place,
 * so the adapters see the new contents. Showing the fragment starts a background lookup of a
 * network time, and hiding it records a page view with the last time stored.
 */
package com.peltania.peltania.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.HouseTypeAdapter;
import com.peltania.peltania.adapter.PicColorAdapter;
import com.peltania.peltania.adapter.StyleAdapter;
import com.peltania.peltania.bean.PicSiftListBean;
import com.peltania.peltania.ui.LendingBankActivity_;
import com.peltania.peltania.ui.PicActivity_;
import com.peltania.peltania.ui.Reservation1Activity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.MyGridView;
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

public class PicFragment extends BaseFragment {

    BaseApp app;
    MyGridView styleGrid;
    MyGridView houseTypeGrid;
    MyGridView colorGrid;
    ImageView styleImg;
    ImageView houseTypeImg;
    ImageView colorImg;
    ImageView reservationImg;
    ImageView loanImg;
    private StyleAdapter styleAdapter;
    private HouseTypeAdapter houseTypeAdapter;
    private PicColorAdapter colorAdapter;
    private DisplayImageOptions listImageOptions;
    private DisplayImageOptions bottomImageOptions;
    /**
     * The adapters get these three lists once, in initData, and the shown code only clears and
     * refills them. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<PicSiftListBean.DataEntity.StyleListEntity> styleList = new ArrayList<>();
    private List<PicSiftListBean.DataEntity.HouseTypeListEntity> houseTypeList = new ArrayList<>();
    private List<PicSiftListBean.DataEntity.AlbumColorListEntity> colorList = new ArrayList<>();
    PtrClassicFrameLayout refreshContainer;
    /**
     * Formatted time written by fetchServerDate. It stays null until a lookup succeeds, and
     * onHiddenChanged records no page view while it is null.
     */
    private String serverDate;

    @Override
    public void initData() {
        super.initData();

        // Both option sets cache in memory and on disk, so a banner shown again can come from
        // cache. They differ only in the placeholder used while loading, for an empty URI and on
        // failure: top banners use the list placeholder, bottom banners the bottom one.
        listImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_pic_list)
                .showImageForEmptyUri(R.mipmap.default_pic_list)
                .showImageOnFail(R.mipmap.default_pic_list)
                .build();

        bottomImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_pic_bottom)
                .showImageForEmptyUri(R.mipmap.default_pic_bottom)
                .showImageOnFail(R.mipmap.default_pic_bottom)
                .build();

        // AppUtils.setViewSizeByRatio sizes each banner with the shown ratio and a dp offset. The
        // top banners use an offset of 0 dp and the bottom two use 30 dp. These view fields are
        // set only when the layout is bound, so this must run after binding.
        AppUtils.setViewSizeByRatio(getActivity(), styleImg, 0.38133333333333336, AppUtils.dpToPx((Context) getActivity(), 0f), 1);
        AppUtils.setViewSizeByRatio(getActivity(), houseTypeImg, 0.38133333333333336, AppUtils.dpToPx((Context) getActivity(), 0f), 1);
        AppUtils.setViewSizeByRatio(getActivity(), colorImg, 0.38133333333333336, AppUtils.dpToPx((Context) getActivity(), 0f), 1);
        AppUtils.setViewSizeByRatio(getActivity(), reservationImg, 0.2944606413994169, AppUtils.dpToPx((Context) getActivity(), 30f), 1);
        AppUtils.setViewSizeByRatio(getActivity(), loanImg, 0.2944606413994169, AppUtils.dpToPx((Context) getActivity(), 30f), 1);

        ImageLoader.getInstance().displayImage("http://images.app-server.example/pic_list_style.png", styleImg, listImageOptions);
        ImageLoader.getInstance().displayImage("http://images.app-server.example/pic_list_house_type.png", houseTypeImg, listImageOptions);
        ImageLoader.getInstance().displayImage("http://images.app-server.example/pic_list_color.png", colorImg, listImageOptions);
        ImageLoader.getInstance().displayImage("http://images.app-server.example/pic_loan.png", loanImg, bottomImageOptions);
        ImageLoader.getInstance().displayImage("http://images.app-server.example/pic_reservation.png", reservationImg, bottomImageOptions);

        // Each adapter wraps one of the fragment's lists, which start empty. The grids show
        // nothing until a response in initViews fills them.
        styleAdapter = new StyleAdapter(getActivity(), styleList);
        houseTypeAdapter = new HouseTypeAdapter(getActivity(), houseTypeList);
        colorAdapter = new PicColorAdapter(getActivity(), colorList);
        styleGrid.setAdapter(styleAdapter);
        houseTypeGrid.setAdapter(houseTypeAdapter);
        colorGrid.setAdapter(colorAdapter);

        // Pulling to refresh reruns initViews, which sends the dictionary request again. The
        // refresh indicator is closed in that request's callback.
        refreshContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                initViews();
            }
        });

    }

    @Override
    public void initViews() {
        super.initViews();

        // Fetches the filter values for all three grids in one request. The response is parsed
        // into a PicSiftListBean in onSuccess.
        OkHttpUtils.get().url("http://www.app-server.example/api/m/product/dictionary/list").build().execute(new JsonResultCallback() {
            @Override
            public void onSuccess(String response) {
                PicSiftListBean bean = JSONObject.parseObject(response, PicSiftListBean.class);
                // With no data section the lists keep their current entries and the adapters are
                // only told to redraw.
                if (bean.getData() == null) {
                    styleAdapter.notifyDataSetChanged();
                    houseTypeAdapter.notifyDataSetChanged();
                    colorAdapter.notifyDataSetChanged();
                } else {
                    // Each list is replaced only when the response carries it. For example, a
                    // response with a style list but no color list refreshes the style grid and
                    // leaves the color grid with its earlier entries.
                    if (bean.getData().getStyleList() != null) {
                        styleList.clear();
                        styleList.addAll(bean.getData().getStyleList());
                        styleAdapter.notifyDataSetChanged();
                    }
                    if (bean.getData().getHouseTypeList() != null) {
                        houseTypeList.clear();
                        houseTypeList.addAll(bean.getData().getHouseTypeList());
                        houseTypeAdapter.notifyDataSetChanged();
                    }
                    if (bean.getData().getAlbumColorList() != null) {
                        colorList.clear();
                        colorList.addAll(bean.getData().getAlbumColorList());
                        colorAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Both the failure path and handleResult call refreshContainer.refreshComplete() before delegating,
            // so every finished request passes through it.
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                refreshContainer.refreshComplete();
                super.onFailure(call, response, e);
            }

            @Override
            public void handleResult(String response) {
                refreshContainer.refreshComplete();
                super.handleResult(response);
            }
        });

    }

    /**
     * 服务器时间
     */
    public void fetchServerDate() {
        // Runs on a new thread because Android does not allow network connections on the main
        // thread. Nothing is returned; the result only lands in serverDate.
        new Thread() {
            @Override
            public void run() {
                URLConnection uc = null;
                try {
                    //首先取得网络时间
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    URL url = new URL("http://m.baidu.com");//取得资源对象
                    uc = url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    // getDate returns the response's Date header in milliseconds since the epoch,
                    // or 0 when there is none. With 0 the stored string becomes 1970-01-01
                    // 08:00:00.
                    long ld = uc.getDate(); //取得网站日期时间
                    Date date = new Date(ld); //转换为标准时间对象
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    serverDate = dateFormat.format(date);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Placing the disconnect in finally releases the connection whether the lookup
                    // succeeded or failed. uc is still null if openConnection threw, and
                    // instanceof is false for null, so no disconnect is attempted then.
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Handles clicks on the five banners. The three top banners share one case, record the same
     * hit and open the picture list. Each case records a button hit through AppHelper before
     * starting its screen. A view id not listed here does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic_style_img:
            case R.id.pic_house_type_img:
            case R.id.pic_color_img:
                AppHelper.recordButtonHit(2014, 1035);
                startActivity(new Intent(getActivity(), PicActivity_.class));
                break;
            case R.id.pic_reservation:
                AppHelper.recordButtonHit(2031, 1035);
                startActivity(new Intent(getActivity(), Reservation1Activity_.class));
                break;
            case R.id.pic_loan:
                AppHelper.recordButtonHit(2032, 1035);
                startActivity(new Intent(getActivity(), LendingBankActivity_.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment starts a new time lookup. Hiding it records the page view with
        // whatever time is stored at that moment, which is an earlier lookup's value if the latest
        // one has not finished.
        if (!hidden) {
            fetchServerDate();
        } else if (serverDate != null) {
            AppHelper.recordPageView(1049, serverDate);
        }
    }
}
