/*
 * Shows a two-column grid of decoration pictures that supports pull-to-refresh and endless
 * scrolling, filtered by house type, style, area and colour. initData reads the launch extras, and
 * initViews uses them to preselect one filter and to wire the grid, the refresh handler and the
 * scroll listener. loadData fetches the four filter dictionaries first and only then calls
 * loadPics. Refreshing, choosing an entry in one of the four popup menus, and scrolling to the
 * bottom all go through loadPics, which posts the current filter ids and page and appends the
 * returned rows to albumRows, a list the grid adapter shares. queryGeneration, pageNumber,
 * totalCount and loadState together keep stale or overlapping responses from corrupting that list.
 */
package com.peltania.peltania.ui;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 装修效果图列表界面
 */
public class PicActivity extends BaseActivity implements
        TitleBarView.TitleBarListener {

    /**
     * Which filter the launching screen preselects: 1 is style, 2 is house type, 3 is colour, and
     * any other value, including the default 0, preselects nothing.
     */
    private int sourceType;
    /**
     * Label shown on the preselected filter's checkbox when sourceType picks one.
     */
    private String title;
    BaseApp app;
    /**
     * Position of the chosen item in the launching screen's list; initViews adds 1 to it to skip
     * the leading "不限" entry of each filter list.
     */
    private int position;

    /**
     * These view fields are assigned in PicActivity_.onViewChanged once the layout is set, so they
     * are null until then.
     */
    TitleBarView titleBar;

    /**
     * The four filter checkboxes also act as menu buttons: the label shows the current choice, and
     * the checked state is cleared whenever the popup is touched or dismissed.
     */
    CheckBox houseTypeCheck;

    CheckBox styleCheck;

    CheckBox areaCheck;

    CheckBox colorCheck;

    /**
     * refreshContainer and noDataLayout are shown in turn, the list when albumRows has rows and
     * the empty-state layout otherwise.
     */
    PtrClassicFrameLayout refreshContainer;

    RecyclerView recyclerView;

    LinearLayout noDataLayout;

    ImageView noDataImage;

    TextView noDataText;


    private ProjectPicGridAdapter adapter;//效果图表格适配器
    private List<String> imageUrls = new ArrayList<String>();

    /**
     * Taken from the total of every successful page response; loadMore compares pageNumber *
     * pageSize against it to decide when paging ends.
     */
    private int totalCount;//总条数

    /*参数*/
    private long houseTypeId;//户型ID
    /**
     * Each id goes into every picture query. 0 is both the default before any choice and the id of
     * the "不限" entry that loadData prepends.
     */
    private long styleId;//装修风格ID
    private long areaId;//面积ID
    private long colorId;//色系ID

    /**
     * Position of the selected entry in each filter list, passed to SiftMenuAdapter to highlight
     * it; 0 is the "不限" entry.
     */
    private int houseTypeIndex;
    private int styleIndex;
    private int areaIndex;
    private int colorIndex;

    /**
     * Shared by reference with the adapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<PicGridBean.DataEntity.RowsEntity> albumRows
            = new ArrayList<PicGridBean.DataEntity.RowsEntity>();//效果图列表
    /**
     * 1-based page of the current query. It is reset to 1 on refresh or on a filter change,
     * incremented by loadMore, and rolled back when a page fails.
     */
    private int pageNumber = 1;
    /** Bumped whenever a new query starts; responses from an older query are ignored. */
    private int queryGeneration;
    /**
     * Rows per request; also the step that loadMore multiplies by pageNumber.
     */
    private int pageSize = 20;
    /**
     * One of "normal", "loading" or "end"; change it only through setLoadState so the list footer
     * mirrors it, and note that "loading" blocks loadMore.
     */
    protected String loadState = "normal";
    /**
     * Filled by loadData as a "不限" entry with id 0 followed by the server's entries, so menu
     * positions line up with the index fields.
     */
    private List<PicSiftListBean.DataEntity.HouseTypeListEntity> houseTypeList
            = new ArrayList<PicSiftListBean.DataEntity.HouseTypeListEntity>();
    private List<PicSiftListBean.DataEntity.StyleListEntity> styleList
            = new ArrayList<PicSiftListBean.DataEntity.StyleListEntity>();
    private List<PicSiftListBean.DataEntity.AreaListEntity> areaList
            = new ArrayList<PicSiftListBean.DataEntity.AreaListEntity>();
    private List<PicSiftListBean.DataEntity.AlbumColorListEntity> colorList
            = new ArrayList<PicSiftListBean.DataEntity.AlbumColorListEntity>();

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("装修效果图", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        noDataImage.setImageResource(R.mipmap.no_pic);
        noDataText.setText("暂无效果图");

        // Preselects the filter the caller came from, which relies on initData having set
        // sourceType, title and position first. The index is position + 1 because entry 0 of each
        // filter list is "不限": position 2 in the caller's list becomes index 3 here.
        switch (sourceType){
            case 1:
                styleId = getIntent().getIntExtra("id", 0);
                styleCheck.setText(title);
                styleIndex = position + 1;
                break;
            case 2:
                houseTypeId = getIntent().getIntExtra("id", 0);
                houseTypeCheck.setText(title);
                houseTypeIndex = position + 1;
                break;
            case 3:
                colorId = getIntent().getIntExtra("id", 0);
                colorCheck.setText(title);
                colorIndex = position + 1;
                break;
            default:
                break;
        }


        //设置适配器
        adapter = new ProjectPicGridAdapter(this, albumRows);
        // The adapter keeps albumRows itself, so later appends only need notifyDataSetChanged; a
        // span count of 2 gives two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // A pull restarts the current filters at page 1. queryGeneration is bumped before loadPics
        // so that any response still in flight for the old list is dropped.
        refreshContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumber=1;
                albumRows.clear();
                adapter.notifyDataSetChanged();
                queryGeneration++;
                loadPics();
            }
        });
        // Scrolling to the end calls loadMore, which fetches the next page.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs before initViews, because PicActivity_ calls it from init_ ahead of setContentView,
        // so these values are ready when initViews reads them.
        sourceType = getIntent().getIntExtra("index", 0);
        title = getIntent().getStringExtra("title");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts in the empty state with the loading dialog up; each failure branch below cancels
        // the dialog, and on success the chained picture request cancels it.
        refreshContainer.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        loadingDialog.show();
        // The first picture load is chained from the success branch of this dictionary request, so
        // it waits until the filter lists are filled.
        OkHttpUtils.get().url("http://www.decorgallery.example/api/m/product/dictionary/list").build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String json) {
                if(json!=null&&!"".equals(json)) {
                    try {
                        org.json.JSONObject jsonObject=new org.json.JSONObject(json);
                        // Only a response whose code field is 10000 is parsed. Any other code,
                        // missing data, malformed JSON or a network failure just cancels the
                        // dialog and leaves the empty state showing.
                        if(jsonObject.getInt("code")==10000){
                            PicSiftListBean bean=JSONObject.parseObject(json, PicSiftListBean.class);
                            if(bean.getData()!=null){
                                // Each list is rebuilt only when the server sent it. The prepended
                                // "不限" entry with id 0 keeps position 0 as the reset choice in the
                                // menus and makes position + 1 in initViews line up.
                                if(bean.getData().getHouseTypeList()!=null){
                                    houseTypeList.clear();
                                    PicSiftListBean.DataEntity.HouseTypeListEntity htEntity=new PicSiftListBean.DataEntity.HouseTypeListEntity();
                                    htEntity.setId(0);htEntity.setTitle("不限");
                                    houseTypeList.add(htEntity);
                                    houseTypeList.addAll(bean.getData().getHouseTypeList());
                                }

                                if(bean.getData().getStyleList()!=null){
                                    styleList.clear();
                                    PicSiftListBean.DataEntity.StyleListEntity styleEntity=new PicSiftListBean.DataEntity.StyleListEntity();
                                    styleEntity.setId(0);styleEntity.setTitle("不限");
                                    styleList.add(styleEntity);
                                    styleList.addAll(bean.getData().getStyleList());
                                }

                                if(bean.getData().getAreaList()!=null){
                                    areaList.clear();
                                    PicSiftListBean.DataEntity.AreaListEntity areaEntity = new PicSiftListBean.DataEntity.AreaListEntity();
                                    areaEntity.setId(0); areaEntity.setTitle("不限");
                                    areaList.add(areaEntity);
                                    areaList.addAll(bean.getData().getAreaList());
                                }

                                if(bean.getData().getAlbumColorList()!=null){
                                    colorList.clear();
                                    PicSiftListBean.DataEntity.AlbumColorListEntity colorEntity = new PicSiftListBean.DataEntity.AlbumColorListEntity();
                                    colorEntity.setId(0); colorEntity.setTitle("不限");
                                    colorList.add(colorEntity);
                                    colorList.addAll(bean.getData().getAlbumColorList());
                                }
                                // The dialog stays up; the picture request's handleResult or
                                // onFailure cancels it.
                                loadPics();
                            }else{
                                loadingDialog.cancel();
                            }

                        }else{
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

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onResponse(Object response) {
                // The raw response is cast to String and handled like any other result.
                handleResult((String)response);
            }
        });
    }

    /**
     * 加载装修效果图
     */
    private void loadPics() {
        // Captures the generation now, so callbacks can tell whether a newer query started
        // meanwhile; pages fetched by loadMore share one generation because loadMore does not bump
        // it.
        final int generation = queryGeneration;
        // The request body holds the four filter ids, pageSize and the 1-based pageNumber,
        // serialized with fastjson.
        String jsonParam = JSONObject.toJSONString(new PicGridPBean(styleId, colorId, houseTypeId, areaId,
                pageSize, pageNumber, 20));
        OkHttpUtils
                .postString()
                .url("http://www.decorgallery.example/api/album/product/album/list")
                .content(jsonParam)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String json) {
                        // A response for an older query is ignored completely, so it neither hides
                        // the newer request's dialog nor appends rows to the new list.
                        if (generation != queryGeneration) {
                            return;
                        }
                        // Resets to the empty state and to load state "normal" before passing the
                        // json on; onSuccess shows the list again only when old or new rows exist.
                        loadingDialog.cancel();
                        refreshContainer.refreshComplete();
                        refreshContainer.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        setLoadState("normal");
                        super.handleResult(json);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A response without data or without rows leaves albumRows unchanged and
                        // only refreshes the grid.
                        PicGridBean bean=JSONObject.parseObject(response, PicGridBean.class);
                        if(bean.getData()==null){
                            adapter.notifyDataSetChanged();
                        }else {
                            if(bean.getData().getRows()==null){
                                adapter.notifyDataSetChanged();
                            }else {
                                totalCount=bean.getData().getTotal();
                                // Rows already loaded keep the list visible even when this page
                                // adds none, for example past the last page during loadMore.
                                if (albumRows.size() > 0) {
                                    refreshContainer.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                }
                                if (bean.getData().getRows().size() > 0) {
                                    refreshContainer.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    albumRows.addAll(bean.getData().getRows());
                                }

                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // A failure for an older query is ignored, like a stale success.
                        if (generation != queryGeneration) {
                            return;
                        }
                        loadingDialog.cancel();
                        refreshContainer.refreshComplete();
                        // Keeps rows already loaded on screen after a failed page, and shows the
                        // empty state only when nothing has loaded.
                        refreshContainer.setVisibility(albumRows.isEmpty() ? View.GONE : View.VISIBLE);
                        noDataLayout.setVisibility(albumRows.isEmpty() ? View.VISIBLE : View.GONE);
                        // Undoes loadMore's increment so the next scroll retries the same page: a
                        // failed page 3 sets pageNumber back to 2, and loadMore then asks for 3
                        // again. Page 1 is never taken below 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        // Resetting to "normal" keeps a failure from blocking loadMore afterwards.
                        setLoadState("normal");
                        super.onFailure(call, response, e);

                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });

    }

    //加载更多
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void loadMore(View v) {
            super.loadMore(v);
            // Scrolls that arrive while a page is in flight are ignored, so the same page is not
            // requested twice.
            if (!"loading".equals(loadState)) {
                // Stops once the pages already requested reach past the total. With pageSize 20
                // and a total of 45, 20 and 40 are not above 45, so pages 2 and 3 load; 60 is
                // above it, so the state becomes "end". Before any response totalCount is 0, so 1
                // * 20 > 0 ends at once.
                if (pageNumber*pageSize > totalCount) {
                    setLoadState("end");
                    return;
                }
                // Increment before loadPics, which reads pageNumber into the request body.
                pageNumber++;
                setLoadState("loading");
                loadPics();
            }
        }
    };
    /**
     * Stores the state and mirrors it on the adapter's footer; the null checks cover calls made
     * before the adapter exists or before its footer holder is bound.
     */
    protected void setLoadState(String state) {
        loadState = state;
        if (adapter != null && adapter.getFooterHolder() != null) {
            adapter.getFooterHolder().setState(state);
        }
    }

    @Override
    public void onTitleBarListener(View btView) {
        // The title bar's button, which shows the back icon set in initViews, acts as the back
        // key.
        onBackPressed();
    }

    /**
     * Receives clicks from the listeners PicActivity_ attaches to the four filter checkboxes; each
     * id opens the popup for its filter.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_check1:
                showSiftOneMenu(v);
                break;
            case R.id.pic_check2:
                showSiftTwoMenu(v);
                break;
            case R.id.pic_check3:
                showSiftThreeMenu(v);
                break;
            case R.id.pic_check4:
                showSiftFourMenu(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view on every pause.
        AppHelper.recordPageView(Integer.valueOf(1035), serverTime);
    }

    /**
     * 筛选条件菜单
     */
    public void showSiftOneMenu(final View v) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.sift_menu, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.sift_grid);
        // Menu titles come from houseTypeList; if the dictionary has not loaded yet, the list is
        // empty and the grid shows no items.
        final List<String> titles = new ArrayList<String>();
        for (int i = 0; i < houseTypeList.size(); i++) {
            titles.add(houseTypeList.get(i).getTitle());
        }
        SiftMenuAdapter menuAdapter = new SiftMenuAdapter(PicActivity.this, titles);
        // Highlights the entry matching the current houseTypeIndex.
        menuAdapter.setSelectedPosition(houseTypeIndex);
        gridView.setAdapter(menuAdapter);

        // The last argument makes the popup focusable; it spans the full width and wraps the
        // grid's height.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                houseTypeCheck.setChecked(false);
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.showAsDropDown(v, 0, AppUtils.dpToPx(PicActivity.this, (float) 10));
        // Dims the activity window to half opacity while the menu is open; the dismiss listener
        // restores it.
        AppUtils.setBackgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                houseTypeCheck.setChecked(false);
                //恢复界面内容的透明度
                AppUtils.setBackgroundAlpha(PicActivity.this, 1f);
            }
        });

        popupWindow.showAsDropDown(v);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.recordButtonHit(Integer.valueOf(2014), Integer.valueOf(1035));
                // Position 0 is the "不限" entry, so the checkbox goes back to its category name
                // instead of showing "不限".
                if (position == 0) {
                    houseTypeCheck.setText("户型");
                } else {
                    houseTypeCheck.setText(titles.get(position));
                }

                houseTypeIndex = position;
                // The id comes from the same list that built the titles, so position 0 yields id
                // 0.
                houseTypeId = houseTypeList.get(position).getId();
                popupWindow.dismiss();
                houseTypeCheck.setChecked(false);
                loadingDialog.show();
                // Starts a new query at page 1: it clears the rows and bumps queryGeneration
                // before loadPics, so responses for the previous filter are dropped.
                albumRows.clear();
                adapter.notifyDataSetChanged();
                pageNumber = 1;
                queryGeneration++;
                loadPics();
            }
        });
    }

    /**
     * 筛选条件菜单
     */
    public void showSiftTwoMenu(final View v) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.sift_menu, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.sift_grid);
        final List<String> titles = new ArrayList<String>();
        // Same flow as showSiftOneMenu, driven by styleList, styleIndex and styleCheck.
        for (int i = 0; i < styleList.size(); i++) {
            titles.add(styleList.get(i).getTitle());
        }
        SiftMenuAdapter menuAdapter = new SiftMenuAdapter(PicActivity.this, titles);
        menuAdapter.setSelectedPosition(styleIndex);
        gridView.setAdapter(menuAdapter);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                styleCheck.setChecked(false);
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.showAsDropDown(v, 0, AppUtils.dpToPx(PicActivity.this, (float) 10));
        AppUtils.setBackgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                styleCheck.setChecked(false);
                //恢复界面内容的透明度
                AppUtils.setBackgroundAlpha(PicActivity.this, 1f);
            }
        });

        popupWindow.showAsDropDown(v);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.recordButtonHit(Integer.valueOf(2014), Integer.valueOf(1035));
                if (position == 0) {
                    // Choosing "不限" puts the category name back on the checkbox.
                    styleCheck.setText("风格");
                } else {
                    styleCheck.setText(titles.get(position));
                }

                styleIndex = position;
                styleId = styleList.get(position).getId();
                popupWindow.dismiss();
                styleCheck.setChecked(false);
                loadingDialog.show();
                albumRows.clear();
                adapter.notifyDataSetChanged();
                pageNumber = 1;
                // Bumped before loadPics so that the new request carries the new generation.
                queryGeneration++;
                loadPics();
            }
        });
    }

    /**
     * 筛选条件菜单
     */
    public void showSiftThreeMenu(final View v) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.sift_menu, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.sift_grid);
        final List<String> titles = new ArrayList<String>();
        // Same flow as showSiftOneMenu, driven by areaList, areaIndex and areaCheck.
        for (int i = 0; i < areaList.size(); i++) {
            titles.add(areaList.get(i).getTitle());
        }
        SiftMenuAdapter menuAdapter = new SiftMenuAdapter(PicActivity.this, titles);
        menuAdapter.setSelectedPosition(areaIndex);
        gridView.setAdapter(menuAdapter);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                areaCheck.setChecked(false);
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.showAsDropDown(v, 0, AppUtils.dpToPx(PicActivity.this, (float) 10));
        AppUtils.setBackgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaCheck.setChecked(false);
                //恢复界面内容的透明度
                AppUtils.setBackgroundAlpha(PicActivity.this, 1f);
            }
        });

        popupWindow.showAsDropDown(v);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.recordButtonHit(Integer.valueOf(2014), Integer.valueOf(1035));
                if (position == 0) {
                    // Choosing "不限" puts the category name back on the checkbox.
                    areaCheck.setText("面积");
                } else {
                    areaCheck.setText(titles.get(position));
                }

                areaIndex = position;
                areaId = areaList.get(position).getId();
                popupWindow.dismiss();
                areaCheck.setChecked(false);
                loadingDialog.show();
                albumRows.clear();
                adapter.notifyDataSetChanged();
                pageNumber = 1;
                // Bumped before loadPics so that the new request carries the new generation.
                queryGeneration++;
                loadPics();
            }
        });
    }

    /**
     * 筛选条件菜单
     */
    public void showSiftFourMenu(final View v) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.sift_menu, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.sift_grid);
        final List<String> titles = new ArrayList<String>();
        // Same flow as showSiftOneMenu, driven by colorList, colorIndex and colorCheck.
        for (int i = 0; i < colorList.size(); i++) {
            titles.add(colorList.get(i).getTitle());
        }
        SiftMenuAdapter menuAdapter = new SiftMenuAdapter(PicActivity.this, titles);
        menuAdapter.setSelectedPosition(colorIndex);
        gridView.setAdapter(menuAdapter);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                colorCheck.setChecked(false);
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.showAsDropDown(v, 0, AppUtils.dpToPx(PicActivity.this, (float) 10));
        AppUtils.setBackgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                colorCheck.setChecked(false);
                //恢复界面内容的透明度
                AppUtils.setBackgroundAlpha(PicActivity.this, 1f);
            }
        });

        popupWindow.showAsDropDown(v);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.recordButtonHit(Integer.valueOf(2014), Integer.valueOf(1035));
                if (position == 0) {
                    // Choosing "不限" puts the category name back on the checkbox.
                    colorCheck.setText("色系");
                } else {
                    colorCheck.setText(titles.get(position));
                }
                colorIndex = position;
                colorId = colorList.get(position).getId();
                popupWindow.dismiss();
                colorCheck.setChecked(false);
                loadingDialog.show();
                albumRows.clear();
                adapter.notifyDataSetChanged();
                pageNumber = 1;
                // Bumped before loadPics so that the new request carries the new generation.
                queryGeneration++;
                loadPics();
            }
        });
    }

}
