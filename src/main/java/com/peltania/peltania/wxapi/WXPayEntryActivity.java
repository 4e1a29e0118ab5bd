/*
 * Receives the WeChat payment result and confirms it with the shop server. onCreate and
 * onNewIntent pass the incoming intent to the WeChat API, which calls back into onResp. A success
 * code runs checkPayResult, which posts a query built from the user id and access token held in
 * BaseApp; a reply code of 10000 opens the pay-success screen. Failure, cancellation, a network
 * error, any other reply code and unparsable JSON each show a toast and finish. The progress
 * dialog is created in onCreate, shown before the request, and cancelled in onFailure and
 * handleResult.
 */
package com.peltania.peltania.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.QueryPayResultPBean;
import com.peltania.peltania.ui.PaySuccessActivity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信app支付结果回调函数
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so a reused activity instance still
     * dispatches a new payment result.
     */
    private IWXAPI wxApi;

    protected Dialog progressDialog;

    /**
     * 检查微信app支付结果
     */
    public void checkPayResult() {

        String phone = BaseApp.getInstance().payingUserId;
        String token = BaseApp.getInstance().accessToken;
        QueryPayResultPBean pBean = new QueryPayResultPBean(phone, token, 20);
        String jsonString = JSON.toJSONString(pBean);
        final JsonResultCallback callback = new JsonResultCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // Network errors arrive here. The dialog is cancelled before finish so it does not
                // outlive the activity window.
                progressDialog.cancel();
                Toast.makeText(WXPayEntryActivity.this, "支付异常，请及时联系客服", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onResponse(Object o) {
                handleResult((String) o);
            }

            @Override
            public void handleResult(String result) {
                progressDialog.cancel();
                // A null or empty body only dismisses the dialog, and the activity stays open.
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        // getInt throws JSONException when code is missing or not numeric, and the
                        // catch below turns that into the same error toast.
                        int code = resultObject.getInt("code");
                        if (code == 10000) {
                            // Only a code of exactly 10000 counts as a confirmed payment.
                            startActivity(new Intent(WXPayEntryActivity.this, PaySuccessActivity_.class));
                            finish();
                        } else {
                            String codeText = resultObject.getString("codeText");
                            Toast.makeText(WXPayEntryActivity.this, "支付异常，请及时联系客服", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(WXPayEntryActivity.this, "支付异常，请及时联系客服", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
        };
        // The dialog is shown before the request so it stays visible for the whole round trip.
        // Both callbacks above use it, and onCreate has already set it.
        progressDialog.show();
        OkHttpUtils
                .postString()
                .url("https://www.shop.example/api/weChat/findTradeResult")
                .content(jsonString)
                .build()
                .execute(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        progressDialog = AppHelper.createProgressDialog(this);
        // This must exist before onNewIntent runs, because that method calls it directly.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the intent that WeChat started this activity with and calls onReq or
        // onResp on this handler.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks OkHttpUtils to cancel requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent instead of the one that
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付的回调类型
        if (resp.getType() == 5) {
            // Any other error code matches no case, so no toast is shown and the activity is not
            // finished.
            switch (resp.errCode) {
                case 0:
                    // A client-side 0 still goes through the server query before the success
                    // screen opens.
                    checkPayResult();
                    break;
                case -1:
                    // The toast uses the application context, so it stays valid after finish
                    // destroys this activity.
                    Toast.makeText(BaseApp.getInstance(), "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -2:
                    Toast.makeText(BaseApp.getInstance(), "取消支付", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }

    }


}
