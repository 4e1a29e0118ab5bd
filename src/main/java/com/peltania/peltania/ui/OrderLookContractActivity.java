/*
 * Shows an order's contract payment figures and its construction periods. initData reads the order
 * number, initViews hides the pay button and the installment rows and binds the period list, and
 * loadData sends two independent requests. The contract response stores the deposit, sets the pay
 * button's state and fills the payment rows through one of three fill methods, chosen by contract
 * type or pay frequency. The period response appends entries to the list. onClick opens the
 * payment page with the deposit amount kept from the contract response.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.utils.StringUtils;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ConstructionPeriodAdapter;
import com.peltania.peltania.bean.OrderConstructionPeriodBean;
import com.peltania.peltania.bean.OrderContractBean;
import com.peltania.peltania.bean.OrderPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.MyListView;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderLookContractActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    BaseApp baseApp;

    TitleBarView titleBar;

    TextView depositText;

    TextView paidDepositText;

    TextView balanceText;

    TextView payButton;

    TextView stageLabel;

    TextView downPaymentText;

    LinearLayout downPaymentLayout;

    LinearLayout installmentLayout;

    TextView payTypeLabel;

    TextView secondTermText;

    TextView secondPaidText;

    TextView paintText;

    TextView paidPaintText;

    TextView thirdTermText;

    TextView paidFinalText;

    LinearLayout planLayout;

    MyListView periodList;

    /**
     * Set from the contract response and read by onClick; it holds 0.0 until that response
     * arrives.
     */
    private double depositAmount;

    private String orderNo;

    /**
     * This list object is handed to the period adapter, and loadPeriods appends to it before
     * notifying the adapter.
     */
    private List<OrderConstructionPeriodBean.DataEntity> periods = new ArrayList<>();
    private ConstructionPeriodAdapter periodAdapter;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("查看合同详情", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // The pay button stays invisible until a contract response with data arrives, so it cannot
        // be tapped before depositAmount is set.
        payButton.setVisibility(View.INVISIBLE);
        periodAdapter = new ConstructionPeriodAdapter(this, periods);
        periodList.setAdapter(periodAdapter);
        installmentLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void loadData() {
        super.loadData();
        loadContract();
        loadPeriods();
    }

    /**
     * Opens the payment page for the deposit with fee type 1, the stored deposit amount, the order
     * number and the user id; it does the same whichever view was clicked.
     */
    public void onClick(View v){
        AppHelper.recordButtonHit(2049, 1010);
        Intent intent = new Intent(this, PayPageActivity_.class);
        intent.putExtra("title", "支付定金");
        intent.putExtra("feeType", 1);
        intent.putExtra("payFee", depositAmount);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("userId", baseApp.userId);
        startActivity(intent);
    }

    private void loadContract(){
        String jsonString = JSON.toJSONString(new OrderPBean(baseApp.userId, orderNo, 20));
        // loadContract and loadPeriods each show the same dialog, and each failure or handleResult
        // path cancels it.
        loadingDialog.show();
        OkHttpUtils.postString().url("https://www.decor-platform.example/api/m/user/contract/info?sid="+baseApp.sessionId)
                .content(jsonString).build().execute(new JsonResultCallback(){

            @Override
            public void onSuccess(String response){
                OrderContractBean bean = JSONObject.parseObject(response, OrderContractBean.class);
                if(null != bean.getData()) {
                    depositAmount = bean.getData().getDepositAmount();
                    payButton.setVisibility(View.VISIBLE);
                    // A deposit status of 0 makes the button a clickable "pay now" button; any
                    // other value shows it as paid and not clickable.
                    if(bean.getData().getDepositStatus()==0){
                        payButton.setClickable(true);
                        payButton.setText("立即支付");
                        payButton.setTextColor(getResources().getColor(R.color.color1));
                        payButton.setBackgroundResource(R.drawable.corner_rectangle_kuang6);
                    }else{
                        payButton.setClickable(false);
                        payButton.setText("已支付");
                        payButton.setTextColor(getResources().getColor(R.color.green1));
                        payButton.setBackgroundResource(R.drawable.corner_rectangle3);
                    }

                    depositText.setText(bean.getData().getDepositAmount()+"");
                    paidDepositText.setText(bean.getData().getPaidDepositAmount()+"");

                    // An empty code or "ContractType-101" uses the pay frequency layout,
                    // "ContractType-102" the two-term schedule and "ContractType-103" the
                    // four-part schedule; any other code leaves only the deposit fields filled.
                    if(StringUtils.isEmpty(bean.getData().getContractTypeCode())){
                        //无合同类型时按付款期数展示
                        fillByPayFrequency(bean.getData());
                    }else{
                        switch (bean.getData().getContractTypeCode()){
                            case "ContractType-101":
                                fillByPayFrequency(bean.getData());
                                break;
                            case "ContractType-102":
                                fillTwoTermSchedule(bean.getData());
                                break;
                            case "ContractType-103":
                                fillThreeTermSchedule(bean.getData());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void handleResult(String response) {
                loadingDialog.cancel();
                super.handleResult(response);
            }
        });
    }

    private void loadPeriods(){
        String jsonString = JSON.toJSONString(new OrderPBean(baseApp.userId, orderNo, 20));
        loadingDialog.show();
        OkHttpUtils.postString().url("https://www.decor-platform.example/api/m/order/orderTime?sid="+baseApp.sessionId)
                .content(jsonString).build().execute(new JsonResultCallback(){
            @Override
            public void onSuccess(String response){

                OrderConstructionPeriodBean bean = JSONObject.parseObject(response, OrderConstructionPeriodBean.class);
                if (null!=bean.getData()) {
                    // Entries are added to whatever the list already holds, and the adapter is
                    // told to redraw.
                    periods.addAll(bean.getData());
                    periodAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void handleResult(String response) {
                loadingDialog.cancel();
                super.handleResult(response);
            }
        });
    }

    /**
     * Fills the rows for pay frequency 2, 3 or 4; other values leave them untouched. Amounts use
     * "#0.00", which gives at least one integer digit and two decimals, for example 7000 becomes
     * "7000.00" and 0.5 becomes "0.50". Any due amount of zero or less is shown as "0".
     */
    private void fillByPayFrequency(OrderContractBean.DataEntity data){
        DecimalFormat format = new DecimalFormat("#0.00");
        double depositPaid = data.getPaidDepositAmount();//已付的定金
        double totalAmount = data.getTotalAmount(); //总的合同金额
        double paidDownPayment = data.getPaidDownPaymentAmount();//第二期
        double paidSlurry = data.getPaidSlurryPaymentAmount();//第二期已付
        double paidFinal = data.getPaidFinalPaymentAmount();//尾款
        double due;
        switch (data.getPayFrequency()){
            // One payment: the balance is the total minus the paid deposit, so a total of 10000
            // and a deposit of 1000 give "9000.00", and a deposit at or above the total shows "0".
            // The plan, installment and down payment layouts are all hidden.
            case 2://一期付款
                planLayout.setVisibility(View.GONE);
                stageLabel.setText("合同款");
                due = totalAmount - depositPaid;//合同金额--已付金额
                if (due>0) balanceText.setText(""+format.format(due));
                else balanceText.setText("0");
                downPaymentText.setText(""+format.format(paidDownPayment));
                installmentLayout.setVisibility(View.GONE);
                planLayout.setVisibility(View.GONE);

                downPaymentLayout.setVisibility(View.GONE);
                break;

            // Two payments split 80/20 with the deposit taken off the first part: a total of 10000
            // and a deposit of 1000 give 8000 - 1000 = "7000.00" for the first part and "2000.00"
            // for the second.
            case 3://二期付款
                planLayout.setVisibility(View.VISIBLE);
                stageLabel.setText("首款");
                due = totalAmount*0.8-depositPaid;//剩余应支付的金额
                if (due>0) balanceText.setText(""+format.format(due));
                else balanceText.setText("0");
                downPaymentText.setText(""+format.format(paidDownPayment));
                double nextPaySec = totalAmount*0.2;//第二期要付的金额
                if (nextPaySec>0) thirdTermText.setText(""+format.format(nextPaySec));
                else thirdTermText.setText("0");
                paidFinalText.setText(format.format(paidFinal));

                installmentLayout.setVisibility(View.GONE);
                downPaymentLayout.setVisibility(View.GONE);
                break;
            // Three payments split 80/18/2 with the deposit taken off the first part: a total of
            // 10000 and a deposit of 1000 give "7000.00", "1800.00" and "200.00". Only this case
            // shows the installment layout.
            case 4://三期付款
                installmentLayout.setVisibility(View.VISIBLE);
                planLayout.setVisibility(View.VISIBLE);
                stageLabel.setText("首款");
                due = totalAmount*0.8-depositPaid;//剩余应支付的金额
                if (due>0) balanceText.setText(""+format.format(due));
                else balanceText.setText("0");
                downPaymentText.setText(""+format.format(paidDownPayment));
                double nextPaySec2 = totalAmount*0.18;//第二期要付的金额
                if (nextPaySec2>0) secondTermText.setText(""+format.format(nextPaySec2));
                else secondTermText.setText("0");
                secondPaidText.setText(""+format.format(paidSlurry));
                double nextPayThrd = totalAmount*0.02;//第三期要付的金额
                if (nextPayThrd>0) thirdTermText.setText(""+format.format(nextPayThrd));
                else thirdTermText.setText("0");
                paidFinalText.setText(format.format(paidFinal));
                downPaymentLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The balance is the whole total minus the paid deposit, so 10000 and 1000 give "9000.00"; the
     * plan, installment and down payment layouts all end hidden.
     */
    private void fillTwoTermSchedule(OrderContractBean.DataEntity data){
        planLayout.setVisibility(View.VISIBLE);
        stageLabel.setText("首款");
        double depositPaid = data.getPaidDepositAmount();//已付的定金
        double totalAmount = data.getTotalAmount(); //总的合同金额
        double paidDownPayment = data.getPaidDownPaymentAmount();//第二期
        double due;
        due = totalAmount-depositPaid;
        DecimalFormat format = new DecimalFormat("#0.00");

        if (due>0) balanceText.setText(""+format.format(due));
        else balanceText.setText("0");
        downPaymentText.setText(""+format.format(paidDownPayment));

        installmentLayout.setVisibility(View.GONE);
        planLayout.setVisibility(View.GONE);
        downPaymentLayout.setVisibility(View.GONE);
    }
    /**
     * Four parts split 50/25/20/5 with the paid deposit taken off the first part: a total of 10000
     * and a deposit of 1000 give "4000.00", "2500.00", "2000.00" and "500.00". The second row is
     * relabelled for the slurry payment, and each part is shown next to its paid amount.
     */
    private void fillThreeTermSchedule(OrderContractBean.DataEntity data){
        double depositPaid = data.getPaidDepositAmount();//已付的定金
        double totalAmount = data.getTotalAmount(); //总的合同金额
        double paidDownPayment = data.getPaidDownPaymentAmount();//第二期
        double paidFinal = data.getPaidFinalPaymentAmount();//尾款
        double paidSlurry = data.getPaidSlurryPaymentAmount();//泥水款
        double paidPaint = data.getPaidPaintPaymentAmount();//油漆款
        DecimalFormat format = new DecimalFormat("#0.00");
        double due = totalAmount*0.5-depositPaid;

        installmentLayout.setVisibility(View.VISIBLE);
        if (due>0) balanceText.setText(""+format.format(due));
        else balanceText.setText("0");
        downPaymentText.setText(""+format.format(paidDownPayment));
        payTypeLabel.setText("泥水款");
        double nextPaySec = totalAmount*0.25;//第二期要付的金额(泥水款金额)
        if (nextPaySec>0) secondTermText.setText(""+format.format(nextPaySec));
        else secondTermText.setText("0");
        secondPaidText.setText(""+format.format(paidSlurry));
        double nextPayThrd = totalAmount*0.2;//第3期要付的金额（油漆款）
        if (nextPayThrd>0) paintText.setText(""+format.format(nextPayThrd));
        else paintText.setText("0");
        paidPaintText.setText(format.format(paidPaint));

        double nextPayFourth = totalAmount*0.05;
        if (nextPaySec>0) thirdTermText.setText(""+format.format(nextPayFourth));
        else thirdTermText.setText("0");
        paidFinalText.setText(format.format(paidFinal));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view with serverTime from the base activity each time the screen pauses.
        AppHelper.recordPageView(1010, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

}
