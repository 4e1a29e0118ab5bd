/*
 * Settings screen that shows the app version, the cached file size, an update marker and a logout
 * button, and handles taps on the setting rows. Logout asks for confirmation and then posts the
 * user id to the logout endpoint. Only on success does it clear the push alias, the stored
 * password hash and BaseApp's session fields before going back; on failure the local session stays
 * as it was. The cache row deletes the external cache and files directories and resets the label
 * without measuring again. The share row builds a OnekeyShare dialog with content set specially
 * for Weibo.
 */
package com.peltania.peltania.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.UserQueryPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.CacheUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.LogUtils;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的设置
 */
public class MySetActivity extends BaseActivity implements
        TitleBarView.TitleBarListener {
    BaseApp app;
    TitleBarView titleBar;
    TextView versionText;
    CheckBox checkBox;
    TextView cacheSizeText;
    ImageView newVersionDot;
    TextView logoutButton;

    /**
     * Sum of the two external directory sizes. It stays 0 when storage is not mounted or measuring
     * throws.
     */
    private long cacheSize;

    @Override
    public void initViews() {
        // The base setup runs before the title bar and labels are configured.
        super.initViews();
        titleBar.setTitleWithIconsAlt("设置", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        String versionName = AppUtils.getVersionName(app);
        versionText.setText("V" + versionName);
        // The logout button appears only when AppHelper reports a login and a session id exists.
        if (AppHelper.isLoggedIn() && app.sessionId != null) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
        // Sizes are measured only when external storage is mounted; otherwise the label shows the
        // formatted 0.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                cacheSize = CacheUtils.calculateDirSize(app.getExternalCacheDir())
                        + CacheUtils.calculateDirSize(app.getExternalFilesDir(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cacheSizeText.setText(CacheUtils.formatFileSize(cacheSize));
        // The same hasUpdate flag decides, in onClick, whether the update row opens the update
        // screen.
        if (app.hasUpdate) {
            newVersionDot.setVisibility(View.VISIBLE);
        } else {
            newVersionDot.setVisibility(View.GONE);
        }
    }

    public void showLogoutDialog() {
        // The negative button has no listener, so pressing it only dismisses the dialog; logout
        // runs only from the positive button.
        new AlertDialog.Builder(this).setMessage("确定要退出吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void logout() {
        // The JSON body is built from the user id; the session id goes in the query string.
        String content = JSON.toJSONString(new UserQueryPBean(BaseApp
                .getInstance().userId, 20));
        String url = "http://www.app.example/api/m/logout?sid=" + BaseApp.getInstance().sessionId;
        OkHttpUtils
                .postString()
                .url(url)
                .content(content)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String reason) {
                        super.handleResult(reason);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // 取消极光别名
                        JPushInterface.setAlias(app, "",
                                new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int responseCode,
                                                          String alias, Set<String> tags) {
                                        if (responseCode == 0) {
                                            LogUtils.log("取消极光别名成功!!");
                                        }
                                    }
                                });
                        // Clears the stored password hash and then nulls the in-memory session
                        // fields, so the next login check sees no session.
                        app.preferences.edit().putString("loginPwdMd5", "").apply();
                        app.userQuery = null;
                        app.sessionId = null;
                        app.userId = null;
                        logoutButton.setVisibility(View.GONE);
                        // Leaves the screen only after local state has been cleared.
                        MySetActivity.this.onBackPressed();
                    }

                    @Override
                    public void onFailure(Call call, Response response,
                                          Exception e) {
                        // On failure nothing local is cleared, so the user stays logged in on this
                        // device.
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(Object o) {
                        // The raw response is cast to String and sent through handleResult.
                        handleResult((String) o);
                    }
                });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_set_recommend:
                //点击出现浮窗,分享
                AppHelper.recordButtonHit(2062, 1040);
                showShareDialog();
                break;
            case R.id.message_set_relative:
                AppUtils.openMessageSettings(this);
                break;
            case R.id.eliminate_cache_layout:
                //清除缓存
                CacheUtils.clearExternalCache(app);
                CacheUtils.clearExternalFiles(app);
                // The label is set as text without re-measuring, and cacheSize keeps its old
                // value.
                cacheSizeText.setText("0.0B");
                Toast.makeText(this, "清理完成", Toast.LENGTH_SHORT).show();
                break;
            case R.id.examine_update_layout:
                //检查更新
                if (app.hasUpdate) {
                    startActivity(new Intent(this, VersionUpdateActivity_.class));
                } else {
                    Toast.makeText(this, "恭喜你，当前已是最新版本了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.serve_clause_layout:
                //服务条款
                Intent intent = new Intent(this, WebViewActivity_.class);
                intent.putExtra("url", "http://www.app.example/static/wap/common/serviceClause.html");
                intent.putExtra("title", "服务条款");
                startActivity(intent);
                break;
            case R.id.about_we_layout:
                //关于我们
                startActivity(new Intent(this, AboutUsActivity_.class));
                break;
            case R.id.exit_login_btn:
                //退出登录
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppHelper.recordPageView(1040, serverTime);
    }

    @Override
    public void onTitleBarListener(View v) {
        // Calls the base class's back handling directly.
        super.onBackPressed();
    }

    private void showShareDialog() {
        OnekeyShare share = new OnekeyShare();
        share.disableSSOWhenAuthorize();
        // 标题
        share.setTitle("优家装饰");
        // 标题链接
        share.setTitleUrl("http://www.app.example/mobile");
        // 分享文本
        share.setText("优家装饰品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
        share.setImageUrl("http://cdn.app.example/app_logo.png");
        share.setUrl("http://www.app.example/mobile");
        // 自定义不同平台的分享内容
        share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    paramsToShare.setText("优家装饰品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                    paramsToShare.setTitle("优家装饰");
                    paramsToShare.setUrl("http://www.app.example/mobile");
                    // Weibo gets the remote image only when the Weibo app is installed; otherwise
                    // the image URL is overwritten.
                    if (AppHelper.isWeiboInstalled(app)) {
                        paramsToShare.setImageUrl("http://cdn.app.example/app_logo.png");
                    } else {
                        paramsToShare.setImageUrl("");
                    }
                }
            }
        });
        share.show(this);
    }
}
