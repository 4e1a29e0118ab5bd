/*
 * Shows the signed-in user's renovation order. It posts the user id to the order base-info
 * endpoint, fills the text rows from the parsed MyOrderDetailBean, and sends taps on the detail
 * rows to other screens along with the order number. Loading runs on every onResume and on each
 * pull-to-refresh, both through loadOrderDetail, whose callback stops the loading dialog and the
 * refresh spinner on success and on failure. The order number, contract type code, contract list
 * and numeric status are kept from the last response that had data, and onClick reads them later.
 * Rows tapped before any such response carry null or zero values. The view fields are assigned by
 * MyOrderDetailActivity_, not here.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.MyOrderDetailBean;
import com.peltania.peltania.bean.OrderPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的装修订单
 */
public class MyOrderDetailActivity extends BaseActivity implements
        TitleBarView.TitleBarListener {

    /**
     * Statuses at or above this value open project acceptance; anything lower shows a toast
     * instead. For example, status 260 toasts and 270 opens the screen.
     */
    private int acceptanceThreshold = 270;//验收时间节点

    /**
     * Statuses at or above this value open the completion rating screen; anything lower shows a
     * toast. For example, status 369 toasts and 370 opens the screen.
     */
    private int completionThreshold = 370;//完成时间节点

    BaseApp app;
    TitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    LinearLayout noOrderLayout;
    TextView noOrderText;

    TextView orderNumber;
    TextView orderDate;
    TextView orderState;
    ImageView orderImage;
    TextView address;
    TextView areaText;
    TextView orderArea;
    TextView priceLabel;
    TextView priceText;
    TextView constructType;
    TextView constructTypeDetail;
    TextView totalPricesLabel;
    TextView totalPrices;
    LinearLayout logLayout;
    LinearLayout projectCheckLayout;
    LinearLayout starLayout;
    LinearLayout documentsLayout;

    private DisplayImageOptions imageOptions;
    private String orderNo;
    /**
     * Replaced only when a response carries a non-empty contract list. It is null until then, and
     * it keeps the earlier list if a later response has none.
     */
    private List<MyOrderDetailBean.DataEntity.ConstructType> constructTypes;
    /**
     * Updated only when the response's contract type code is non-null, so a response without a
     * code keeps the previous value.
     */
    private String contractTypeCode;
    /**
     * Status from the last response that had data, 0 before any. Both thresholds compare against
     * it, so before loading both gated rows show their toasts.
     */
    private int orderStatus;

    @Override
    public void initViews() {
        titleBar.setTitleWithIconsAlt("装修订单详情", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // Pull-to-refresh reuses the same loader, and the request callback calls refreshComplete
        // to stop the spinner.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOrderDetail();
            }
        });
        // Caches images in memory and on disk, and uses the loading drawable as the placeholder
        // for loading, for an empty URI and for a failure.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.loading)
                .showImageForEmptyUri(R.mipmap.loading)
                .showImageOnFail(R.mipmap.loading).build();
        // Starts in the empty state. onSuccess swaps the two visibilities only when a response
        // carries data, so a user with no order keeps seeing the no-order layout.
        noOrderLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        int width = AppUtils.dpToPx(this, 125.0F);
        // Fixed width with a height of width × 0.7559…, truncated to int. If dpToPx returns 250,
        // the height is (int) 188.98 = 188.
        orderImage.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * (0.7559055118110236))));
        orderImage.setImageResource(R.mipmap.img_order_detail);
    }

    /**
     * Each branch opens its screen with the current orderNo, which stays null until a response has
     * supplied one. Every branch except construction documents and the no-order link records a
     * button hit first.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.myorder_detail_serve_linear:
                AppHelper.recordButtonHit(2041, 1039);
                intent = new Intent(this, OrderServiceTeamActivity_.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.myorder_detail_design_linear:
                AppHelper.recordButtonHit(2042, 1039);
                intent = new Intent(this, DesignSchemeActivity_.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.myorder_detail_contract_linear:
                AppHelper.recordButtonHit(2048, 1039);
                Intent intentD = new Intent(MyOrderDetailActivity.this, ContractDetailsActivity_.class);
                // constructTypes is an ArrayList once set, or null if no non-empty contract list
                // has arrived yet. The extra keys, including "constractTypeCode", are used exactly
                // as spelled.
                intentD.putExtra("constructTypeList", (Serializable) constructTypes);
                intentD.putExtra("constractTypeCode", contractTypeCode);
                intentD.putExtra("orderNo", orderNo);
                startActivity(intentD);
                break;
            case R.id.myorder_detail_log_linear:
                AppHelper.recordButtonHit(2043, 1039);
                intent = new Intent(this, OrderLookLogActivity_.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.myorder_project_check_linear:
                AppHelper.recordButtonHit(2044, 1039);
                // With orderStatus 269 this toasts; with 270 or more it opens acceptance.
                if (orderStatus < acceptanceThreshold) {
                    Toast.makeText(BaseApp.getInstance(), "还未开始验收...", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(MyOrderDetailActivity.this, ProjectAcceptanceActivity_.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                }
                break;
            case R.id.construction_documents_linear:
                intent = new Intent(this,ConstructionDocumentsActivity_.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.myorder_detail_star_linear:
                AppHelper.recordButtonHit(2045, 1039);
                // With orderStatus 300 acceptance is already open but this still toasts, because
                // rating needs 370 or more.
                if (orderStatus < completionThreshold) {
                    Toast.makeText(BaseApp.getInstance(), "订单还未完成", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(this, OrderCompletionAssessActivity_.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                }
                break;
            case R.id.no_order_tv:
                // The reservation screen is opened with no order number, because this text is the
                // tap target of the no-order state.
                startActivity(new Intent(this, Reservation1Activity_.class));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the one the
        // activity was first started with.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view on every pause, using the inherited serverTime.
        AppHelper.recordPageView(1039, serverTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown before each load triggered by resume, and it is cancelled in
        // handleResult or onFailure. Pull-to-refresh loads do not show it.
        loadingDialog.show();
        loadOrderDetail();
    }

    /**
     * Runs asynchronously through OkHttpUtils. Each call overwrites the cached fields and views,
     * so repeated resumes and refreshes simply re-apply the latest server state.
     */
    public void loadOrderDetail() {
        // The JSON body is built from the user id; the session id travels in the query string.
        String content = JSON
                .toJSONString(new OrderPBean(app.userId, null, 20));
        String url = "http://www.app.example/api/m/user/order/baseInfo?sid=" + app.sessionId;
        OkHttpUtils
                .postString()
                .url(url)
                .content(content)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String reason) {
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.handleResult(reason);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The parsed bean is used only if its data is non-null; each field below
                        // is applied only when present, so absent fields keep their earlier text.
                        MyOrderDetailBean orderDetailBean = JSONObject.parseObject(result, MyOrderDetailBean.class);
                        // A response without data changes no view or field. On the first load this
                        // leaves the no-order layout visible.
                        if (orderDetailBean.getData() != null) {
                            noOrderLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (orderDetailBean.getData().getOrderNo() != null) {
                                orderNo = orderDetailBean.getData()
                                        .getOrderNo();
                                orderNumber.setText("订单编号：" + orderNo);
                            }
                            if (orderDetailBean.getData().getCreateTime() != null) {
                                orderDate.setText("下单时间：" + orderDetailBean
                                        .getData().getCreateTime());
                            }
                            // Stored even when the status name is missing, because the click
                            // gating needs the number.
                            orderStatus = orderDetailBean.getData().getOrderStatus();
                            if (orderDetailBean.getData().getOrderStatusName() != null) {
                                // Contract type 102 at status 222 gets a fixed completed label in
                                // place of the server's status name. Every other combination shows
                                // the server's name.
                                if ("ContractType-102".equals(orderDetailBean.getData().getContractTypeCode()) && orderStatus == 222) {
                                    orderState.setText("订单完成");
                                } else {
                                    orderState.setText(orderDetailBean.getData()
                                            .getOrderStatusName());
                                }
                            }
                            orderArea.setText(orderDetailBean.getData().getValuationArea() + "㎡");
                            if (orderDetailBean.getData().getAddress() != null) {
                                // Missing parts become empty strings before joining. For example,
                                // a detail of "Room 5" with no full name shows " Room 5".
                                String m = "";
                                String add = "";
                                if (orderDetailBean.getData().getAddress()
                                        .getFullName() != null) {
                                    m = orderDetailBean.getData().getAddress()
                                            .getFullName();
                                }
                                if (orderDetailBean.getData().getAddress()
                                        .getDetail() != null) {
                                    add = orderDetailBean.getData().getAddress()
                                            .getDetail();
                                }
                                address.setText(m + " " + add);
                            }
                            if (orderDetailBean.getData().getContractTypeName() != null) {
                                constructTypeDetail.setText(orderDetailBean.getData().getContractTypeName());
                            }
                            if (orderDetailBean.getData().getContractTypeCode() != null) {
                                contractTypeCode = orderDetailBean.getData().getContractTypeCode();
                                // Only type 101 shows the package-name row; any other non-null
                                // code hides it.
                                if ("ContractType-101".equals(orderDetailBean.getData().getContractTypeCode())) {
                                    priceLabel.setVisibility(View.VISIBLE);
                                    priceText.setVisibility(View.VISIBLE);
                                    //套餐名称
                                    if (orderDetailBean.getData().getPackagingName() != null)
                                        priceText.setText(orderDetailBean.getData().getPackagingName());
                                } else {
                                    priceLabel.setVisibility(View.GONE);
                                    priceText.setVisibility(View.GONE);
                                }
                                // Type 102 hides the total price and the log, acceptance and
                                // rating rows. Other codes show the total amount with the yuan
                                // suffix. A null code skips both blocks and leaves the earlier
                                // visibilities in place.
                                if ("ContractType-102".equals(orderDetailBean.getData().getContractTypeCode())) {
                                    totalPricesLabel.setVisibility(View.GONE);
                                    totalPrices.setVisibility(View.GONE);
                                    logLayout.setVisibility(View.GONE);
                                    projectCheckLayout.setVisibility(View.GONE);
                                    starLayout.setVisibility(View.GONE);
                                } else {
                                    totalPrices.setText(orderDetailBean.getData()
                                            .getTotalAmount() + "元");
                                }
                            }
                            // The documents row is shown only when the flag is exactly 1; any
                            // other value hides it.
                            if (orderDetailBean.getData().getHaveEngineeringChangeBills() == 1) {//1:有
                                documentsLayout.setVisibility(View.VISIBLE);
                            } else {
                                documentsLayout.setVisibility(View.GONE);
                            }
                            // Copies into a fresh ArrayList, so the list stored for the contract
                            // screen is an ArrayList regardless of the bean's list type.
                            if (orderDetailBean.getData().getContractList() != null && orderDetailBean.getData().getContractList().size() > 0) {
                                constructTypes = new ArrayList<>();
                                constructTypes.addAll(orderDetailBean.getData().getContractList());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response,
                                          Exception e) {
                        // The failure path does the same cleanup as handleResult, so the dialog
                        // and spinner never stay up after an error.
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(Object o) {
                        // The response object is cast to String and sent through handleResult.
                        handleResult((String) o);
                    }
                });
    }

    @Override
    public void onTitleBarListener(View v) {
        // The title-bar icon acts as the back action.
        onBackPressed();
    }
}
