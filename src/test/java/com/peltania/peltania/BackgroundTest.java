/*
 * Drives the app's background paths end to end under Robolectric: push broadcasts built like the
 * push service's, connectivity broadcasts, the usage timer service and the WeChat callbacks. Each
 * is checked against the screen that opens next or the records the backend keeps. Every test takes
 * the backend and the application in setUp. It then reads results from AppDriver (the next started
 * screen, visible texts) or from the JSON lists in backend.state(), through user and statistic.
 * Push tests set the running-task list with tasks before sending, because the shown tests expect
 * the opened screen to depend on what the system reports as running.
 */
package com.peltania.peltania;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.service.TimeService;
import com.peltania.peltania.ui.AgainLoginActivity_;
import com.peltania.peltania.ui.LoginActivity_;
import com.peltania.peltania.ui.MainActivity_;
import com.peltania.peltania.ui.OrderDesignPicActivity_;
import com.peltania.peltania.ui.ProjectAcceptanceActivity_;
import com.peltania.peltania.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32 push receiver; J33 district tree on network up, usage minutes, page and button statistics, WeChat re-register. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * Order number put into the push extras; a screen opened from a notification must carry it
     * back as its orderNo extra.
     */
    private static final String ORDER = "DD20240301001";
    private Backend backend;
    private BaseApp app;

    @Before
    public void setUp() {
        // Each test takes the backend AppDriver returns and the running BaseApp instance, whose
        // sessionId, districts and preferences are asserted directly.
        backend = AppDriver.backend();
        app = BaseApp.getInstance();
    }

    /** J32: the push service hands over a registration id, opened notifications open the order screens, a forced logout ends the session. */
    @Test
    public void pushRegistrationOrderNotificationsAndForcedLogout() {
        Activity main = AppDriver.toMain();
        // The registration id arrives before login; the assertion after login expects it to have
        // reached the logged-in user's record in the backend.
        push(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "push-reg-7");
        AppDriver.logIn(main, "13800138000");
        assertEquals("push-reg-7", user("13800138000").getString("registrationId"));

        // A single task with the main screen on top reports the app as in the foreground when the
        // notification is opened.
        tasks(main.getComponentName());
        // sign "0" is expected to open the design pictures screen for the order; pushByAppState
        // shows sign "1" opening the acceptance screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"orderNo\":\"" + ORDER + "\",\"sign\":\"0\"}");
        Activity pictures = AppDriver.next();
        assertEquals(OrderDesignPicActivity_.class, pictures.getClass());
        assertEquals(ORDER, pictures.getIntent().getStringExtra("orderNo"));
        assertTrue(AppDriver.texts(pictures).contains("设计方案"));

        // A custom message with only an orderNo and no flag must start no screen.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "新品上线", JPushInterface.EXTRA_EXTRA, "{\"orderNo\":\"" + ORDER + "\"}");
        assertNull("a message without a flag opens nothing", AppDriver.next());
        // flag 1 is a forced logout: the message text appears on AgainLoginActivity_, and its
        // login button opens the login screen with sessionId cleared.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "您的账号已在另一台设备登录",
                JPushInterface.EXTRA_EXTRA, "{\"flag\":1}");
        Activity again = AppDriver.next();
        assertEquals(AgainLoginActivity_.class, again.getClass());
        assertTrue(AppDriver.texts(again).contains("您的账号已在另一台设备登录"));
        again.findViewById(R.id.again_login_login).performClick();
        assertEquals(LoginActivity_.class, AppDriver.next().getClass());
        assertNull(app.sessionId);

        // Once logged out, the same kind of notification opens nothing.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"orderNo\":\"" + ORDER + "\",\"sign\":\"1\"}");
        assertNull("a logged-out user's notification opens no order screen", AppDriver.next());
    }

    /** The app state decides the way to the order: in the background straight there, not running through the main screen's auto-login; an incomplete push goes to the main screen. */
    @Test
    public void pushByAppState() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13800138000");

        // Tasks are listed top first, so another app above the main screen puts this app in the
        // background; the notification then goes straight to the acceptance screen.
        tasks(new ComponentName("com.other.app", "com.other.app.Home"), main.getComponentName());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"orderNo\":\"" + ORDER + "\",\"sign\":\"1\"}");
        Activity acceptance = AppDriver.next();
        assertEquals(ProjectAcceptanceActivity_.class, acceptance.getClass());
        assertTrue(AppDriver.texts(acceptance).contains("水电验收"));

        // Without sign the push is incomplete: the app toasts 请求失败 and opens the main screen
        // instead.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"orderNo\":\"" + ORDER + "\"}");
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity_.class, AppDriver.next().getClass());

        // With the process gone and no task reported, the notification first starts MainActivity_,
        // then the pictures screen, and a session exists afterwards.
        AppDriver.processDies();
        tasks();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"orderNo\":\"" + ORDER + "\",\"sign\":\"0\"}");
        Activity started = AppDriver.next();
        assertEquals(MainActivity_.class, started.getClass());
        Activity pictures = AppDriver.next();
        assertEquals(OrderDesignPicActivity_.class, pictures.getClass());
        assertEquals(ORDER, pictures.getIntent().getStringExtra("orderNo"));
        assertTrue(app.sessionId != null);
    }

    /** J33: the district tree loads when the network comes up (not while it is down), once, whoever loads it again; a tab tap and leaving the screen reach the statistics. */
    @Test
    public void districtTreeAndStatistics() {
        // Keeps the active network so it can be restored after simulating having none.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = cm.getActiveNetworkInfo();
        // With no active network the connectivity broadcast must load nothing, so districts stays
        // empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        networkChanged();
        assertEquals(0, app.districts.size());
        // Restoring the network and broadcasting again loads the tree; 3 matches the three
        // province names the picker below lists.
        shadowOf(cm).setActiveNetworkInfo(up);
        networkChanged();
        assertEquals(3, app.districts.size());

        Activity main = AppDriver.toMain();
        // The tab tap and leaving the main screen for the booking form are expected to yield the
        // button record 2036 and the page record 1017 checked below.
        AppDriver.tab(main, 3);
        Activity form = AppDriver.bookingForm(main);
        form.findViewById(R.id.reservation_area_address).performClick();
        // Only the first wheel, the provinces, is checked; the displayed values array may be
        // longer than the range, so only indices 0 to maxValue count.
        NumberPicker provinces = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0);
        assertEquals(Arrays.asList("北京市", "广东省", "江苏省"), Arrays.asList(provinces.getDisplayedValues()).subList(0, provinces.getMaxValue() + 1));

        JSONObject hit = statistic("button", 2036);
        assertEquals(1017, hit.getIntValue("pageId"));
        JSONObject page = statistic("page", 1017);
        // Both timestamps must have the form yyyy-MM-dd HH:mm:ss in the 2000s; the message
        // argument prints the actual value on failure.
        assertTrue(page.getString("modifyTime"), page.getString("modifyTime").matches("20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(page.getString("createTime"), page.getString("createTime").matches("20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** J33: the hub starts the usage clock; nine minutes upload nothing, the tenth uploads type 5 once and keeps the count of the day. */
    @Test
    public void usageMinutesUploadAfterTen() throws Exception {
        // The guide is marked seen before reaching the hub; the hub is then expected to start
        // TimeService, read as the next started service.
        AppDriver.seenGuide();
        AppDriver.toHub();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimeService.class.getName(), started.getComponent().getClassName());
        // Builds the service from that same intent and runs its create and start command (flags 0,
        // start id 1).
        TimeService service = Robolectric.buildService(TimeService.class, started).create().startCommand(0, 1).get();
        // Each run stands for one elapsed minute, so the real timer is never waited for.
        Runnable minute = minuteTick(service);
        for (int i = 0; i < 9; i++) {
            minute.run();
        }
        // settle(0) lets posted main-thread work run before the backend is read; after nine
        // minutes there must be no type-5 channel record.
        AppDriver.settle(0);
        assertNull(statistic("channel", 5));
        minute.run();
        AppDriver.settle(0);
        // The tenth run yields the type-5 record, and preferences hold minute 10 and today's day
        // of month under date.
        JSONObject usage = statistic("channel", 5);
        assertEquals("peltania", usage.getString("channelNo"));
        assertEquals(app.appVersion, usage.getString("equipmentNo"));
        assertEquals(10, app.preferences.getInt("minute", 0));
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DATE), app.preferences.getInt("date", 0));
    }

    /** J33: WeChat's refresh broadcast reaches the re-register receiver; its callback screen opens the app for a message and shows an app message's text. */
    @Test
    public void wechatRefreshAndEntry() {
        // The manifest must route this refresh action to the WeixinRegister receiver as its first
        // match.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertEquals("com.peltania.peltania.receive.WeixinRegister",
                app.getPackageManager().queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);
        app.sendBroadcast(refresh);
        AppDriver.settle(0);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A null message must start no activity.
        entry.onGetMessageFromWXReq(null);
        assertNull(shadowOf(app).getNextStartedActivity());
        WXMediaMessage message = new WXMediaMessage();
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "order=" + ORDER;
        message.mediaObject = extend;
        // A show request with an app-extend object toasts its extInfo; a get request with a
        // message then starts the app's launch activity.
        entry.onShowMessageFromWXReq(message);
        assertEquals("order=" + ORDER, ShadowToast.getTextOfLatestToast());
        entry.onGetMessageFromWXReq(message);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
    }

    /** Delivers a broadcast as the push service does (its action, the app's package as category, its extras). */
    private static void push(String action, String... extras) {
        // extras alternate key and value, so their count must be even; each pair becomes a string
        // extra.
        Intent intent = new Intent(action);
        // The package name is added as the category, as the push service addresses its broadcasts.
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // settle(0) runs the receiver's posted work so the caller can read AppDriver.next()
        // straight away.
        AppDriver.settle(0);
    }

    /** The tasks the system reports, top first, each one screen deep. */
    private void tasks(ComponentName... tops) {
        // Each reported task has the given component as both top and base activity; calling with
        // no arguments reports no running tasks.
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (ComponentName top : tops) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = top;
            task.baseActivity = top;
            tasks.add(task);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    private void networkChanged() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.settle(0);
    }

    /** The service's one-minute timer task, to be run as its timer would each minute. */
    private static Runnable minuteTick(TimeService service) throws Exception {
        // Tries TimeService$1, $2 and so on in order and returns an instance of the first that is
        // a TimerTask; Class.forName throws if a number in the sequence has no class before one is
        // found.
        for (int n = 1; ; n++) {
            Class<?> type = Class.forName(TimeService.class.getName() + "$" + n);
            if (TimerTask.class.isAssignableFrom(type)) {
                // An inner class of an instance takes the outer TimeService as its constructor
                // argument; setAccessible is needed because this test lives in another package.
                Constructor<?> make = type.getDeclaredConstructor(TimeService.class);
                make.setAccessible(true);
                return (Runnable) make.newInstance(service);
            }
        }
    }

    private JSONObject user(String phone) {
        // Linear search of the backend's users by loginAccount; returns null when none matches.
        for (Object u : backend.state().getJSONArray("users")) {
            if (phone.equals(((JSONObject) u).getString("loginAccount"))) {
                return (JSONObject) u;
            }
        }
        return null;
    }

    /** The latest statistics record of a kind (page, button, channel) with the given page, button or type number. */
    private JSONObject statistic(String kind, int number) {
        // found is overwritten on every match, so the last matching record in list order wins;
        // null when nothing matches.
        JSONObject found = null;
        for (Object o : backend.state().getJSONArray("statistics")) {
            JSONObject s = (JSONObject) o;
            // The kind picks the id field: buttonId for button, pageId for page, and
            // statisticsType for any other kind.
            String key = "button".equals(kind) ? "buttonId" : "page".equals(kind) ? "pageId" : "statisticsType";
            // Comparing through Integer.valueOf(number).equals copes with records that lack the
            // key, for which getInteger returns null.
            if (kind.equals(s.getString("kind")) && Integer.valueOf(number).equals(s.getInteger(key))) {
                found = s;
            }
        }
        return found;
    }


    /**
     * Depth-first, in child order, so index 0 is the first NumberPicker in the layout.
     */
    private static List<NumberPicker> wheels(View view) {
        List<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
