/*
 * Shows two lending banks. A tap on either records a button hit and opens a web view with a fixed
 * title and address. The title bar acts as back, and every pause records a page view.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.view.TitleBarView;

public class LendingBankActivity extends BaseActivity implements TitleBarView.TitleBarListener{

    TitleBarView titleBar;

    /**
     * Shared click handler for both bank views; a subclass attaches it to the views. Ids other
     * than the two banks fall through the switch and do nothing. Each case records a hit with its
     * own button code and the code 1042 that onPause also uses.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bank_jsbc:
                AppHelper.recordButtonHit(2034, 1042);
                Intent intent = new Intent(this,WebViewActivity_.class);
                intent.putExtra("title","江苏银行");
                intent.putExtra("url", "http://www.homebuild.example/static/wap/loans/bojs.html");
                startActivity(intent);
                break;
            case R.id.bank_ccb:
                AppHelper.recordButtonHit(2033, 1042);
                Intent intent2 = new Intent(this,WebViewActivity_.class);
                intent2.putExtra("title","建设银行");
                intent2.putExtra("url", "http://www.homebuild.example/static/wap/loans/cbc.html");
                startActivity(intent2);
                break;
        }
    }

    BaseApp app;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("贷款银行",R.mipmap.back,0);
        titleBar.setTitleBarListener(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Records a page view on every pause with serverTime from BaseActivity.
        AppHelper.recordPageView(1042, serverTime);
    }

    @Override
    public void onTitleBarListener(View titleBar) {
        onBackPressed();
    }
}
