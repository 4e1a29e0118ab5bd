/*
 * Shows the profile screen. It displays the user's avatar and nickname, sends taps on menu entries
 * to other screens, and records page views and button hits through AppHelper. onResume builds the
 * image options and then calls refreshUserInfo, which reads login state and profile data from the
 * shared application object. A user counts as logged in when AppHelper.isLoggedIn() is true or
 * app.sessionId is non-null; refreshUserInfo checks the negation of that same test. syncTime
 * fetches a server time into the volatile currentTime, which onHiddenChanged records when the
 * fragment is hidden.
 */
package com.peltania.peltania.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.ui.FeedBackActivity_;
import com.peltania.peltania.ui.LendingBankActivity_;
import com.peltania.peltania.ui.LoginActivity_;
import com.peltania.peltania.ui.MyActionActivity_;
import com.peltania.peltania.ui.MyCollectActivity_;
import com.peltania.peltania.ui.MyDataActivity_;
import com.peltania.peltania.ui.MyDiscountActivity_;
import com.peltania.peltania.ui.MyMessageActivity_;
import com.peltania.peltania.ui.MyOrderDetailActivity_;
import com.peltania.peltania.ui.MySetActivity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 我的界面
 */
public class MyFragment extends BaseFragment {
    BaseApp app;

    TextView nicknameText;
    ImageView headImage;
    ImageView backgroundImage;
    /**
     * Built in onResume and passed to ImageLoader by refreshUserInfo; it is null until the first
     * onResume.
     */
    private DisplayImageOptions displayOptions;
    private volatile String currentTime;

    public void refreshUserInfo() {
        AppUtils.setViewSizeByRatio(getActivity(), backgroundImage, 0.5226666666666666, 0, 1);
        // Logged out means both checks fail, which is the exact negation of the test used in
        // onClick.
        if (!AppHelper.isLoggedIn() && app.sessionId == null) {
            nicknameText.setText("请登录");
            nicknameText.setTextColor(app.getResources().getColor(R.color.color3));
            headImage.setImageDrawable(app.getResources().getDrawable(R.mipmap.icon_default));
        } else {
            // The nickname is cleared first. If userQuery or its data is null, it stays empty and
            // the avatar is left unchanged.
            nicknameText.setText("");
            nicknameText.setTextColor(app.getResources().getColor(R.color.color3));
            if (app.userQuery != null && app.userQuery.getData() != null) {
                // Members (isMember == 1) show getMyImgUrl and everyone else shows
                // getProfilePhotoUrl. A null URL in either case falls back to the default icon.
                if (app.userQuery.getData().getIsMember() == 1) {
                    //头像
                    if (app.userQuery.getData().getMyImgUrl() != null) {
                        ImageLoader.getInstance().displayImage(app.userQuery.getData().getMyImgUrl(), headImage, displayOptions);
                    } else {
                        headImage.setImageDrawable(app.getResources().getDrawable(R.mipmap.icon_default));
                    }
                } else {
                    //头像
                    if (app.userQuery.getData().getProfilePhotoUrl() != null) {
                        ImageLoader.getInstance().displayImage(app.userQuery.getData().getProfilePhotoUrl(), headImage, displayOptions);
                    } else {
                        headImage.setImageDrawable(app.getResources().getDrawable(R.mipmap.icon_default));
                    }
                }
                //用户名
                if (app.userQuery.getData().getNickname() != null && !"".equals(app.userQuery.getData().getNickname())) {
                    nicknameText.setText(app.userQuery.getData().getNickname());
                } else {
                    nicknameText.setText(app.token);
                }
            }
        }
    }

