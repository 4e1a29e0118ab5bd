/*
 * Shows a two-column, paged grid of picture albums that can be narrowed by four filters (house
 * type, style, area, colour). initViews first fetches the filter dictionary and fills the four
 * option lists, each headed by a placeholder with id 0, then calls loadAlbums. Pull-to-refresh and
 * endless scrolling then extend or restart the list. Every new query resets pageNum to 1, clears
 * rows and increments queryGeneration, and each loadAlbums callback compares its captured
 * generation against it, so replies from an earlier query are dropped. loadState, shared by the
 * scroll listener and the adapter footer, blocks a second page request while one is in flight.
 */
package com.peltania.peltania.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ProjectPicGridAdapter;
import com.peltania.peltania.adapter.SiftMenuAdapter;
import com.peltania.peltania.bean.PicGridBean;
import com.peltania.peltania.bean.PicGridPBean;
import com.peltania.peltania.bean.PicSiftListBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.EndlessRecyclerOnScrollListener;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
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

import org.json.JSONException;

public class Pic2Fragment extends BaseFragment implements TitleBarView.TitleBarListener {
    TitleBarView titleBar;
    CheckBox houseTypeCheck;
    CheckBox styleCheck;
    CheckBox areaCheck;
    CheckBox colorCheck;

    RecyclerView recyclerView;

    PtrClassicFrameLayout refreshLayout;

    LinearLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;

    BaseApp app;

    private ProjectPicGridAdapter gridAdapter;
    private List<String> pictureUrls = new ArrayList<>();
    private List<PicGridBean.DataEntity.RowsEntity> rows = new ArrayList<>();
    /**
     * Total album count from the last successful page; loadMore compares it with pageNum*pageSize
     * to decide whether another page exists.
     */
    private int totalCount;
    /**
     * pageNum is 1-based and names the page the current or next request asks for; pageSize is sent
     * with each request and also sets the loadMore bound.
     */
    private int pageNum = 1, pageSize = 20;
    /** Bumped whenever a new query starts; responses from an older query are ignored. */
    private int queryGeneration;
    private Context context;
    private Dialog loadingDialog;

    /**
     * Id of the selected option for each filter, sent with every album request; 0 is both the
     * initial value and the id of each list's placeholder entry, so choosing a menu's first option
     * sends 0.
     */
    private long styleId,colorId,houseTypeId,areaId;

