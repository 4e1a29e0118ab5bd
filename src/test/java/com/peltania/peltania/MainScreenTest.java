/*
 * Tests the main screen reached by AppDriver.toMain(): the home page content against the backend
 * state, the four tabs, what each home part launches, pull-to-refresh, the draggable booking
 * button, the My tab's guest prompts, and the picture tab's filter. Most checks do not enter the
 * next screen. Instead they read the intents the app started from the application shadow through
 * asked() and askedFor(), skipping intents that have no component. Expected values are taken from
 * backend.state() where possible, so they follow the seeded data. drag() sends real touch
 * sequences through the window, so a tap and a drag reach the views the same way.
 */
package com.peltania.peltania;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.peltania.peltania.ui.BigDesignActivity_;
import com.peltania.peltania.ui.ExperienceZoneActivity_;
import com.peltania.peltania.ui.FitmentArticleActivity_;
import com.peltania.peltania.ui.HotNewsActivity_;
import com.peltania.peltania.ui.HotNewsDetailActivity_;
import com.peltania.peltania.ui.IndustryNewsActivity_;
import com.peltania.peltania.ui.LoginActivity_;
import com.peltania.peltania.ui.LookPicActivity_;
import com.peltania.peltania.ui.MyOrderDetailActivity_;
import com.peltania.peltania.ui.MySetActivity_;
import com.peltania.peltania.ui.NewSelectAppTypeActivity_;
import com.peltania.peltania.ui.PicActivity_;
import com.peltania.peltania.ui.PlatinumCustomActivity_;
import com.peltania.peltania.ui.Reservation1Activity_;
import com.peltania.peltania.ui.ResidentialCasesActivity_;
import com.peltania.peltania.ui.UserPortraitActivity_;
import com.peltania.peltania.ui.WeHeartActivity_;
import com.peltania.peltania.ui.WebViewActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.support.v7.widget.RecyclerView;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J02: the main screen, its four tabs, the home page and its pull-to-refresh, the booking button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set fresh for each test, and edited in place where a test needs different data.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
    }

    /** The next screen of this app that it asked for, not opened (requests to the system are passed over). */
    private static Intent asked() {
        // getNextStartedActivity removes each intent as it returns it, so every call consumes
        // launches in order. The result is null once none are left.
        Intent intent;
        do {
            intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static Class<?> askedFor() throws ClassNotFoundException {
        // Throws NullPointerException if nothing was started, so it is used only where a launch is
        // expected.
        return Class.forName(asked().getComponent().getClassName());
    }

    /** A finger on the activity's window: down on the view's centre, moved by (dx, dy) in steps, lifted. */
    private static void drag(Activity activity, View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Coordinates are relative to the window, matching events sent to the decor view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A zero offset sends no moves, only a down and an up 20 ms apart, which is a tap.
        // Otherwise ten moves 20 ms apart each cover a tenth of the offset; for example, dx of
        // -100 moves to -10, -20 and so on, ending at -100.
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 20 + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // One second lets animations, refreshes and the resulting launches finish before the
        // caller checks them.
        AppDriver.settle(1000);
    }

    @Test
    public void theMainScreenOpensOnTheHomePageFilledFromTheBackendAndShowsEachTab() {
        Activity main = AppDriver.toMain();
        String home = AppDriver.texts(main);
        assertTrue(home, home.startsWith("首页\n"));
        for (String shown : new String[]{"关于我们", "加盟", "热门资讯", "行业新闻", "装修效果图", "装修前", "体验馆", "悦舍"}) {
            assertTrue(shown, home.contains(shown));
        }
        // the news strip shows the stand-in's newest news under its pictures
        JSONArray news = backend.state().getJSONArray("news");
        // The first news title in the state must appear among the home page texts.
        assertTrue(home, home.contains(news.getJSONObject(0).getString("title")));
        // The banner's second child holds one view per banner entry, so its child count equals the
        // number of urlInfo items.
        ConvenientBanner banner = main.findViewById(R.id.home_convenient_banner);
        assertEquals(backend.state().getJSONObject("banners").getJSONObject("Banner-102-101").getJSONArray("urlInfo").size(),
                ((android.view.ViewGroup) banner.getChildAt(1)).getChildCount());
        // Each album adds its indexRecommend value, so with 0 or 1 flags the sum is the number of
        // recommended albums the home grid shows.
        int recommended = 0;
        for (Object album : backend.state().getJSONArray("albums")) {
            recommended += ((JSONObject) album).getIntValue("indexRecommend");
        }
        assertEquals(recommended, ((GridView) main.findViewById(R.id.home_fitment_pic_grid)).getAdapter().getCount());

        // Each tab's text starts with its own title. For a guest, the My tab shows the login
        // prompt and none of the home content.
        AppDriver.tab(main, 1);
        String pictures = AppDriver.texts(main);
        assertTrue(pictures, pictures.startsWith("装修效果图\n") && pictures.contains("户型") && pictures.contains("原木三居"));
        AppDriver.tab(main, 2);
        String platinum = AppDriver.texts(main);
        assertTrue(platinum, platinum.startsWith("白金定制\n") && platinum.contains(main.getString(R.string.title_big_platinumCustom1)) && platinum.contains("1/4"));
        AppDriver.tab(main, 3);
        String mine = AppDriver.texts(main);
        assertTrue(mine, mine.startsWith("我的\n") && mine.contains("请登录") && mine.contains("我的订单"));
        assertFalse(mine, mine.contains("体验馆"));
    }

    @Test
    public void eachPartOfTheHomePageOpensItsScreen() throws Exception {
        Activity main = AppDriver.toMain();
        // parts[i] must start screens[i]. The two picture entries both lead to the picture list.
        int[] parts = {R.id.ll_hyxw, R.id.tv_zxxgt, R.id.home_fitment_pic_more, R.id.fitment_middle, R.id.home_hot_news_img};
        Class<?>[] screens = {IndustryNewsActivity_.class, PicActivity_.class, PicActivity_.class, FitmentArticleActivity_.class, HotNewsDetailActivity_.class};
        for (int i = 0; i < parts.length; i++) {
            main.findViewById(parts[i]).performClick();
            assertEquals(screens[i], askedFor());
        }
        // The later-stage entry sends index 2 and the statusId of article tab 2.
        main.findViewById(R.id.fitment_later).performClick();
        Intent stage = asked();
        assertEquals(2, stage.getIntExtra("index", -1));
        assertEquals(backend.state().getJSONArray("articleTabs").getJSONObject(2).getIntValue("statusId"), stage.getIntExtra("statusId", -1));

        GridView grid = main.findViewById(R.id.home_head_gridview);
        // Cells 0 to 4 of the home grid, in order.
        Class<?>[] cells = {WeHeartActivity_.class, BigDesignActivity_.class, ResidentialCasesActivity_.class, UserPortraitActivity_.class, WebViewActivity_.class};
        for (int i = 0; i < cells.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(cells[i], askedFor());
        }
        GridView albums = main.findViewById(R.id.home_fitment_pic_grid);
        albums.performItemClick(albums.getChildAt(1), 1, 1);
        Intent album = asked();
        assertEquals(LookPicActivity_.class.getName(), album.getComponent().getClassName());
        assertEquals("原木三居", album.getStringExtra("subject"));
        ListView rooms = main.findViewById(R.id.home_experience_listview);
        rooms.performItemClick(rooms.getChildAt(2), 2, 2);
        assertEquals(ExperienceZoneActivity_.class, askedFor());
        RecyclerView hot = main.findViewById(R.id.home_hot_news_rv);
        // The last hot-news item is scrolled into view so that its view holder is bound. It opens
        // the full hot-news list.
        hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
        AppDriver.settle(0);
        hot.findViewHolderForAdapterPosition(hot.getAdapter().getItemCount() - 1).itemView.performClick();
        assertEquals(HotNewsActivity_.class, askedFor());
        RecyclerView news = main.findViewById(R.id.recyclerView);
        news.getChildAt(0).performClick();
        assertTrue(asked().getStringExtra("url").endsWith("news_detail.html?id=" + backend.state().getJSONArray("news").getJSONObject(0).get("id")));

        // the banner's pages open the platinum page or their web page; it turns by itself
        View banner = main.findViewById(R.id.home_convenient_banner);
        // A tap on the banner while it shows its first page opens the platinum page.
        drag(main, banner, 0, 0);
        assertEquals(PlatinumCustomActivity_.class, askedFor());
        // Five seconds let the banner turn by itself to page 1. frames() redraws it, so the next
        // tap opens that page's linkUrl in the web view.
        AppDriver.settle(5000);
        AppDriver.frames(main);
        drag(main, banner, 0, 0);
        Intent link = asked();
        assertEquals(WebViewActivity_.class.getName(), link.getComponent().getClassName());
        assertEquals(backend.state().getJSONObject("banners").getJSONObject("Banner-102-101").getJSONArray("urlInfo").getJSONObject(1).getString("linkUrl"),
                link.getStringExtra("url"));

        // the title bar's back icon goes back to the hub
        main.findViewById(R.id.titlebar_left).performClick();
        assertEquals(NewSelectAppTypeActivity_.class, askedFor());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pullingTheHomePageDownLoadsItAgain() {
        Activity main = AppDriver.toMain();
        JSONObject fresh = new JSONObject();
        // A newer news item is put first. The home page still shows the old first title until it
        // is loaded again.
        fresh.putAll(backend.state().getJSONArray("news").getJSONObject(0));
        fresh.put("id", 99);
        fresh.put("title", "新店开业");
        fresh.put("createTime", "2030-01-01 09:00:00");
        backend.state().getJSONArray("news").add(0, fresh);
        main.findViewById(R.id.home_hot_news_img).performClick();
        assertEquals("春季家装节开幕", asked().getStringExtra("title"));

        // Dragging 400 px down over the head grid pulls the page to refresh, after which the new
        // first title is the one opened.
        drag(main, main.findViewById(R.id.home_head_gridview), 0, 400);
        main.findViewById(R.id.home_hot_news_img).performClick();
        assertEquals("新店开业", asked().getStringExtra("title"));
    }

    @Test
    public void theFloatingButtonBooksOnATapAndOnlyMovesOnADrag() throws Exception {
        Activity main = AppDriver.toMain();
        View button = main.findViewById(R.id.drag_img);
        int[] before = new int[2];
        button.getLocationInWindow(before);
        // A drag moves the button by exactly the drag offset and starts no screen. A tap without
        // movement opens booking.
        drag(main, button, -100, -150);
        int[] after = new int[2];
        button.getLocationInWindow(after);
        assertEquals(before[0] - 100, after[0]);
        assertEquals(before[1] - 150, after[1]);
        assertNull(AppDriver.next());

        drag(main, button, 0, 0);
        assertEquals(Reservation1Activity_.class, AppDriver.next().getClass());
    }

    @Test
    public void theMyTabAsksAGuestToLogInForTheirOwnPagesOnly() throws Exception {
        Activity main = AppDriver.toMain();
        AppDriver.tab(main, 3);
        // Settings open without login. The four personal items only raise the guest prompt, and
        // the negative button closes it without starting anything.
        main.findViewById(R.id.my_set).performClick();
        assertEquals(MySetActivity_.class, askedFor());
        for (int item : new int[]{R.id.my_order, R.id.my_collect, R.id.my_discount, R.id.my_advice}) {
            main.findViewById(item).performClick();
            assertNull(asked());
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt.isShowing());
            assertEquals("尊敬的客户您好，您还未登录哦！", shadowOf(prompt).getMessage().toString());
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        // The positive button of the prompt opens the login screen.
        main.findViewById(R.id.my_order).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(0);
        assertEquals(LoginActivity_.class, askedFor());

        // Once logged in, the prompt text is gone and the orders screen opens.
        AppDriver.logIn(main, "13800138000");
        assertFalse(AppDriver.texts(main).contains("请登录"));
        main.findViewById(R.id.my_order).performClick();
        assertEquals(MyOrderDetailActivity_.class, askedFor());
    }

    @Test
    public void thePictureTabsFilterNarrowsItsAlbums() {
        Activity main = AppDriver.toMain();
        AppDriver.tab(main, 1);
        main.findViewById(R.id.pic_check1).performClick();
        PopupWindow menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView choices = menu.getContentView().findViewById(R.id.sift_grid);
        // The popup grid has no laid-out children until populateItems builds them.
        shadowOf(choices).populateItems();
        assertEquals("不限", ((android.widget.TextView) choices.getChildAt(0).findViewById(R.id.item_sift_tv)).getText().toString());
        // Choice 2 filters the tab to three-room albums and closes the popup.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        AppDriver.settle(0);
        String shown = AppDriver.texts(main);
        assertTrue(shown, shown.contains("三室") && shown.contains("原木三居"));
        assertFalse(shown, shown.contains("暖白两居"));
        assertFalse(menu.isShowing());
    }
}