    public void syncTime() {
        // Cleared so that a hide arriving before this fetch completes records nothing.
        currentTime = null;
        new Thread() {
            @Override
            public void run() {
                try {
                    // Changes the default time zone for the whole process, so the formatter
                    // renders GMT+8.
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    URL url = new URL("http://m.baidu.com");
                    URLConnection uc = url.openConnection();//生成连接对象
                    try {
                        uc.connect(); //发出连接
                        // Reads the Date header, or 0 when it is absent, which formats as
                        // 1970-01-01 08:00:00.
                        long ld = uc.getDate(); //取得网站日期时间
                        Date date = new Date(ld); //转换为标准时间对象
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        currentTime = sdf.format(date);//输出北京时间
                    } finally {
                        // Runs even when connect or formatting throws, so the connection is
                        // released on every path.
                        if (uc instanceof HttpURLConnection) {
                            ((HttpURLConnection) uc).disconnect();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void onClick(View view) {
        // Gated entries show the login dialog instead of opening their screen when the user is
        // logged out. my_message and my_discount record no button hit.
        switch (view.getId()) {
            case R.id.my_message: //我的消息
                startActivity(new Intent(getActivity(), MyMessageActivity_.class));
                break;
            case R.id.my_login_tv:
            // Both ids share one branch: logged-in users open their data screen and others open
            // login, and each path records a different hit.
            case R.id.my_head_img: //我的头像
                if (AppHelper.isLoggedIn() || app.sessionId != null) {
                    AppHelper.recordButtonHit(2039, 1017);
                    startActivity(new Intent(getActivity(), MyDataActivity_.class));
                    //我的资料
                } else {
                    AppHelper.recordButtonHit(2037, 1017);
                    startActivity(new Intent(getActivity(), LoginActivity_.class));
                }
                break;
            case R.id.my_set: //设置
                AppHelper.recordButtonHit(2061, 1017);
                startActivity(new Intent(getActivity(), MySetActivity_.class));
                break;
            case R.id.my_order: //我的订单
                // The hit is recorded before the login check, so taps by logged-out users are
                // counted too.
                AppHelper.recordButtonHit(2040, 1017);
                if (AppHelper.isLoggedIn() || app.sessionId != null) {
                    startActivity(new Intent(getActivity(), MyOrderDetailActivity_.class));
                } else {
                    AppHelper.showLoginDialog(getActivity());
                }
                break;
            case R.id.my_discount:   //我的优惠券
                if (AppHelper.isLoggedIn() || app.sessionId != null) {
                    startActivity(new Intent(getActivity(), MyDiscountActivity_.class));
                } else {
                    AppHelper.showLoginDialog(getActivity());
                }
                break;

            case R.id.my_loan:        //我要贷款
                AppHelper.recordButtonHit(2032, 1017);
                startActivity(new Intent(getActivity(), LendingBankActivity_.class));
                break;

            case R.id.my_activity: //我的活动
                AppHelper.recordButtonHit(2055, 1017);
                startActivity(new Intent(getActivity(), MyActionActivity_.class));
                break;

            case R.id.my_collect: //我的收藏
                AppHelper.recordButtonHit(2064, 1017);
                if (AppHelper.isLoggedIn() || app.sessionId != null) {
                    startActivity(new Intent(getActivity(), MyCollectActivity_.class));
                } else {
                    AppHelper.showLoginDialog(getActivity());
                }
                break;

            case R.id.my_phone:   //客服电话
                AppHelper.recordButtonHit(2059, 1017);
                // Without CALL_PHONE granted, this tap only requests it with request code 1 and
                // does not dial. A later tap places the call once the permission is granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 请求打电话权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    AppUtils.callPhone(getActivity(), "40000-12-345");
                }
                break;
            case R.id.my_advice:     //意见反馈
                AppHelper.recordButtonHit(2060, 1017);
                if (AppHelper.isLoggedIn() || app.sessionId != null) {
                    startActivity(new Intent(getActivity(), FeedBackActivity_.class));
                } else {
                    AppHelper.showLoginDialog(getActivity());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing starts a fresh time fetch. Hiding records page 1017 only if that fetch has
        // already set currentTime.
        if (!hidden) {
            syncTime();
        } else if (currentTime != null) {
            AppHelper.recordPageView(1017, currentTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume before refreshUserInfo uses it. The default icon covers the
        // loading, empty-URI and failure cases, and RoundedBitmapDisplayer rounds corners with
        // radius 100.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.icon_default)
                .showImageForEmptyUri(R.mipmap.icon_default)
                .showImageOnFail(R.mipmap.icon_default)
                .displayer(new RoundedBitmapDisplayer(100))//设置成园
                .build(); // 创建配置过的DisplayImageOption对象
        // Runs on every resume, so login or profile changes made on other screens appear when the
        // user returns.
        refreshUserInfo();
    }

}
