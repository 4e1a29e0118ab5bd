/*
 * Hosts the four bottom tabs of the main screen and logs in again at start-up when
 * AppHelper.isLoggedIn reports true. initData fills the fragment list and reads the push extras.
 * initViews wires the tab switcher, title bar and drag layout, calls login and starts the upgrade
 * check. login posts the saved account and password hash, stores session values in BaseApp and
 * then calls fetchUserProfile, which stores the profile and may open an order screen named by the
 * push extras. Empty replies, network failures, unmatched codes and org.json parse errors in
 * either request end in logout, except code 20025 in login. onTabChanged keeps tabCode in step
 * with the selected tab for the page-view record sent in onPause.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.LoginBean;
import com.peltania.peltania.bean.LoginNewPBean;
import com.peltania.peltania.bean.UserQueryBean;
import com.peltania.peltania.bean.UserQueryPBean;
import com.peltania.peltania.fragment.HomeFragment_;
import com.peltania.peltania.fragment.MyFragment_;
import com.peltania.peltania.fragment.Pic2Fragment_;
import com.peltania.peltania.fragment.PlatinumCustomFragment_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUpgrader;
import com.peltania.peltania.utils.FragmentTabSwitcher;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.LogUtils;
import com.peltania.peltania.utils.NetworkUtil;
import com.peltania.peltania.view.DragRelativeLayout;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity
    extends BaseActivity
    implements FragmentTabSwitcher.TabChangeListener, TitleBarView.TitleBarListener
{

    BaseApp app;
    TitleBarView titleBar;
    RadioGroup tabGroup;
    DragRelativeLayout dragLayout;
    /**
     * Launch extras read once in initData; fetchUserProfile uses them to pick an order screen.
     */
    private int pushType;
    private String sign;
    private String orderNo;
    /**
     * Boxed Integer that stays null until onTabChanged first runs; onPause sends whatever value
     * was set last.
     */
    private Integer tabCode;
    private AppUpgrader permissionRequest;
    private ArrayList<Fragment> fragments;
    /**
     * These are final fields initialised with literals, so they are compile-time constants, and
     * that is what lets onTabChanged use them as case labels. Their values line up with the order
     * in which initData adds the fragments.
     */
    private final int homeTabIndex = 0;
    private final int pictureTabIndex = 1;
    private final int customTabIndex = 2;
    private final int myTabIndex = 3;

    public MainActivity() {
        fragments = new ArrayList<Fragment>();
    }

    /**
     * 自动登录失败：清除登录密码与会话，取消极光别名，跳转到登录页
     */
    private void logout() {
        Toast.makeText(BaseApp.getInstance(), "默认登录失败!", Toast.LENGTH_SHORT).show();
        // Only the password hash is blanked and the stored account is kept. Nothing here calls
        // finish, so this activity stays below the login screen in the back stack.
        app.preferences.edit().putString("loginPwdMd5", "").apply();
        app.sessionId = null;
        JPushInterface.setAlias(app, "",
            new TagAliasCallback() {

                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    // Only a result of 0 is logged; any other result is dropped without a message.
                    if (i == 0) {
                        LogUtils.log("取消极光别名成功!!");
                    }
                }

            });
        startActivity(new Intent(MainActivity.this, LoginActivity_.class));
    }

    @Override
    public void onTabChanged(final RadioGroup radioGroup, int checkId, int index) {
        // Each index sets tabCode, the title and a button-hit record. For example, index 1 sets
        // tabCode to 1049, sets its title with no icons and records hit (2009, 1049). Only the
        // home tab passes a non-zero resource to setTitleWithIcons, and an index outside 0 to 3
        // changes nothing.
        switch (index) {
            case homeTabIndex:
                tabCode = 1047;
                titleBar.setTitleWithIcons("首页", R.mipmap.back, 0);
                AppHelper.recordButtonHit(2000, 1047);
                break;

            case pictureTabIndex:
                tabCode = 1049;
                titleBar.setTitleWithIcons("装修效果图", 0, 0);
                AppHelper.recordButtonHit(2009, 1049);
                break;

            case customTabIndex:
                tabCode = 1048;
                titleBar.setTitleWithIcons("白金定制", 0, 0);
                AppHelper.recordButtonHit(2035, 1048);
                break;

            case myTabIndex:
                tabCode = 1017;
                titleBar.setTitleWithIcons("我的", 0, 0);
                AppHelper.recordButtonHit(2036, 1017);
        }
    }

    /**
     * 登录账号
     */
    public void login(String account, String pwMD5) {
        // The request body is the fastjson serialisation of LoginNewPBean, built from the account,
        // the password hash, the stored registerId (null when none was saved) and the literals 1
        // and 20. onSuccess is left empty; the reply is handled in onResponse and handleResult.
        final LoginNewPBean pBean = new LoginNewPBean(account, pwMD5, app.preferences.getString("registerId", null), 1, 20);
        String jsonParam = JSON.toJSONString(pBean);
        OkHttpUtils.postString().url("http://www.decoration.example/api/cUser/cLogin").
            content(jsonParam).
            build().
            execute(new JsonResultCallback() {

                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void handleResult(String result) {
                    // A null or empty body is handled like a rejected login. The code field is
                    // read with org.json, and on 10000 the whole body is parsed a second time with
                    // fastjson into LoginBean.
                    if ((result != null)&&(!"".equals(result))) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 10000) {
                                final LoginBean loginBean = com.alibaba.fastjson.JSONObject.parseObject(result, LoginBean.class);
                                // fetchUserProfile reads userId and sessionId from
                                // BaseApp.getInstance() to build its request, so both are stored
                                // before it is called at the end of this branch.
                                app.sessionId = loginBean.getData().getSid();
                                app.userId = loginBean.getData().getUserId();
                                // token is given the login account value from the reply, not a
                                // separate field.
                                app.token = loginBean.getData().getLoginAccount();
                                //注册极光别名
                                JPushInterface.setAlias(app, loginBean.getData().getUserId(),
                                    new TagAliasCallback() {

                                        @Override
                                        public void gotResult(int code, String alias, Set<String> tags) {
                                            if (code == 0)
                                                LogUtils.log(((loginBean.getData().getUserId()+"注册极光别名成功----")+alias)
                                            );
                                        }

                                    });
                                fetchUserProfile();
                            } else if (code == 20025) {
                                String message = jsonObject.getString("codeText");
                                Intent intent = new Intent(MainActivity.this, AgainLoginActivity_.class);
                                intent.putExtra("message", message);
                                startActivity(intent);
                            } else {
                                logout();
                            }
                        } catch (JSONException e) {
                            logout();
                            e.printStackTrace();
                        }
                    } else {
                        MainActivity.this.logout();
                    }
                }

                @Override
                public void onResponse(Object response) {
                    // The response object is cast to String, so the callback has to deliver the
                    // raw body text; handleResult does the rest.
                    handleResult((String) response);
                }

                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    // A network or HTTP failure is handled the same way as a rejected login.
                    MainActivity.this.logout();
                }

            });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The switcher receives the fragment list already filled by initData, the container id,
        // tabGroup and this activity as its TabChangeListener. The instance is not stored in a
        // field.
        new FragmentTabSwitcher(getSupportFragmentManager(), fragments, R.id.fragment_container, tabGroup, this, 0);
        titleBar.setTitleBarListener(this);
        // Logs in with the account and password hash from preferences; an empty string is sent for
        // any key that is missing.
        if (AppHelper.isLoggedIn()) {
            login(app.preferences.getString("loginAccount", ""), app.preferences.getString("loginPwdMd5", ""));
        }
        // Kept in a field because onRequestPermissionsResult later calls downloadApk or
        // showMobileNetworkDialog on this same instance.
        permissionRequest = new AppUpgrader(this, 1);
        permissionRequest.checkUpdate();
        AppHelper.loadDistrictTree();
        // Finishing a drag on dragLayout records hit (2001, 1047) and opens Reservation1Activity_.
        dragLayout.setDragImageListener(new DragRelativeLayout.DragImageListener() {
            @Override
            public void onDragFinished() {
                AppHelper.recordButtonHit(2001, 1047);
                startActivity(new Intent(MainActivity.this, Reservation1Activity_.class));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The order of these calls fixes each fragment's index: 0 home, 1 Pic2, 2 platinum custom,
        // 3 my. This matches the tab index constants used in onTabChanged. MainActivity_ runs
        // initData before the layout is set, so the list is full before onViewChanged binds the
        // views.
        fragments.add(new HomeFragment_());
        fragments.add(new Pic2Fragment_());
        fragments.add(new PlatinumCustomFragment_());
        fragments.add(new MyFragment_());
        // pushType defaults to 0 when the jPush extra is absent, so fetchUserProfile opens an
        // order screen only for intents carrying jPush 1. sign and orderNo stay null when their
        // extras are missing.
        pushType = getIntent().getIntExtra("jPush", 0);
        sign = getIntent().getStringExtra("sign");
        orderNo = getIntent().getStringExtra("orderNo");
    }

    public void fetchUserProfile() {
        // The request is built from BaseApp.getInstance() rather than the app field. userId and
        // the literal 20 go in the body, and sessionId goes in the sid query parameter. String
        // concatenation turns a null sessionId into the text null.
        final UserQueryPBean pBean = new UserQueryPBean(BaseApp.getInstance().userId, 20);
        String jsonParam = JSON.toJSONString(pBean);
        OkHttpUtils.postString().url("http://www.decoration.example/api/cUser/findUserProfile?sid="+BaseApp.getInstance().sessionId)
            .content(jsonParam)
            .build()
            .execute(new JsonResultCallback() {

                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void handleResult(String result) {
                    if ((result != null)&&(!"".equals(result))) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 10000) {
                                final UserQueryBean bean = com.alibaba.fastjson.JSONObject.parseObject(result, UserQueryBean.class);
                                BaseApp.getInstance().userQuery = bean;
                                //从推送通知进入时，跳转到相对应的订单页面
                                if (pushType == 1) {
                                    switch (sign) {
                                        case "0":
                                            Intent intent = new Intent(app, OrderDesignPicActivity_.class);
                                            intent.putExtra("orderNo", orderNo);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            break;

                                        case "1":
                                            intent = new Intent(app, ProjectAcceptanceActivity_.class);
                                            intent.putExtra("orderNo", orderNo);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            } else {
                                // Any code other than 10000 logs the user out here, unlike login,
                                // which handles 20025 separately.
                                logout();
                            }
                        } catch (JSONException e) {
                            logout();
                            e.printStackTrace();
                        }
                    } else {
                        MainActivity.this.logout();
                    }
                }

                @Override
                public void onResponse(Object response) {
                    handleResult((String) response);
                }

                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    MainActivity.this.logout();
                }

            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the parent runs, and getIntent is not replaced, so pushType, sign and orderNo keep
        // the values read from the creating intent.
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the page view for the tab selected last. tabCode is null if onTabChanged has never
        // run, and serverTime comes from the base class.
        AppHelper.recordPageView(tabCode, serverTime);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only request code 3 is handled here. If the first grant result is PERMISSION_GRANTED,
        // downloadApk is called on Wi-Fi and showMobileNetworkDialog is called otherwise. An empty
        // result array or a denial shows a toast. Other request codes go to the parent.
        if (requestCode == 3) {
            if ((grantResults.length > 0)&&(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (NetworkUtil.isWifiConnected(MainActivity.this)) {
                    permissionRequest.downloadApk();
                } else {
                    permissionRequest.showMobileNetworkDialog();
                }
            } else {
                Toast.makeText(MainActivity.this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        // Opens NewSelectAppTypeActivity_ first, then runs the back action, which leaves this
        // screen.
        startActivity(new Intent(app, NewSelectAppTypeActivity_.class));
        onBackPressed();
    }
}
