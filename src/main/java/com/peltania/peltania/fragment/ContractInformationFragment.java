/*
 * Shows a contract page in a WebView for one order. initData picks the page address from the
 * contract type in the arguments and appends session, user and order values. initViews configures
 * the WebView, ties a loading dialog to its progress and loads that address. Pages can call appTel
 * through the JavaScript bridge to dial a number, asking for the call permission first. The app
 * field must be set before initData runs, which the subclass does during onCreate.
 */
package com.peltania.peltania.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;

public class ContractInformationFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    
    WebView webView;
    
    protected Dialog loadingDialog;
    private Context context;
    private String orderNo;
    private String contractTypeCode;
    /**
     * Stays empty when the contract type matches none of the three codes, and initViews then loads
     * nothing.
     */
    private String contractUrl = "";
    BaseApp app;
    
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        orderNo = bundle.getString("orderNo");
        // The argument key is spelled as shown; a caller using another spelling gets null here and
        // an empty contractUrl.
        contractTypeCode = bundle.getString("constractTypeCode");
        context = getActivity();
        loadingDialog = AppHelper.createProgressDialog(context);
        if ("ContractType-101".equals(contractTypeCode)) {
            contractUrl = "http://www.homedecor.example/static/wap/common/inclusiveContract.html?sid=" + app.sessionId + "&userId="
                                  + app.userId + "&orderNo=" + orderNo + "&moduleId=";
        }
        if ("ContractType-103".equals(contractTypeCode)) {
            contractUrl = "http://www.homedecor.example/static/wap/common/constructContract.html?sid=" + app.sessionId + "&userId="
                                  + app.userId + "&orderNo=" + orderNo + "&moduleId=";
        }
        if ("ContractType-102".equals(contractTypeCode)) {
            contractUrl = "http://www.homedecor.example/static/wap/common/designContract.html?sid=" + app.sessionId + "&userId="
                                  + app.userId + "&orderNo=" + orderNo + "&moduleId=";
        }
    }
    
    @Override
    public void initViews() {
        super.initViews();
        // Mixed-content mode exists only from API 21; it lets an https page load http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each visit fetch the contract again rather than reuse the WebView
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            
            // Only http(s) links are loaded inside the WebView; other schemes are swallowed
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Because other schemes are dropped, a tel: link does nothing here; dialing goes
                // through PhoneBridge.appTel instead.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //正在加载
                if (newProgress == 100) {
                    // Any progress below 100 keeps the dialog up, so it stays visible until the
                    // page reports completion.
                    loadingDialog.cancel();
                } else {
                    loadingDialog.show();
                }
            }
        });
        if (contractUrl != null && !"".equals(contractUrl)) {
            webView.loadUrl(contractUrl);
        }
        // Registered under the name android, so page scripts call android.appTel(number).
        webView.addJavascriptInterface(new PhoneBridge(), "android");
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 4 record hits 2050 to 2054 with the same second value; other positions
        // record nothing.
        switch (position) {
            case 0:
                AppHelper.recordButtonHit(Integer.valueOf(2050), Integer.valueOf(1045));
                break;
            case 1:
                AppHelper.recordButtonHit(Integer.valueOf(2051), Integer.valueOf(1045));
                break;
            case 2:
                AppHelper.recordButtonHit(Integer.valueOf(2052), Integer.valueOf(1045));
                break;
            case 3:
                AppHelper.recordButtonHit(Integer.valueOf(2053), Integer.valueOf(1045));
                break;
            case 4:
                AppHelper.recordButtonHit(Integer.valueOf(2054), Integer.valueOf(1045));
                break;
        }
    }
    
    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Clearing the chrome client stops later progress callbacks from showing the dialog
            // after the view is gone.
            webView.setWebChromeClient(null);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike BaseFragment, codes other than 1 and 2 are not passed to super and are ignored.
        switch (requestCode) {
            case 1:
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "授取权限成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "授取权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    
    // Exposed to the page's JavaScript as "android"
    class PhoneBridge {
        @JavascriptInterface
        public void appTel(String telNum) {
            if (ActivityCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[] {android.Manifest.permission.CALL_PHONE}, 1);
            } else {
                AppUtils.dialPhone(context, telNum);
            }
            
        }
    }
}
