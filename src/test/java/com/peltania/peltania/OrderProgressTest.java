/*
 * Robolectric tests that drive the order-progress screens by clicks, starting from a logged-in
 * customer's order, and check both what the screens show and what the in-memory Backend records.
 * setUp takes the Backend from AppDriver.backend() before each test, and order() reads the first
 * order out of its state. Tests change that order under synchronized(backend) before reopening a
 * screen, so the reload sees the change. The helpers reach screens as a user would: expand taps an
 * ExpandableListView group row by its flat position, openStage taps an acceptance stage and
 * expands its first group, and openContractMoney starts the payment screen from an Intent.
 */
package com.peltania.peltania;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.ui.HistoricalTrustActivity;
import com.peltania.peltania.ui.LookImg2Activity_;
import com.peltania.peltania.ui.OrderLookContractActivity_;
import com.peltania.peltania.ui.PayPageActivity_;
import com.peltania.peltania.ui.WebView2Activity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28 contract and schedules; J30 project acceptance and rectifications; J31 construction documents and entrust history. */
@RunWith(RobolectricTestRunner.class)
public class OrderProgressTest {
    /**
     * Expected contract web page: the first %s is the page name and the second is the session id,
     * so format(CONTRACT, "designContract", sid) gives the design contract URL for the current
     * login; moduleId stays empty.
     */
    private static final String CONTRACT = "http://www.homedecor.example/static/wap/common/%s.html?sid=%s&userId=10001&orderNo=DD20240301001&moduleId=";

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
    }

    @Test
    public void contractPagesSiteScheduleAndPaymentSchedule() {
        Activity order = openOrder();
        // Read only after openOrder has logged in, because the loaded contract URL carries the
        // session id of that login.
        String sid = BaseApp.getInstance().sessionId;
        order.findViewById(R.id.myorder_detail_contract_linear).performClick();
        Activity contract = AppDriver.next();
        // With no tab chosen, the contract screen loads the inclusive contract page.
        assertEquals(String.format(CONTRACT, "inclusiveContract", sid), loadedUrl(contract));

        contract.findViewById(R.id.select_material_rb1).performClick();
        AppDriver.settle(0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = popup.getContentView().findViewById(R.id.popu_menu_list);
        // Row 1's label is checked before it is tapped, so if the popup's rows are reordered the
        // test fails on the label instead of silently loading another page.
        assertEquals("设计合同", ((TextView) types.getChildAt(1).findViewById(R.id.item_popu_menu_name)).getText().toString());
        types.performItemClick(types.getChildAt(1), 1, 1);
        AppDriver.settle(0);
        assertEquals(String.format(CONTRACT, "designContract", sid), loadedUrl(contract));

        // The second tab loads the site schedule; it gets a longer settle than a plain click
        // before its month tabs and rows are read.
        contract.findViewById(R.id.select_material_rb2).performClick();
        AppDriver.settle(1000);
        TabLayout months = (TabLayout) AppDriver.views(contract, R.id.fit_up_tab).get(0);
        assertEquals(3, months.getTabCount());
        assertEquals("3月", months.getTabAt(0).getText().toString());
        // The texts are joined with newlines, so a multi-line expectation also checks the order in
        // which the values appear on screen.
        assertTrue(AppDriver.texts(contract).contains("11\n12\n"));
        assertTrue(AppDriver.texts(contract).contains("水电\n12\n14\n泥木\n20\n20"));
        View planned = AppDriver.views(contract, R.id.right_item_textview3).get(0);
        // A planned-period bar must be laid out with width; the colour is read through a
        // ColorDrawable cast, so its background has to stay a plain colour drawable.
        assertTrue(planned.getWidth() > 0);
        assertEquals(0xff698cff, ((ColorDrawable) planned.getBackground()).getColor());

        // The backend's monitor is held while its shared state is edited, so the change does not
        // interleave with code that also locks the backend.
        synchronized (backend) {
            order().put("paidSlurryPaymentAmount", 28440);
        }
        Activity payments = openContractMoney(order);
        String money = AppDriver.texts(payments);
        // The paid amount is shown with two decimals: the stored 28440 appears as "28440.00".
        assertEquals("28440.00", ((TextView) payments.findViewById(R.id.contract_paid_engineering)).getText().toString());
        assertTrue(money, money.contains("定金金额\n200.0\n已付定金\n200.0\n已支付"));
        assertTrue(money, money.contains("首款\n126200.00\n已付\n47400.00"));
        assertTrue(money, money.contains("工期\n水电\n2024-03-11至2024-03-22\n泥木\n2024-03-23至2024-04-11"));
        // With the deposit already paid, the pay button is present but not clickable.
        assertFalse(payments.findViewById(R.id.contract_deposit_pay_btn).isClickable());
        payments.onBackPressed();
        AppDriver.settle(0);

        synchronized (backend) {
            // Zeroing the deposit status and the paid amount makes the deposit unpaid, which the
            // reopened screen turns into a clickable pay button.
            order().put("depositStatus", 0);
            order().put("paidDepositAmount", 0);
        }
        payments = openContractMoney(order);
        TextView pay = payments.findViewById(R.id.contract_deposit_pay_btn);
        assertEquals("立即支付", pay.getText().toString());
        assertTrue(pay.isClickable());
        pay.performClick();
        Activity payPage = AppDriver.next();
        assertEquals(PayPageActivity_.class, payPage.getClass());
        // The pay page receives the deposit as payFee (200.0, the same amount listed on the money
        // screen), feeType 1 and the order number.
        assertEquals(200.0, payPage.getIntent().getDoubleExtra("payFee", 0), 0);
        assertEquals(1, payPage.getIntent().getIntExtra("feeType", 0));
        assertEquals("DD20240301001", payPage.getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void aRejectedPointStaysRejectedAndARectificationIsAccepted() {
        Activity order = openOrder();
        order.findViewById(R.id.myorder_project_check_linear).performClick();
        Activity acceptance = AppDriver.next();

        // Stage row 1 of the first tab; its point list starts with the stage title.
        Activity points = openStage(acceptance, 1);
        assertEquals("泥木验收", AppDriver.texts(points).split("\n")[0]);
        points.findViewById(R.id.titlebar_right).performClick();
        // Saving before any answer has changed is refused with a toast and sends nothing.
        assertEquals("未做任何修改", ShadowToast.getTextOfLatestToast());
        // Index 1 picks the second point's reject option, the point that is then checked in the
        // stored state.
        AppDriver.views(points, R.id.item_project_owner_rb2).get(1).performClick();
        points.findViewById(R.id.titlebar_right).performClick();
        AppDriver.settle(0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(points.isFinishing());
        // Stage 1, its first group, its second point; a rejection is stored as ownerStatus 2.
        JSONObject tiles = order().getJSONArray("inspections").getJSONObject(1).getJSONArray("children").getJSONObject(0)
                .getJSONArray("children").getJSONObject(1);
        assertEquals(2, tiles.getIntValue("ownerStatus"));

        points = openStage(acceptance, 1);
        // On reopening, the stored rejection comes back checked and the option can no longer be
        // tapped.
        RadioButton rejected = (RadioButton) AppDriver.views(points, R.id.item_project_owner_rb2).get(1);
        assertTrue(rejected.isChecked());
        assertFalse(rejected.isClickable());
        points.onBackPressed();
        AppDriver.settle(0);

        // The rectification tab: its list is expanded one level, then the inner group row is
        // tapped to show the points.
        acceptance.findViewById(R.id.select_material_rb2).performClick();
        AppDriver.settle(1000);
        expand(AppDriver.views(acceptance, R.id.project_check_list).get(0));
        expand(AppDriver.views(acceptance, R.id.expand_group_item).get(0));
        TextView submit = (TextView) AppDriver.views(acceptance, R.id.submit_btn).get(0);
        submit.performClick();
        // Submitting with nothing selected is refused with a toast, as on the point list.
        assertEquals("未做任何修改", ShadowToast.getTextOfLatestToast());
        AppDriver.views(acceptance, R.id.item_project_owner_rb1).get(0).performClick();
        submit.performClick();
        AppDriver.settle(0);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first rectification's first group's first point; accepting it stores
        // ownerRectifyStatus 1.
        JSONObject leak = order().getJSONArray("rectifications").getJSONObject(0).getJSONArray("children").getJSONObject(0)
                .getJSONArray("children").getJSONObject(0);
        assertEquals(1, leak.getIntValue("ownerRectifyStatus"));

        // In the second group the reason text is listed, while both the submit button and the
        // accept option are disabled.
        expand(AppDriver.views(acceptance, R.id.project_check_list).get(0), 1);
        expand(AppDriver.views(acceptance, R.id.expand_group_item).get(0));
        assertTrue(AppDriver.texts(acceptance).contains("地砖高低差超标"));
        assertFalse(AppDriver.views(acceptance, R.id.submit_btn).get(0).isEnabled());
        assertFalse(AppDriver.views(acceptance, R.id.item_project_owner_rb1).get(0).isEnabled());
    }

    @Test
    public void documentsOpenTheirPagesAndTheEntrustHistoryShowsItsProof() {
        Activity order = openOrder();
        order.findViewById(R.id.construction_documents_linear).performClick();
        Activity documents = AppDriver.next();
        // Three document kinds, each on its own tab; the first tab lists the change sheets.
        TabLayout kinds = documents.findViewById(R.id.fit_up_tab);
        assertEquals(3, kinds.getTabCount());
        assertEquals("施工变更单", kinds.getTabAt(0).getText().toString());
        assertEquals("延期单", kinds.getTabAt(2).getText().toString());
        ListView bills = (ListView) AppDriver.views(documents, R.id.change_list_view).get(0);
        assertTrue(AppDriver.texts(documents).contains("SG20240320001"));
        // A sheet opens in WebView2Activity, whose title and URL extras carry the user, order and
        // change id.
        bills.performItemClick(bills.getChildAt(0), 0, 0);
        Activity page = AppDriver.next();
        assertEquals(WebView2Activity_.class, page.getClass());
        assertEquals("施工变更单", page.getIntent().getStringExtra("title"));
        assertEquals("http://www.homedecor.example/static/wap/engineering/construction_change.html?userId=10001&orderNo=DD20240301001&changeId=1&portId=10001",
                page.getIntent().getStringExtra("url"));
        // Two screens are backed out of before a single settle.
        page.onBackPressed();
        documents.onBackPressed();
        AppDriver.settle(0);

        order.findViewById(R.id.myorder_project_check_linear).performClick();
        Activity acceptance = AppDriver.next();
        acceptance.findViewById(R.id.select_material_rb2).performClick();
        AppDriver.settle(1000);
        // Each rectification row has a delegate entry that opens its entrust history.
        AppDriver.views(acceptance, R.id.item_delegate).get(0).performClick();
        Activity history = AppDriver.next();
        assertTrue(AppDriver.texts(history).contains("出差无法到场"));
        ListView records = history.findViewById(R.id.log_list_view);
        // Taken after the screen's first load, so the pull below is compared against it.
        int shown = records.getAdapter().getCount();
        // a pull while the screen's own load is still out: each record still shows once
        AppDriver.pullDuringLoad(history.findViewById(R.id.list_refresh_container), ((HistoricalTrustActivity) history)::loadHistory);
        assertEquals(shown, records.getAdapter().getCount());
        // The proof image opens the full-screen viewer with its URL first in urlList.
        AppDriver.views(history, R.id.item_log_img).get(0).performClick();
        Activity proof = AppDriver.next();
        assertEquals(LookImg2Activity_.class, proof.getClass());
        assertEquals("http://img.example/entrust/1-1.jpg", proof.getIntent().getStringArrayListExtra("urlList").get(0));
        proof.onBackPressed();
        AppDriver.settle(0);
        // After returning from the viewer, the history still shows its record.
        assertTrue(AppDriver.texts(history).contains("出差无法到场"));
        history.onBackPressed();
        AppDriver.settle(0);

        // The second row's history has no records, so the empty view with its message is shown.
        AppDriver.views(acceptance, R.id.item_delegate).get(1).performClick();
        history = AppDriver.next();
        assertEquals(View.VISIBLE, history.findViewById(R.id.log_no_linear).getVisibility());
        assertTrue(AppDriver.texts(history).contains("暂无记录"));
    }

    /** Logs the demo customer in and opens the order from the My tab. */
    private Activity openOrder() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13800138000");
        main.findViewById(R.id.my_order).performClick();
        return AppDriver.next();
    }

    /** The contract money screen has no starter in the app: it is started as its extras say. */
    private static Activity openContractMoney(Activity from) {
        // Only orderNo is passed; the screen loads the rest for that order.
        Intent intent = new Intent(from, OrderLookContractActivity_.class);
        intent.putExtra("orderNo", "DD20240301001");
        from.startActivity(intent);
        return AppDriver.next();
    }

    /** Opens the acceptance stage at this row of the first tab and expands its first group. */
    private static Activity openStage(Activity acceptance, int row) {
        // getChildAt indexes visible rows only, so the row must be on screen; the position and id
        // passed equal the row number.
        ListView stages = (ListView) AppDriver.views(acceptance, R.id.project_check1_list).get(0);
        stages.performItemClick(stages.getChildAt(row), row, row);
        Activity points = AppDriver.next();
        expand(points.findViewById(R.id.project_check_list));
        return points;
    }

    private JSONObject order() {
        // The demo customer's order is the first entry of the backend's orders array.
        return backend.state().getJSONArray("orders").getJSONObject(0);
    }

    private static String loadedUrl(Activity contract) {
        // The first web_view in the activity is the one whose last loaded URL is read.
        return shadowOf((WebView) AppDriver.views(contract, R.id.web_view).get(0)).getLastLoadedUrl();
    }

    private static void expand(View list) {
        // Group 0, the group openStage and the rectification steps expand.
        expand(list, 0);
    }

    /** Taps the group's row, as a user opens it. */
    private static void expand(View view, int group) {
        ExpandableListView list = (ExpandableListView) view;
        // The packed group position becomes a flat list position, which counts the rows of
        // expanded groups above it; with group 0 open showing two children, group 1 is at flat
        // position 3.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // Subtracting the first visible position turns the flat position into an index among
        // visible child views; the group number is passed as the id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, group);
        AppDriver.settle(0);
    }

}
