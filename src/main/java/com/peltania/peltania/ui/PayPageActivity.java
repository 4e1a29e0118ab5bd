/*
 * Runs the deposit payment screen: initData reads the order, fee and user from the launching
 * Intent, initViews shows the amount, and onClick starts the WeChat or Alipay flow the user
 * picked. Both flows first post the order to the server to get signed payment data. WeChat's data
 * is handed to the WeChat client through app.wxApi, while Alipay's PayTask runs on a worker thread
 * and reports back through the handler. In the Alipay flow only status "9000" leads on to
 * queryPayResult, which opens the success page when the server answers code 10000. The shared
 * fields are filled by one callback and read by the next, so these steps must run in this order.
 */
package com.peltania.peltania.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.AlipayPayBean;
import com.peltania.peltania.bean.AlipayPayPBean;
import com.peltania.peltania.bean.QueryPayResultPBean;
import com.peltania.peltania.bean.UserPayBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.PayResult;
import com.peltania.peltania.view.TitleBarView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class PayPageActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    BaseApp app;
    TitleBarView titleBar;
    TextView pay_fee2_tv, pay_fee3_tv, pay_fee1_tv, pay_explain_tv, pay_confirm_btn;
    ImageView pay__weixin_yes, pay_alipay_yes;
    private String appId;
    /**
     * WeChat signing values copied from the server's reply in payWithWeChat's onSuccess and read
     * by sendWeChatRequest, which must run after they are set.
     */
    private String prePayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String partnerId;
    private String packageValue;
    /**
     * Alipay order string and trade number from payWithAlipay's reply; runAlipayTask passes
     * orderInfo to PayTask and queryPayResult sends tradeNo to the server.
     */
    private String orderInfo;
    private String tradeNo;
    private String orderNo;
    /**
     * Zero when the Intent has no payFee extra, and onClick refuses to pay a zero fee.
     */
    private double payFee;
    private int feeType;
    private String title;
    private String userId;

    /**
     * 微信支付
     */
    private int weChatType = 302;
    private int alipayType = 203;
    /**
     * Starts as WeChat, so confirming without tapping either option pays by WeChat; onClick's
     * inner switch compares it against the literals 302 and 203.
     */
    private int payType = weChatType;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled, the Alipay result sent by runAlipayTask; any other message
            // is ignored.
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" goes on to the server check in queryPayResult; "8000"
                    // only tells the user the result is still being confirmed, and every other
                    // status shows a failure Toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        queryPayResult();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PayPageActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayPageActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    private void payWithWeChat() {
        // The client must be present and support the API before any server call is made, so no
        // order request is sent when the WeChat client couldn't be opened.
        if (!isWeChatInstalled()) {
            Toast.makeText(this, "未检测到微信客户端，请先安装！", Toast.LENGTH_LONG).show();
            return;
        }
        // Returns silently, with no Toast, when the Intent lacked userId or orderNo.
        if (userId == null || orderNo == null) {
            return;
        }
        // The fixed 20 and the "定金" (deposit) label are sent as given; feeType and payFee come
        // from the Intent and payType from the user's choice.
        String params = JSON.toJSONString(new AlipayPayPBean(app.payingUserId, orderNo, feeType, payType, 20, payFee, "定金"));
        // Made uncancelable so the user cannot leave while the order is being created; handleResult
        // and onFailure each close it, so every outcome dismisses it.
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        OkHttpUtils
                .postString()
                .url("https://www.server.example/api/weChat/appPay")
                .content(params)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String body) {
                        // Closes the dialog first, then passes the body on to JsonResultCallback's
                        // own handling.
                        loadingDialog.cancel();
                        super.handleResult(body);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // A null parse result stops here with a Toast; otherwise each signing
                        // value is copied into the activity fields that sendWeChatRequest reads.
                        UserPayBean userPayBean = JSONObject.parseObject(data, UserPayBean.class);
                        if (userPayBean == null) {
                            Toast.makeText(PayPageActivity.this, "返回参数为空", Toast.LENGTH_LONG).show();
                            return;
                        }
                        appId = userPayBean.getData().getAppId();
                        partnerId = userPayBean.getData().getPartnerId();
                        prePayId = userPayBean.getData().getPrePayId();
                        packageValue = userPayBean.getData().getExtFiled();
                        nonceStr = userPayBean.getData().getNoncestr();
                        timeStamp = userPayBean.getData().getTimestamp();
                        sign = userPayBean.getData().getSign();
                        app.accessToken = userPayBean.getData().getTradeNo();
                        sendWeChatRequest();
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The response arrives as an Object and is cast to String, so handleResult
                        // gets the raw body.
                        handleResult((String) response);
                    }
                });
    }

    /**
     * 发起微信支付请求
     */
    private void sendWeChatRequest() {
        // Built only from the fields set in payWithWeChat's onSuccess; those fields start as null
        // until that callback fills them.
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prePayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // Hands the request to the WeChat client; nothing in this class waits for or reads a reply
        // to it.
        app.wxApi.sendReq(request);
    }

    /**
     * 判断用户手机是否安装了微信客户端
     */
    private boolean isWeChatInstalled() {
        // A separate API object is made just for this check, apart from app.wxApi, which sends the
        // request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // True only if the client is installed and also reports that it supports the API.
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay() {
        // The dialog is uncancelable, as in payWithWeChat; handleResult and onFailure both close it.
        String params = JSON.toJSONString(new AlipayPayPBean(userId, orderNo, feeType, payType, 20, payFee, "定金"));
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // The session id goes in the query string as sid, and the body carries userId directly
        // rather than app.payingUserId.
        OkHttpUtils
                .postString()
                .url("https://www.server.example/api/aliPay/appPay?sid=" + app.sessionId)
                .content(params)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String body) {
                        loadingDialog.cancel();
                        super.handleResult(body);
                    }

                    @Override
                    public void onSuccess(String data) {
                        AlipayPayBean alipayPayBean = JSONObject.parseObject(data, AlipayPayBean.class);
                        // Without a bean or its data the callback ends with no message; the dialog
                        // was already closed by handleResult.
                        if (alipayPayBean != null && alipayPayBean.getData() != null) {
                            orderInfo = alipayPayBean.getData().getOrderInfo();
                            // tradeNo must be set here, since queryPayResult later sends it to the
                            // server after PayTask succeeds.
                            tradeNo = alipayPayBean.getData().getTradeNo();
                            runAlipayTask();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    /**
     * 启动支付宝支付线程
     */
    private void runAlipayTask() {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
        // the result map back to handler as what 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayPageActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Title comes from the Intent, with a back icon whose tap reaches onTitleBarListener.
        titleBar.setTitleWithIconsAlt(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // payWithWeChat builds its request from app.payingUserId, so this copy is what sends userId.
        app.payingUserId = userId;
        // The caller gets RESULT_OK with an empty Intent however this page closes, since it is set
        // before any payment happens.
        setResult(Activity.RESULT_OK, new Intent());
        // payFee is a double, so a fee of 200 shows as "200.0元".
        pay_fee2_tv.setText(payFee + "元");
        pay_explain_tv.setText("  尊敬的用户，您需要支付" + payFee + "元的定金。支付成功后您将优先享受设计师上门服务。");
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Missing string extras stay null, which makes the confirm button do nothing, and missing
        // numbers default to 0.
        orderNo = intent.getStringExtra("orderNo");
        payFee = intent.getDoubleExtra("payFee", 0);
        feeType = intent.getIntExtra("feeType", 0);
        title = intent.getStringExtra("title");
        userId = intent.getStringExtra("userId");
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * Within this class it is reached only from handler after status "9000"; it needs tradeNo from
     * payWithAlipay and userId from the Intent.
     */
    public void queryPayResult() {
        String params = JSON.toJSONString(new QueryPayResultPBean(userId, tradeNo, 20));
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://www.server.example/api/aliPay/findTradeResult?sid=" + app.sessionId)
                .content(params)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String body) {
                        loadingDialog.cancel();
                        // A null or empty body closes the dialog and returns with no message.
                        if (body == null || "".equals(body)) return;
                        try {
                            org.json.JSONObject json = new org.json.JSONObject(body);
                            // handleResult is overridden without calling super and parses the body
                            // itself: code 10000 opens the success page, and any other code or a
                            // malformed body shows the contact-support Toast.
                            if (json.getInt("code") == 10000) {
                                startActivity(new Intent(PayPageActivity.this, PaySuccessActivity_.class));
                            } else {
                                String codeText = json.getString("codeText");
                                Toast.makeText(PayPageActivity.this, "支付异常，请及时联系客服", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PayPageActivity.this, "支付异常，请及时联系客服", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // A network failure gets the same contact-support Toast as an unexpected
                        // code.
                        loadingDialog.cancel();
                        Toast.makeText(PayPageActivity.this, "支付异常，请及时联系客服", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }

                    @Override
                    public void onSuccess(String data) {
                    }
                });
    }

    public void showCancelDialog() {
        new AlertDialog.Builder(this).setMessage("您确定要取消支付吗？")
                .setPositiveButton("取消支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the base class's onBackPressed, because this class's own override
                        // would only reopen this dialog; "继续支付" (continue paying) has no listener
                        // and just dismisses.
                        PayPageActivity.super.onBackPressed();
                    }
                }).setNegativeButton("继续支付", null).show();
    }

    @Override
    public void onBackPressed() {
        // Every back press, including the title bar's back icon, asks for confirmation before
        // leaving.
        showCancelDialog();
    }

    public void onClick(View v) {
        // PayPageActivity_ routes the two option rows and the confirm button here; the rows swap
        // the check marks and payType.
        switch (v.getId()) {
            case R.id.pay_weixin_layout:
                payType = weChatType;
                pay__weixin_yes.setVisibility(View.VISIBLE);
                pay_alipay_yes.setVisibility(View.GONE);
                break;
            case R.id.pay_alipay_layout:
                payType = alipayType;
                pay__weixin_yes.setVisibility(View.GONE);
                pay_alipay_yes.setVisibility(View.VISIBLE);
                break;
            case R.id.pay_confirm_btn:
                if (userId == null || orderNo == null) {
                    return;
                }
                if (payFee == 0) {
                    Toast.makeText(this, "支付金额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Case labels must be constants and the type fields aren't final, so the values
                // appear as literals and must stay equal to weChatType and alipayType.
                switch (payType) {
                    case 203: // alipayType
                        payWithAlipay();
                        break;
                    case 302: // weChatType
                        payWithWeChat();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs a page view with code 1019 and serverTime each time the page pauses.
        AppHelper.recordPageView(1019, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
