/*
 * Robolectric tests for the "my" pages (activities, coupons, feedback, questionnaire) and for web
 * and static pages, driven by clicks from the main screen or the hub. Most flows log in first; the
 * logged-out cases check the login alert. Web pages are checked by the URL their WebView last
 * loaded, and phone links are followed in two ways: dialled() asks the WebViewClient to handle a
 * tel: link, and appTel()/invokeAppTel() call the JavaScript bridge registered under "android".
 * Both end in call(), which takes the next started intent and requires it to be ACTION_DIAL; the
 * permission test first drains earlier started intents so the queue holds only what the dial step
 * starts.
 */
package com.peltania.peltania;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.peltania.peltania.ui.AboutUsActivity_;
import com.peltania.peltania.ui.MyActionActivity;
import com.peltania.peltania.ui.MyDiscount2Activity_;
import com.peltania.peltania.ui.MyDiscountActivity;
import com.peltania.peltania.ui.PlatinumCustomActivity_;
import com.peltania.peltania.ui.PublicAssemblyActivity_;
import com.peltania.peltania.ui.UserPortraitActivity_;
import com.peltania.peltania.ui.WeHeartActivity_;
import com.peltania.peltania.ui.WebView2Activity_;
import com.peltania.peltania.ui.WebViewActivity_;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 my activities, J21 coupons, J22 feedback, J23 web and static pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private Backend backend;
    /**
     * The application's shadow supplies started intents, broadcasts, popups and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = AppDriver.backend();
    }

    @Test
    public void j20_myActivitiesByStateOpenTheirPage() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13800138000");
        main.findViewById(R.id.my_activity).performClick();
        Activity actions = AppDriver.next();
        ListView list = actions.findViewById(R.id.action_list);
        // The default tab lists one activity, and a pull during its own load leaves it at one.
        assertEquals(1, list.getAdapter().getCount());
        AppDriver.pullDuringLoad(actions.findViewById(R.id.action_refresh_container), ((MyActionActivity) actions)::loadData);
        assertEquals(1, list.getAdapter().getCount());
        // The join mark shows on this tab's item and is hidden on the not-started tab.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_join).getVisibility());
        list.getChildAt(0).findViewById(R.id.item_img).performClick();
        Activity page = AppDriver.next();
        assertEquals(WebViewActivity_.class, page.getClass());
        assertTrue(AppDriver.texts(page).contains("春季家装节"));
        // The activity page loads in WebViewActivity with the page title shown above it.
        assertEquals("http://www.homedecor.example/static/wap/activity/spring.html?comeFrom=20", loaded(page, R.id.web_view));
        page.onBackPressed();
        AppDriver.settle(0);

        actions.findViewById(R.id.action_no_start).performClick();
        AppDriver.settle(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_join).getVisibility());

        actions.findViewById(R.id.action_finish).performClick();
        AppDriver.settle(0);
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).findViewById(R.id.item_img).performClick();
        // A finished activity is refused with a toast and opens no page.
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.next());
    }

    @Test
    public void j21_couponsByStateShowTheirText() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13800138000");
        main.findViewById(R.id.my_discount).performClick();
        Activity coupons = AppDriver.next();
        AppDriver.pullDuringLoad(coupons.findViewById(R.id.discount_refresh_container), ((MyDiscountActivity) coupons)::loadData);
        // couponText requires one coupon on the tab and returns the HTML its page loaded, so each
        // tab is told apart by its usage text.
        assertEquals("抵扣设计费 500 元", couponText(coupons, "使用说明"));

        coupons.findViewById(R.id.discount_overdue).performClick();
        AppDriver.settle(0);
        assertEquals("开工立减 300 元", couponText(coupons, "使用说明"));

        coupons.findViewById(R.id.titlebar_right).performClick();
        Activity rules = AppDriver.next();
        // The title bar's right button opens the coupon rules page.
        assertEquals(MyDiscount2Activity_.class, rules.getClass());
        assertTrue(AppDriver.texts(rules).contains("使用规则"));
    }

    @Test
    public void j22_feedbackIsStored() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13800138000");
        main.findViewById(R.id.my_advice).performClick();
        Activity feedback = AppDriver.next();
        ((TextView) feedback.findViewById(R.id.leave_message_et)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.feed_back_submit_text).performClick();
        AppDriver.settle(0);
        assertEquals("感谢您的建议，我们会尽快改善！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The stored feedback carries the logged-in user's id along with the text.
        JSONObject stored = backend.state().getJSONArray("feedback").getJSONObject(0);
        assertEquals("10001", stored.getString("userId"));
        assertEquals("希望增加夜间模式", stored.getString("content"));
    }

    @Test
    public void j23_webPagesLoadShareAndDial() throws Exception {
        // Granted up front so each dial step opens the dialer at once instead of asking for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Marks the guide as seen, so the hub opens directly.
        AppDriver.seenGuide();
        Activity hub = AppDriver.toHub();
        hub.findViewById(R.id.main2_public_finish_img).performClick();
        Activity company = AppDriver.next();
        assertEquals(PublicAssemblyActivity_.class, company.getClass());
        String url = backend.state().getString("publicAssemblyUrl");
        // The company page loads whatever URL the backend state holds under publicAssemblyUrl.
        assertEquals(url, loaded(company, R.id.public_assembly_web_view));
        company.findViewById(R.id.public_assembly_share).performClick();
        // The share component logs its parameters under its own tag; the first entry must carry
        // the shared page's URL.
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("url=" + url));
        assertEquals("tel:4000012345", dialled(company, R.id.public_assembly_web_view, "tel:4000012345"));
        company.findViewById(R.id.public_assembly_close).performClick();
        AppDriver.settle(0);

        hub.findViewById(R.id.main2_home_finish_img).performClick();
        Activity main = AppDriver.next();
        AppDriver.logIn(main, "13800138000");
        main.findViewById(R.id.my_loan).performClick();
        Activity banks = AppDriver.next();
        banks.findViewById(R.id.bank_ccb).performClick();
        Activity loan = AppDriver.next();
        assertTrue(AppDriver.texts(loan).contains("建设银行"));
        // The bank button opens the loan page for that bank, titled with the bank's name.
        assertEquals("http://www.homebuild.example/static/wap/loans/cbc.html?comeFrom=20", loaded(loan, R.id.web_view));
        assertEquals("tel:95533", appTel(loan, R.id.web_view, "95533"));
        loan.onBackPressed();
        banks.onBackPressed();
        AppDriver.settle(0);

        main.findViewById(R.id.my_order).performClick();
        // From the order, the documents screen's first change sheet opens in WebView2Activity.
        AppDriver.next().findViewById(R.id.construction_documents_linear).performClick();
        ListView sheets = AppDriver.next().findViewById(R.id.change_list_view);
        sheets.performItemClick(sheets.getChildAt(0), 0, 0);
        Activity sheet = AppDriver.next();
        assertEquals(WebView2Activity_.class, sheet.getClass());
        // Only the start is compared, because this page URL ends with more parameters.
        assertTrue(loaded(sheet, R.id.web_view).startsWith("http://www.homedecor.example/static/wap/engineering/construction_change.html?userId=10001&orderNo=DD20240301001&changeId=1"));
        // The same sheet dials both through a tel: link and through the script bridge.
        assertEquals("tel:13700000002", dialled(sheet, R.id.web_view, "tel:13700000002"));
        assertEquals("tel:13700000003", appTel(sheet, R.id.web_view, "13700000003"));
    }

    @Test
    public void j23_staticPages() {
        Activity main = AppDriver.toMain();
        ViewPager banner = ((ConvenientBanner) main.findViewById(R.id.home_convenient_banner)).getViewPager();
        // The banner's pager holds neighbouring pages too; only the child whose left edge equals
        // the scroll offset is the page shown, and only it is tapped.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        Activity platinum = AppDriver.next();
        assertEquals(PlatinumCustomActivity_.class, platinum.getClass());
        assertTrue(AppDriver.texts(platinum).contains(platinum.getString(R.string.title_big_platinumCustom1)));
        ((UltraViewPager) platinum.findViewById(R.id.ultra_viewpager)).setCurrentItem(2);
        AppDriver.settle(0);
        assertTrue(AppDriver.texts(platinum).contains(platinum.getString(R.string.title_big_platinumCustom3)));
        assertEquals("3/4", ((TextView) platinum.findViewById(R.id.tv_img_position)).getText().toString());
        platinum.onBackPressed();
        AppDriver.settle(0);

        AdapterView<?> grid = main.findViewById(R.id.home_head_gridview);
        // Grid position 0 opens the about page, which closes from its title bar's left button.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity about = AppDriver.next();
        assertEquals(WeHeartActivity_.class, about.getClass());
        assertTrue(AppDriver.texts(about).contains("关于我们"));
        about.findViewById(R.id.titlebar_left).performClick();
        AppDriver.settle(0);

        // Tab 3 holds the settings entry that leads to the about-app page.
        AppDriver.tab(main, 3);
        main.findViewById(R.id.my_set).performClick();
        AppDriver.next().findViewById(R.id.about_we_layout).performClick();
        Activity aboutApp = AppDriver.next();
        assertEquals(AboutUsActivity_.class, aboutApp.getClass());
        assertTrue(AppDriver.texts(aboutApp).contains("关于示例应用"));

        // The hint page is registered but opened by no screen: it starts from an intent as its extras say.
        Activity hint = AppDriver.open(new android.content.Intent(main, com.peltania.peltania.ui.HintActivity_.class)
                .putExtra("title", "温馨提示").putExtra("hintStr", "请先完成验收"));
        assertTrue(AppDriver.texts(hint).contains("温馨提示"));
        assertTrue(AppDriver.texts(hint).contains("请先完成验收"));
    }

    @Test
    public void questionnaireAsksToLogInThenChecksAnswersAndName() {
        Activity main = AppDriver.toMain();
        AdapterView<?> grid = main.findViewById(R.id.home_head_gridview);
        // Grid position 3 opens the questionnaire, which shows the login alert when nobody is
        // logged in.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Activity form = AppDriver.next();
        assertEquals(UserPortraitActivity_.class, form.getClass());
        assertEquals("尊敬的客户您好，您还未登录哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        form.onBackPressed();
        AppDriver.settle(0);

        AppDriver.logIn(main, "13800138000");
        AppDriver.tab(main, 0);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        form = AppDriver.next();
        // An empty form is refused first; after one answer the name is still required, and the
        // form finishes only once the name is filled.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("您未填写任何信息，无法进行提交操作", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et3)).setText("北欧");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((TextView) form.findViewById(R.id.et6)).setText("王丽");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void feedbackEmptyIsRefusedAndTheServersRefusalIsShown() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13800138000");
        main.findViewById(R.id.my_advice).performClick();
        Activity feedback = AppDriver.next();
        feedback.findViewById(R.id.feed_back_submit_text).performClick();
        AppDriver.settle(0);
        // Empty text is refused with one message.
        assertEquals("请填写您要反馈的建议！", ShadowToast.getTextOfLatestToast());

        ((TextView) feedback.findViewById(R.id.leave_message_et)).setText("   ");
        feedback.findViewById(R.id.feed_back_submit_text).performClick();
        AppDriver.settle(0);
        // Blank text gets a different message than empty text; the screen stays open and nothing
        // is stored.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(backend.state().getJSONArray("feedback").isEmpty());
    }

    @Test
    public void couponsAndFeedbackAskToLogInAndAUserWithoutCouponsSeesNone() {
        Activity main = AppDriver.toMain();
        AppDriver.tab(main, 3);
        // Logged out, both coupons and feedback show the login alert; the first is dismissed.
        main.findViewById(R.id.my_discount).performClick();
        assertEquals("尊敬的客户您好，您还未登录哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        main.findViewById(R.id.my_advice).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("尊敬的客户您好，您还未登录哦！", shadowOf(dialog).getMessage().toString());
        // The alert's positive button starts a screen, which is taken off the queue so later steps
        // read only their own screens.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.next();

        // This customer has no coupons, so the coupons screen shows its empty view.
        AppDriver.logIn(main, "13900139000");
        main.findViewById(R.id.my_discount).performClick();
        Activity coupons = AppDriver.next();
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.no_data_layout).getVisibility());
        assertTrue(AppDriver.texts(coupons).contains("暂无优惠券"));
    }

    @Test
    public void dialFromAPageWaitsForThePermission() throws Exception {
        AppDriver.seenGuide();
        AppDriver.toHub().findViewById(R.id.main2_public_finish_img).performClick();
        Activity company = AppDriver.next();
        // Takes every intent started so far, so the following checks see only what the dial
        // request starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens asked for before this one
        }
        // Without the phone permission, the bridge call asks for CALL_PHONE with request code 1
        // instead of dialling.
        invokeAppTel(company, R.id.public_assembly_web_view, "4000012345");
        ShadowActivity.PermissionsRequest request = shadowOf(company).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // A denial shows a toast; the only started intent is the shadow's permission request, and
        // the dialer is not opened.
        company.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授取权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // A grant shows a toast and dials the number from the earlier bridge call.
        company.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("授取权限成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tel:4000012345", call());
    }

    /** Taps the coupon on the current tab; returns the text its page shows under the title. */
    private String couponText(Activity coupons, String title) {
        ListView list = coupons.findViewById(R.id.discount_list);
        // Each coupon tab is expected to list exactly one coupon.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity page = AppDriver.next();
        assertTrue(AppDriver.texts(page).contains(title));
        // The coupon page fills its WebView with HTML through loadDataWithBaseURL, so that data is
        // what is returned.
        String html = shadowOf((WebView) page.findViewById(R.id.discount2_web_view)).getLastLoadDataWithBaseURL().data;
        page.onBackPressed();
        AppDriver.settle(0);
        return html;
    }

    private static String loaded(Activity page, int webView) {
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    /** The page follows a link, as a tap on it would; returns the number the dialer was opened with, for the user to call. */
    private String dialled(Activity page, int webView, String link) {
        WebView view = page.findViewById(webView);
        // The client must claim the tel: link by returning true, and the dialer intent is then
        // read by call().
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        return call();
    }

    /** The page's script calls window.android.appTel(number); returns the number the dialer was opened with, for the user to call. */
    private String appTel(Activity page, int webView, String number) throws Exception {
        invokeAppTel(page, webView, number);
        return call();
    }

    private static void invokeAppTel(Activity page, int webView, String number) throws Exception {
        Object bridge = shadowOf((WebView) page.findViewById(webView)).getJavascriptInterface("android");
        // getMethod finds the bridge's public appTel(String) method by reflection, since its class
        // is not known to the test.
        Method appTel = bridge.getClass().getMethod("appTel", String.class);
        // setAccessible lets the reflective call succeed even when the bridge's class is not
        // public.
        appTel.setAccessible(true);
        appTel.invoke(bridge, number);
    }

    private String call() {
        // The next started intent must be the dialer; its data is the "tel:" URI with the number.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }
}