    @Override
    public void initViews() {
        super.initViews();
        refreshLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        loadingDialog.show();
        OkHttpUtils.get().url("http://www.decor.example/api/m/product/dictionary/list")
                .build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String response) {
                if(response!=null && !"".equals(response)){
                    try {
                        // The reply is parsed once with org.json only to read the status code;
                        // only a code of 10000 goes on to the full bean mapping.
                        org.json.JSONObject resultObject = new org.json.JSONObject(response);
                        if(resultObject.getInt("code")==10000){
                            PicSiftListBean siftListBean = JSONObject.parseObject(response,PicSiftListBean.class);
                            if(siftListBean.getData()!=null){
                                if(siftListBean.getData().getHouseTypeList()!=null){
                                    // Each list is cleared and rebuilt, so a repeated call
                                    // replaces its contents rather than appending to them. The
                                    // placeholder at index 0 lines up with menu position 0, so
                                    // server entry k sits at position k+1. A list whose key is
                                    // missing from the reply keeps its old contents.
                                    houseTypes.clear();
                                    PicSiftListBean.DataEntity.HouseTypeListEntity allItem = new PicSiftListBean.DataEntity.HouseTypeListEntity();
                                    allItem.setId(0);
                                    allItem.setTitle("不限");
                                    houseTypes.add(allItem);
                                    houseTypes.addAll(siftListBean.getData().getHouseTypeList());
                                }
                                if(siftListBean.getData().getStyleList()!=null){
                                    styles.clear();
                                    PicSiftListBean.DataEntity.StyleListEntity allItem = new PicSiftListBean.DataEntity.StyleListEntity();
                                    allItem.setId(0);
                                    allItem.setTitle("不限");
                                    styles.add(allItem);
                                    styles.addAll(siftListBean.getData().getStyleList());
                                }
                                if(siftListBean.getData().getAreaList()!=null){
                                    areas.clear();
                                    PicSiftListBean.DataEntity.AreaListEntity allItem = new PicSiftListBean.DataEntity.AreaListEntity();
                                    allItem.setId(0);
                                    allItem.setTitle("不限");
                                    areas.add(allItem);
                                    areas.addAll(siftListBean.getData().getAreaList());
                                }
                                if(siftListBean.getData().getAlbumColorList()!=null){
                                    colors.clear();
                                    PicSiftListBean.DataEntity.AlbumColorListEntity allItem = new PicSiftListBean.DataEntity.AlbumColorListEntity();
                                    allItem.setId(0);
                                    allItem.setTitle("不限");
                                    colors.add(allItem);
                                    colors.addAll(siftListBean.getData().getAlbumColorList());
                                }
                                // The dialog stays open here; the loadAlbums callback is what
                                // closes it.
                                loadAlbums();
                            }
                        }else{
                            // On a non-10000 code, a JSON parse error or an empty body, the dialog
                            // is closed and no albums are requested, which leaves the empty view
                            // shown.
                            loadingDialog.cancel();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.cancel();
                    }
                }else{
                    loadingDialog.cancel();
                }
            }

            // All work happens in handleResult, which onResponse calls directly; this override
            // does nothing.
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Object response) {
                handleResult((String) response);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        lastClickedA = 0;lastClickedB=0;
        context = getActivity();
        loadingDialog = AppHelper.createProgressDialog(getActivity());
        titleBar.setTitleWithIconsAlt("装修效果图", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        emptyImage.setImageResource(R.mipmap.no_pic);
        emptyText.setText("暂无效果图");
        gridAdapter = new ProjectPicGridAdapter(getActivity(),rows);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(gridAdapter);

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                rows.clear();
                gridAdapter.notifyDataSetChanged();
                queryGeneration++;
                loadAlbums();

            }
        });

        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Posts the four filter ids together with pageSize and pageNum as a JSON body, and appends the
     * returned rows to rows. Callers set pageNum first; for a new query they also clear rows and
     * bump queryGeneration before calling.
     */
    private void loadAlbums(){
        // Captured so the callbacks can tell whether this request still belongs to the latest
        // query. For example, if the user picks a style while page 2 is loading, queryGeneration
        // goes from 3 to 4 and the reply stamped 3 returns early.
        final int generation = queryGeneration;
        PicGridPBean picGridPBean = new PicGridPBean(styleId,colorId,houseTypeId,areaId,pageSize,pageNum,20);
        String jsonString = JSON.toJSONString(picGridPBean);
        OkHttpUtils.postString().url("http://www.decor.example/api/album/product/album/list")
                .content(jsonString)
                .build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String response) {
                if (generation != queryGeneration) {
                    return;
                }
                // Resets to the empty view before deferring to JsonResultCallback's own handling;
                // onSuccess below switches back to the list when rows exist. loadState returns to
                // normal so scrolling can request another page.
                loadingDialog.cancel();
                refreshLayout.refreshComplete();
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                setLoadState("normal");
                super.handleResult(response);
            }

            @Override
            public void onSuccess(String response) {
                PicGridBean picGridBean = JSONObject.parseObject(response, PicGridBean.class);
                if(picGridBean.getData()==null){
                    gridAdapter.notifyDataSetChanged();
                }else if(picGridBean.getData().getRows()==null){
                    gridAdapter.notifyDataSetChanged();
                }else{
                    // The list is shown if earlier pages are present or this page has rows, so an
                    // empty later page keeps already-loaded rows visible. A reply with no data or
                    // no rows only re-notifies the adapter.
                    totalCount = picGridBean.getData().getTotal();
                    if(rows.size()>0){
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                    if(picGridBean.getData().getRows().size()>0){
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        rows.addAll(picGridBean.getData().getRows());
                    }
                    gridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // Stale failures are ignored as well, so they cannot close a dialog or roll back a
                // pageNum that belongs to a newer query.
                if (generation != queryGeneration) {
                    return;
                }
                loadingDialog.cancel();
                refreshLayout.refreshComplete();
                // Visibility follows what is already loaded rather than forcing the empty view, so
                // a failed page 3 keeps pages 1 and 2 on screen.
                refreshLayout.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
                emptyLayout.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                // Undoes loadMore's increment so the next scroll retries the same page. A failure
                // at pageNum 3 leaves 2, and loadMore then raises it to 3 again. Page 1 is never
                // decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                setLoadState("normal");
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(Object response) {
                handleResult((String) response);
            }
        });
    }
    /**
     * In this class loadState takes the values "normal", "loading" and "end".
     */
    protected String loadState = "normal";
    /**
     * Stores the value for loadMore's guard and mirrors it to the adapter footer when one exists;
     * before initData creates the adapter, only the field changes.
     */
    protected void setLoadState(String loadState) {
        this.loadState = loadState;
        if(gridAdapter != null && gridAdapter.getFooterHolder() != null)
            gridAdapter.getFooterHolder().setState(loadState);
    }

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void loadMore(View view) {
            super.loadMore(view);
            if (!"loading".equals(loadState)) {
                if(pageNum*pageSize <= totalCount) {
                    pageNum++;
                    setLoadState("loading");
                    loadAlbums();
                }else{
                    setLoadState("end");
                }
            }
        }
    };

    /**
     * Option lists for the four menus, filled by initViews with the placeholder at index 0. Until
     * the dictionary reply arrives they are empty, and the menus show no items.
     */
    private List<PicSiftListBean.DataEntity.HouseTypeListEntity> houseTypes = new ArrayList<>();
    private List<PicSiftListBean.DataEntity.StyleListEntity> styles = new ArrayList<>();
    private List<PicSiftListBean.DataEntity.AreaListEntity> areas = new ArrayList<>();
    private List<PicSiftListBean.DataEntity.AlbumColorListEntity> colors = new ArrayList<>();
    /**
     * Menu position last chosen for each filter, used to highlight the current choice when a menu
     * reopens; 0 means the placeholder.
     */
    private int houseTypeIndex, styleIndex, areaIndex, colorIndex;

    /**
     * Last formatted time, written by the background thread in syncServerTime and read by
     * onHiddenChanged; it is null until the first fetch succeeds.
     */
    private String serverTime;
    /**
     * Connects to a remote host on a new thread and formats the Date header of its reply. The
     * caller is not blocked, so right afterwards serverTime may still hold an older value or null.
     */
    public void syncServerTime(){
        new Thread() {
            public void run() {
                URLConnection uc = null;
                try {
                    // TimeZone.setDefault changes the default zone for the whole process. The
                    // formatter below therefore renders in GMT+8, and so does all later
                    // default-zone formatting.
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    URL url = new URL("http://m.baidu.com");// 取得资源对象
                    uc = url.openConnection();// 生成连接对象
                    uc.connect(); // 发出连接
                    // URLConnection.getDate returns 0 when the header is absent, and 0 would
                    // format as the epoch instant.
                    long ld = uc.getDate(); // 取得网站日期时间

                    final Date date = new Date(ld); // 转换为标准时间对象

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

                    serverTime = sdf.format(date);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Only HTTP connections are disconnected. The instanceof check also covers uc
                    // still being null when the URL or the connection could not be created.
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                }
            }
        }.start();
    }

    @Override
    public void onTitleBarListener(View clickView) {

    }

    /**
     * Sends each of the four filter check boxes, wired up in Pic2Fragment_, to its menu; any other
     * id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic_check1:
                showSiftOneMenu(view);
                break;
            case R.id.pic_check2:
                showSiftTwoMenu(view);
                break;
            case R.id.pic_check3:
                showSiftThreeMenu(view);
                break;
            case R.id.pic_check4:
                showSiftFourMenu(view);
                break;
        }
    }
    private int lastClickedA, lastClickedB;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            syncServerTime();
        } else {
            if (serverTime != null) {
                AppHelper.recordPageView(1049, serverTime);
            }
        }
    }

    /**
     * Shows the house-type options in a drop-down grid under the anchor, with houseTypeIndex
     * highlighted. Choosing an option stores its position and id and restarts the album query from
     * page 1.
     */
    public void showSiftOneMenu(View anchor) {
        View menuView = getActivity().getLayoutInflater().inflate(R.layout.sift_menu, null);
        GridView gridView = (GridView) menuView.findViewById(R.id.sift_grid);
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < houseTypes.size(); i++) {
            titles.add(houseTypes.get(i).getTitle());
        }
        SiftMenuAdapter menuAdapter = new SiftMenuAdapter(getActivity(), titles);
        menuAdapter.setSelectedPosition(houseTypeIndex);
        gridView.setAdapter(menuAdapter);
        // The final true makes the popup focusable, so it receives touches and closes on an
        // outside touch or on back.
        final PopupWindow popupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Any touch that reaches the popup unchecks the box; returning false lets the popup still
        // handle the touch itself.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                houseTypeCheck.setChecked(false);
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAsDropDown(anchor, 0, AppUtils.dpToPx((Context) getActivity(), 10.0f));
        // Dims the activity behind the popup. The dismiss listener restores full opacity and the
        // unchecked state however the popup closes.
        AppUtils.setBackgroundAlpha(getActivity(), 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                houseTypeCheck.setChecked(false);
                AppUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        popupWindow.showAsDropDown(anchor);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.recordButtonHit(2014, 1035);
                // Position 0 is the placeholder, so the box returns to its default label and
                // houseTypeId becomes 0; any other position shows the chosen title. For example,
                // position 2 is the second server entry, because server entries start at index 1.
                if (position == 0) {
                    houseTypeCheck.setText("户型");
                } else {
                    houseTypeCheck.setText(titles.get(position));
                }
                houseTypeIndex = position;
                houseTypeId = houseTypes.get(position).getId();
                popupWindow.dismiss();
                houseTypeCheck.setChecked(false);
                // The same reset as a pull refresh: clear rows, go to page 1, start a new
                // generation, then load, so late replies for the old filter are dropped.
                loadingDialog.show();rows.clear();gridAdapter.notifyDataSetChanged();pageNum = 1;queryGeneration++;loadAlbums();
            }
        });
    }

    /**
     * Style version of showSiftOneMenu; only the list, index, id, check box and default label
     * differ.
     */
    public void showSiftTwoMenu(View anchor) {
        View menuView = getActivity().getLayoutInflater().inflate(R.layout.sift_menu, null);
        GridView gridView = (GridView) menuView.findViewById(R.id.sift_grid);
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < styles.size(); i++) {
            titles.add(styles.get(i).getTitle());
        }
        SiftMenuAdapter menuAdapter = new SiftMenuAdapter(getActivity(), titles);
        menuAdapter.setSelectedPosition(styleIndex);
        gridView.setAdapter(menuAdapter);
        final PopupWindow popupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                styleCheck.setChecked(false);
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAsDropDown(anchor, 0, AppUtils.dpToPx((Context) getActivity(), 10.0f));
        AppUtils.setBackgroundAlpha(getActivity(), 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                styleCheck.setChecked(false);
                AppUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        popupWindow.showAsDropDown(anchor);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.recordButtonHit(2014, 1035);
                if (position == 0) {
                    styleCheck.setText("风格");
                } else {
                    styleCheck.setText(titles.get(position));
                }
                styleIndex = position;
                styleId = styles.get(position).getId();
                popupWindow.dismiss();
                styleCheck.setChecked(false);
                loadingDialog.show();rows.clear();gridAdapter.notifyDataSetChanged();pageNum = 1;queryGeneration++;loadAlbums();
            }
        });
    }

    /**
     * Area version of showSiftOneMenu, using areas, areaIndex, areaId and areaCheck.
     */
    public void showSiftThreeMenu(View anchor) {
        View menuView = getActivity().getLayoutInflater().inflate(R.layout.sift_menu, null);
        GridView gridView = (GridView) menuView.findViewById(R.id.sift_grid);
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            titles.add(areas.get(i).getTitle());
        }
        SiftMenuAdapter menuAdapter = new SiftMenuAdapter(getActivity(), titles);
        menuAdapter.setSelectedPosition(areaIndex);
        gridView.setAdapter(menuAdapter);
        final PopupWindow popupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                areaCheck.setChecked(false);
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAsDropDown(anchor, 0, AppUtils.dpToPx((Context) getActivity(), 10.0f));
        AppUtils.setBackgroundAlpha(getActivity(), 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaCheck.setChecked(false);
                AppUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        popupWindow.showAsDropDown(anchor);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.recordButtonHit(2014, 1035);
                if (position == 0) {
                    areaCheck.setText("面积");
                } else {
                    areaCheck.setText(titles.get(position));
                }
                areaIndex = position;
                areaId = areas.get(position).getId();
                popupWindow.dismiss();
                areaCheck.setChecked(false);
                loadingDialog.show();rows.clear();gridAdapter.notifyDataSetChanged();pageNum = 1;queryGeneration++;loadAlbums();
            }
        });
    }

    /**
     * Colour version of showSiftOneMenu. The drop-down offset here is computed from the context
     * field set in initData rather than from getActivity().
     */
    public void showSiftFourMenu(View anchor) {
        View menuView = getActivity().getLayoutInflater().inflate(R.layout.sift_menu, null);
        GridView gridView = (GridView) menuView.findViewById(R.id.sift_grid);
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            titles.add(colors.get(i).getTitle());
        }
        SiftMenuAdapter menuAdapter = new SiftMenuAdapter(getActivity(), titles);
        menuAdapter.setSelectedPosition(colorIndex);
        gridView.setAdapter(menuAdapter);
        final PopupWindow popupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                colorCheck.setChecked(false);
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAsDropDown(anchor, 0, AppUtils.dpToPx(context, 10.0f));
        AppUtils.setBackgroundAlpha(getActivity(), 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                colorCheck.setChecked(false);
                AppUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        popupWindow.showAsDropDown(anchor);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.recordButtonHit(2014, 1035);
                if (position == 0) {
                    colorCheck.setText("色系");
                } else {
                    colorCheck.setText(titles.get(position));
                }
                colorIndex = position;
                colorId = colors.get(position).getId();
                popupWindow.dismiss();
                colorCheck.setChecked(false);
                loadingDialog.show();rows.clear();gridAdapter.notifyDataSetChanged();pageNum = 1;queryGeneration++;loadAlbums();
            }
        });
    }
}
