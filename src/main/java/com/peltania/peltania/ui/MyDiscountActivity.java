/*
 * Lists the user's coupons in one of three states picked by tabs, reloads them on pull-to-refresh
 * or tab change, and opens a detail page for a tapped coupon or for the usage rules. The type
 * field holds the selected tab and is sent with each request. discounts is the list given to
 * DiscountAdapter; it is only cleared and refilled, then the adapter is notified. The response
 * callbacks switch between the list and the no-data panel.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.DiscountAdapter;
import com.peltania.peltania.bean.DiscountListBean;
import com.peltania.peltania.bean.DiscountListPBean;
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

public class MyDiscountActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.TitleBarListener {

    BaseApp app;

    TitleBarView titleBar;
    TextView unusedTv;
    TextView usedTv;
    TextView overdueTv;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LinearLayout noDataLayout;
    ImageView noDataImg;
    TextView noDataTv;

    /**
     * Selected tab sent as the request's type: 0 for unused, 1 for used, 2 for overdue; it starts
     * at 0, matching the unused tab highlighted in initViews.
     */
    private int type;


    /**
     * Never reassigned, only cleared and refilled, each time followed by notifyDataSetChanged;
     * onItemClick indexes into it by row position.
     */
    private List<DiscountListBean.DataEntity> discounts = new ArrayList<>();
    private DiscountAdapter discountAdapter;

    @Override
    public void initViews() {
        super.initViews();

        titleBar.setTitleWithIconsAlt("优惠券", R.mipmap.back, R.mipmap.back);
        titleBar.setTitleBarListener(this);

        noDataImg.setImageResource(R.mipmap.no_discount);
        noDataTv.setText("暂无优惠券");

        // Highlights the unused tab to match the starting type of 0.
        unusedTv.setTextColor(getResources().getColor(R.color.color1));
        unusedTv.setBackgroundResource(R.drawable.corner_rectangle_kuang7);


        discountAdapter = new DiscountAdapter(this, discounts);
        listView.setAdapter(discountAdapter);
        listView.setOnItemClickListener(this);

        // A pull-down gesture reloads the current tab with the same type.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadData();
            }
        });


    }

    @Override
    public void loadData() {
        super.loadData();

        // The request body is the user id, the current type and 20, serialised to JSON by
        // fastjson.
        String c = JSON.toJSONString(new DiscountListPBean(app.userId, type, 20));
        loadingDialog.show();
        // Emptied and redrawn before the request, so coupons from the previous tab do not stay
        // visible while the new tab loads or if it fails.
        discounts.clear();
        discountAdapter.notifyDataSetChanged();
        // The session id goes as the sid query parameter and the JSON as the POST body.
        OkHttpUtils
                .postString()
                .url("http://www.decor.example/api/m/user/coupon/list?sid=" + app.sessionId)
                .content(c)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        DiscountListBean bean = JSONObject.parseObject(response, DiscountListBean.class);
                        // With no data field the list stays empty from the clear in loadData, and
                        // only a redraw happens.
                        if (bean.getData() == null) {
                            discountAdapter.notifyDataSetChanged();
                        } else {
                            discounts.clear();
                            // An empty array changes no visibility, so whichever of the list or
                            // no-data panel was last shown stays; only a non-empty array brings
                            // the list back and hides the panel.
                            if (bean.getData().size() > 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                                discounts.addAll(bean.getData());
                            }
                            discountAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // On a failed call the dialog and the pull-to-refresh spinner are stopped
                        // and the no-data panel replaces the list before the parent handles the
                        // error.
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        refreshLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void handleResult(String response) {
                        // Every response first takes the same empty-state path as a failure; the
                        // list is made visible again in onSuccess when coupons arrive.
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        refreshLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        super.handleResult(response);
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    /**
     * The tapped tab gets color1 and the framed background, the other two get color6 and no
     * background, then type is set and the list reloaded. For example, tapping discount_used sets
     * type to 1 and posts a request for used coupons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discount_unused:
                unusedTv.setTextColor(getResources().getColor(R.color.color1));
                unusedTv.setBackgroundResource(R.drawable.corner_rectangle_kuang7);
                usedTv.setTextColor(getResources().getColor(R.color.color6));
                usedTv.setBackgroundResource(0);
                overdueTv.setTextColor(getResources().getColor(R.color.color6));
                overdueTv.setBackgroundResource(0);
                type = 0;
                loadData();
                break;

            case R.id.discount_used:
                usedTv.setTextColor(getResources().getColor(R.color.color1));
                usedTv.setBackgroundResource(R.drawable.corner_rectangle_kuang7);
                unusedTv.setTextColor(getResources().getColor(R.color.color6));
                unusedTv.setBackgroundResource(0);
                overdueTv.setTextColor(getResources().getColor(R.color.color6));
                overdueTv.setBackgroundResource(0);
                type = 1;
                loadData();
                break;

            case R.id.discount_overdue:
                usedTv.setTextColor(getResources().getColor(R.color.color6));
                usedTv.setBackgroundResource(0);
                unusedTv.setTextColor(getResources().getColor(R.color.color6));
                unusedTv.setBackgroundResource(0);
                overdueTv.setTextColor(getResources().getColor(R.color.color1));
                overdueTv.setBackgroundResource(R.drawable.corner_rectangle_kuang7);
                type = 2;
                loadData();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Every row opens the same detail page, titled 使用说明, with the coupon's description as
        // its html.
        Intent intent = new Intent(this, MyDiscount2Activity_.class);
        intent.putExtra("html", discounts.get(i).getDescription());
        intent.putExtra("title", "使用说明");
        startActivity(intent);
    }

    @Override
    public void onTitleBarListener(View view) {
        // The left icon closes the screen; the right one opens the detail page titled 使用规则 with an
        // empty html string, so only the title shows.
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;

            case R.id.titlebar_right:

                Intent intent = new Intent(this, MyDiscount2Activity_.class);
                intent.putExtra("html", "");
                intent.putExtra("title", "使用规则");
                startActivity(intent);
                break;
        }
    }
}
