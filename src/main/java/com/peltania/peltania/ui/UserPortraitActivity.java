/*
 * Shows a user-profile form with five answer fields and a name field; submitting checks the login
 * state, requires at least one answer and a non-empty name, then shows a success toast and closes
 * the page. The view fields and app are assigned by UserPortraitActivity_ before its setup calls
 * run. Pausing the page records page-view code 1004.
 */
package com.peltania.peltania.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.StringUtils;
import com.peltania.peltania.view.TitleBarView;

/**
 * 用户画像
 */
public class UserPortraitActivity extends BaseActivity implements TitleBarView.TitleBarListener {
    TitleBarView titleBar;
    EditText firstEdit;
    EditText secondEdit;
    EditText thirdEdit;
    EditText fourthEdit;
    EditText fifthEdit;
    EditText nameEdit;
    BaseApp app;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("用户画像", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        //检查登录状态
        if (!AppHelper.isLoggedIn() && app.sessionId == null) {
            AppHelper.showLoginDialog(this);
        }

    }

    @Override
    public void loadData() {
        super.loadData();

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                //检查登录状态
                if (!AppHelper.isLoggedIn() && app.sessionId == null) {
                    AppHelper.showLoginDialog(this);
                    return;
                }

                String s1 = firstEdit.getText().toString();
                String s2 = secondEdit.getText().toString();
                String s3 = thirdEdit.getText().toString();
                String s4 = fourthEdit.getText().toString();
                String s5 = fifthEdit.getText().toString();
                String name = nameEdit.getText().toString();
                // Answers are optional one by one but not all together: with only s3 filled this
                // passes, while five blank fields stop here before the name is checked.
                if (StringUtils.isEmpty(s1) && StringUtils.isEmpty(s2) && StringUtils.isEmpty(s3) && StringUtils.isEmpty(s4) && StringUtils.isEmpty(s5)) {
                    Toast.makeText(this, "您未填写任何信息，无法进行提交操作", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // finish() runs right after the toast is queued, and the toast stays on screen
                // over the previous page.
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // serverTime is inherited from the base class and sent with this page's code when the user
        // leaves it.
        AppHelper.recordPageView(1004, serverTime);
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }
}
