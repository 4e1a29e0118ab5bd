/*
 * Drives the booking form and the deposit payment through the UI under Robolectric, checking what
 * the screens show and what the backend records in its orders, users and trades lists. Tests reach
 * the form through AppDriver and fill it with type. smsCode fetches a valid SMS code from the
 * backend, pickDistrict chooses an area, and bookAndOpenPayPage submits the form. The WeChat SDK
 * factory is replaced by TestWeChat for the whole class. setUp clears its installed flag, so
 * WeChat counts as absent unless a test sets it. While it is set, pay requests are captured and
 * answers are delivered through WXPayEntryActivity.
 */
package com.peltania.peltania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.ui.MainActivity_;
import com.peltania.peltania.ui.PayPageActivity_;
import com.peltania.peltania.ui.PaySuccessActivity_;
import com.peltania.peltania.ui.Reservation2Activity_;
import com.peltania.peltania.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** J24 booking an appointment, J25 paying its deposit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingTest.TestWeChat.class)
public class BookingTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        // installed is static and would otherwise carry over from an earlier test, so it is
        // cleared before each one.
        TestWeChat.installed = false;
    }


    /**
     * Sets the text on the view directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Asks for the SMS code and types the one the stand-in sent to the form's phone. */
    private void smsCode(Activity form) {
        // The code button must be pressed first so the backend issues a code for the form's phone;
        // settle(0) lets that request finish before the code is read back.
        form.findViewById(R.id.reservation_sms_code_btn).performClick();
        AppDriver.settle(0);
        type(form, R.id.reservation_sms_code_text, backend.smsCode(text(form, R.id.reservation_phone_text)));
    }

    /** Opens the area picker, turns its third wheel to the given district and confirms. */
    private static void pickDistrict(Activity form, int district) {
        // Expects the latest dialog to be the picker, holding its NumberPickers in layout order
        // with the district as the third.
        form.findViewById(R.id.reservation_area_address).performClick();
        List<View> picker = AppDriver.views(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : picker) if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        // The district is chosen by index; with the other wheels left as they open, index 1 is
        // expected to read 北京市 北京市 海淀区.
        wheels.get(2).setValue(district);
        // Clicks each TextView whose text is 确定, which confirms the picker.
        for (View v : picker) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
    }


    /** Sends the filled form, then presses "支付定金" on the booked page: the pay page. */
    private static Activity bookAndOpenPayPage(Activity form) {
        // Submitting must open Reservation2Activity_, and its ok button the pay page; both are
        // asserted so a failed booking stops here.
        form.findViewById(R.id.reservation_btn).performClick();
        AppDriver.settle(0);
        Activity booked = AppDriver.next();
        assertEquals(Reservation2Activity_.class, booked.getClass());
        booked.findViewById(R.id.reservation2_ok).performClick();
        Activity pay = AppDriver.next();
        assertEquals(PayPageActivity_.class, pay.getClass());
        return pay;
    }

    /** The logged-in second customer (no order yet) books with the form's prefilled data and reaches the pay page. */
    private Activity payPageOfTheSecondCustomer() {
        // Logs in as the second customer, who has no order, so the form comes prefilled and only
        // needs a fresh SMS code.
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13900139000");
        Activity form = AppDriver.bookingForm(main);
        smsCode(form);
        return bookAndOpenPayPage(form);
    }

    private JSONObject last(String list) {
        // Reads the live state on each call and takes the last entry; an empty list makes the
        // index -1 and the call throws.
        return backend.state().getJSONArray(list).getJSONObject(backend.state().getJSONArray(list).size() - 1);
    }

    /** Runs the main thread until the app shows this toast (the pay task answers on a thread of its own). */
    private static void awaitToast(String text) {
        // Polls in 100 ms settles for up to 15 seconds of wall time, since the answer comes from
        // another thread; the assert then reports whatever toast was last.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !text.equals(ShadowToast.getTextOfLatestToast()); ) {
            AppDriver.settle(100);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingFromTheFloatingButtonOpensThePayPageOfTheNewOrder() {
        Activity form = AppDriver.bookingForm(AppDriver.toMain());
        type(form, R.id.reservation_name_text, "张三");
        type(form, R.id.reservation_phone_text, "13700137000");
        smsCode(form);
        // The toast confirms the code request went through.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        pickDistrict(form, 1);
        assertEquals("北京市 北京市 海淀区", text(form, R.id.reservation_area_address));
        type(form, R.id.reservation_detail_address, "中山路 8 号");

        Activity pay = bookAndOpenPayPage(form);

        // The booking created a user for the new phone with the picked district's id, and an order
        // linked to that user by userId with the picked address.
        JSONObject order = last("orders"), user = last("users");
        assertEquals("13700137000", user.getString("loginAccount"));
        assertEquals("110108", user.getString("districtId"));
        assertEquals(user.getString("userId"), order.getString("userId"));
        assertEquals("北京市 北京市 海淀区", order.getJSONObject("address").getString("fullName"));
        assertEquals("中山路 8 号", order.getJSONObject("address").getString("detail"));
        // depositStatus 0 means unpaid; the pay page receives the order number as orderNo and
        // shows the 200.0 deposit.
        assertEquals(0, order.getIntValue("depositStatus"));
        assertEquals(order.getString("orderNo"), pay.getIntent().getStringExtra("orderNo"));
        String seen = AppDriver.texts(pay);
        assertTrue(seen, seen.contains("支付定金") && seen.contains("200.0元") && seen.contains("您需要支付200.0元的定金"));
    }

    @Test
    public void payingWithWeChatOrAlipayLeavesTheDepositUnpaid() {
        Activity pay = payPageOfTheSecondCustomer();
        JSONObject order = last("orders");
        assertEquals("10002", order.getString("userId"));

        // With installed false the factory uses the default API, which reports no WeChat, so the
        // app asks for it to be installed and creates no trade.
        pay.findViewById(R.id.pay_confirm_btn).performClick();
        AppDriver.settle(0);
        assertEquals("未检测到微信客户端，请先安装！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state().getJSONArray("trades").isEmpty());

        // Choosing Alipay creates an aliPay trade for the order that stays UNPAID; the payment
        // ends with 支付失败 and no further screen.
        pay.findViewById(R.id.pay_alipay_layout).performClick();
        pay.findViewById(R.id.pay_confirm_btn).performClick();
        awaitToast("支付失败");
        JSONObject trade = last("trades");
        assertEquals("aliPay", trade.getString("channel"));
        assertEquals(order.getString("orderNo"), trade.getString("orderNo"));
        assertEquals("UNPAID", trade.getString("status"));
        assertEquals(0, order.getIntValue("depositStatus"));
        assertNull(AppDriver.next());
    }

    @Test
    public void weChatsAnswerIsConfirmedWithTheServerBeforeTheSuccessPage() {
        // WeChat counts as installed, so sendReq keeps the PayReq and handleIntent reports
        // whatever errCode the test passes.
        TestWeChat.installed = true;
        Activity pay = payPageOfTheSecondCustomer();
        pay.findViewById(R.id.pay_confirm_btn).performClick();
        AppDriver.settle(0);
        JSONObject trade = last("trades");
        assertEquals("weChat", trade.getString("channel"));
        // The captured request shows the app built it from the trade: prepayId is wx followed by
        // the trade number.
        assertEquals("wx" + trade.getString("tradeNo"), TestWeChat.sent.prepayId);
        assertEquals("Sign=WXPay", TestWeChat.sent.packageValue);

        // errCode -2 is a cancel: the entry screen toasts 取消支付 and finishes itself.
        Activity entry = TestWeChat.answer(-2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // errCode 0 while the trade is still UNPAID: the server does not confirm it, so the app
        // warns and opens no screen.
        TestWeChat.answer(0);
        AppDriver.settle(0);
        assertEquals("支付异常，请及时联系客服", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.next());

        // Once the trade is PAID, the same success answer opens PaySuccessActivity_ and the order
        // records the 200.0 deposit as paid.
        TestWeChat.pay(trade.getString("tradeNo"));
        TestWeChat.answer(0);
        AppDriver.settle(0);
        Activity success = AppDriver.next();
        assertEquals(PaySuccessActivity_.class, success.getClass());
        assertTrue(AppDriver.texts(success).contains("支付成功"));
        JSONObject order = last("orders");
        assertEquals(1, order.getIntValue("depositStatus"));
        assertEquals(200.0, order.getDoubleValue("paidDepositAmount"), 0);

        // Back from the success page returns to MainActivity_ with FLAG_ACTIVITY_CLEAR_TOP,
        // dropping the screens above it.
        success.findViewById(R.id.finish_back).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theBookingFormRefusesWhatItChecks() {
        Activity form = AppDriver.bookingForm(AppDriver.toMain());
        // Each row refills the form and expects one toast; the rows follow the order in which the
        // form checks. The 41-character name passes the 20 limit, and the 10-digit phone fails the
        // 11-digit rule.
        String[][] cases = {
                // name, phone, code, area (null: none picked), toast
                {"", "13700137000", "123456", null, "请输入您的姓名"},
                {"12345678901234567890123456789012345678901", "13700137000", "123456", null, "姓名不能超过20个字符"},
                {"张三", "", "123456", null, "请输入您的手机号码"},
                {"张三", "13700137000", "", null, "短信验证码不能为空"},
                {"张三", "1370013700", "123456", null, "请输入11位数字的真实手机号码"},
                {"张三", "13700137000", "123456", null, "请选择您的装修地区"},
                {"张三", "13700137000", "123456", "pick", "验证码错误"},
        };
        for (String[] c : cases) {
            type(form, R.id.reservation_name_text, c[0]);
            type(form, R.id.reservation_phone_text, c[1]);
            type(form, R.id.reservation_sms_code_text, c[2]);
            // Once picked, the area stays in the form, so the row expecting 请选择您的装修地区 has to come
            // before the one row that picks; that row fails on 验证码错误 because no code was issued.
            if (c[3] != null) pickDistrict(form, 0);
            form.findViewById(R.id.reservation_btn).performClick();
            AppDriver.settle(0);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // The code button checks the phone itself: first an empty number, then a malformed one.
        type(form, R.id.reservation_phone_text, "");
        form.findViewById(R.id.reservation_sms_code_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.reservation_phone_text, "2370013700");
        form.findViewById(R.id.reservation_sms_code_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts added an order to the single one already there.
        assertEquals(1, backend.state().getJSONArray("orders").size());

        // the demo customer's deposit is paid already: the booking is only acknowledged
        type(form, R.id.reservation_phone_text, "13800138000");
        smsCode(form);
        form.findViewById(R.id.reservation_btn).performClick();
        AppDriver.settle(0);
        // For this customer the booking opens no screen and leaves the order count at one.
        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.next());
        assertEquals(1, backend.state().getJSONArray("orders").size());
    }

    /**
     * The tests' own WeChat, in the stand-in's place only while a test says it is installed: it then keeps the pay
     * request it is sent and answers through the app's pay entry screen.
     */
    @Implements(WXAPIFactory.class)
    public static class TestWeChat {
        /**
         * Static so the factory replacement, the answer helper and the tests all see it; setUp
         * resets it.
         */
        static boolean installed;
        /**
         * The last PayReq passed to sendReq while installed; it is not cleared between tests.
         */
        static PayReq sent;

        @ForType(WXAPIFactory.class)
        interface StandIn {
            @Static
            @Direct
            IWXAPI createWXAPI(Context context, String appId, boolean checkSignature);
        }

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // Each created API wraps the default one and forwards every call to it whenever
            // installed is false.
            final IWXAPI standIn = reflector(StandIn.class).createWXAPI(context, appId, checkSignature);
            return new IWXAPI() {
                @Override
                public boolean registerApp(String id) {
                    // While installed, every availability check reports true.
                    return installed || standIn.registerApp(id);
                }

                @Override
                public boolean isWXAppInstalled() {
                    return installed || standIn.isWXAppInstalled();
                }

                @Override
                public boolean isWXAppSupportAPI() {
                    return installed || standIn.isWXAppSupportAPI();
                }

                @Override
                public boolean sendReq(BaseReq req) {
                    if (!installed) return standIn.sendReq(req);
                    // The cast takes for granted that only pay requests are sent while installed.
                    sent = (PayReq) req;
                    return true;
                }

                @Override
                public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                    if (!installed) return standIn.handleIntent(intent, handler);
                    // The response claims PayReq.TYPE so the handler treats it as a pay answer;
                    // errCode comes from the test_errCode extra, 1 when it is absent.
                    BaseResp resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return PayReq.TYPE;
                        }
                    };
                    resp.errCode = intent.getIntExtra("test_errCode", 1);
                    handler.onResp(resp);
                    return true;
                }
            };
        }

        /** The customer pays the trade in WeChat: the billing stand-in records it paid. */
        static void pay(String tradeNo) {
            // Marks every trade with this trade number PAID while holding the monitor of the
            // backend instance Backend.start() returns.
            Backend backend = Backend.start();
            synchronized (backend) {
                for (Object t : backend.state().getJSONArray("trades"))
                    if (tradeNo.equals(((JSONObject) t).getString("tradeNo"))) ((JSONObject) t).put("status", "PAID");
            }
        }

        /** WeChat opens the app's pay entry screen with the payment's outcome. */
        static Activity answer(int errCode) {
            // Opens WXPayEntryActivity as WeChat would, with the outcome in test_errCode for the
            // replaced handleIntent to read.
            return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra("test_errCode", errCode));
        }
    }
}
