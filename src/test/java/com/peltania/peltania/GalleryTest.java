/*
 * Drives the app's gallery screens end to end under Robolectric: the picture list with its filters
 * and paging, an album's share and collect menu, an entrust's proof viewer, the designer and case
 * lists, and the showroom. Each test first edits the JSON state of the backend from
 * AppDriver.backend(), and only then opens the screen that reads it. It then walks from screen to
 * screen, taking each newly started activity with AppDriver.next() and letting queued work run
 * with AppDriver.settle(). Popup menus are read and clicked through menu() and pick(), which find
 * the latest popup's grid or list. Shares are checked from log lines under the OnekeyShare tag.
 */
package com.peltania.peltania;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.ui.LoginActivity_;
import com.peltania.peltania.ui.LookImg2Activity_;
import com.peltania.peltania.ui.LookPicActivity_;
import com.peltania.peltania.ui.Reservation1Activity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 pictures and albums, J12 designers, J13 cases, J14 showroom. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Set fresh for each test in setUp. Tests change its state() in place to shape what the
     * screens load.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
    }

    @Test
    public void picturesFilterDownToOneAlbumOrNoneAndAnAlbumOpens() {
        Activity pic = pictures(AppDriver.toMain());
        // The expected string lists the four album titles in on-screen order, separated by
        // newlines.
        assertTrue(AppDriver.texts(pic).contains("暖白两居\n原木三居\n雅致新中式\n小户型北欧\n"));

        // The first filter opens a four-entry menu. Choosing entry 3 keeps only the album that
        // matches it and writes the choice onto the filter button.
        pic.findViewById(R.id.pic_check1).performClick();
        assertEquals("[不限, 两室, 三室, 复式]", menu().toString());
        pick(3);
        assertEquals("复式", ((TextView) pic.findViewById(R.id.pic_check1)).getText().toString());
        assertTrue(AppDriver.texts(pic).contains("雅致新中式"));
        assertFalse(AppDriver.texts(pic).contains("暖白两居"));

        // Entry 1 of the third filter matches no album, so the list shows its empty text under the
        // area and colour headers.
        pic.findViewById(R.id.pic_check3).performClick();
        pick(1);
        assertTrue(AppDriver.texts(pic).contains("60㎡以下\n色系\n暂无效果图"));
        assertFalse(AppDriver.texts(pic).contains("雅致新中式"));

        // Entry 0 lifts the third filter again, while the first filter still narrows the list to
        // one album.
        pic.findViewById(R.id.pic_check3).performClick();
        pick(0);
        assertTrue(AppDriver.texts(pic).contains("面积\n色系\n雅致新中式"));
        // Opening that album shows its single picture as page 1 of 1.
        firstCell(pic).performClick();
        Activity album = AppDriver.next();
        assertEquals(LookPicActivity_.class, album.getClass());
        assertTrue(AppDriver.texts(album).contains("1\n/1\n更多\n雅致新中式\n"));
    }

    @Test
    public void aSecondPageOfPicturesAppendsToTheFirst() {
        // Twenty clones of album 0, with ids 5 to 24, are added beside the four seeded albums. The
        // counts below include one footer row: 21 is a first page of 20 albums plus the footer,
        // and 25 is all 24 albums plus it.
        JSONArray albums = backend.state().getJSONArray("albums");
        for (int i = 5; i <= 24; i++) {
            JSONObject a = (JSONObject) albums.getJSONObject(0).clone();
            a.put("id", i);
            a.put("title", "相册" + i);
            albums.add(a);
        }
        Activity pic = pictures(AppDriver.toMain());
        RecyclerView grid = pic.findViewById(R.id.pic_recycler_view);
        assertEquals(21, grid.getAdapter().getItemCount());

        // Scrolling to the last loaded row asks for the next page. settle(1000) lets it arrive and
        // be appended.
        grid.smoothScrollToPosition(20);
        AppDriver.settle(1000);
        assertEquals(25, grid.getAdapter().getItemCount());

        // A second scroll to the end loads nothing more, and the footer shows its end-of-list text
        // after the last album.
        grid.smoothScrollToPosition(24);
        AppDriver.settle(1000);
        assertEquals(25, grid.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(pic).contains("相册23\n相册24\n没有更多了"));
    }

    @Test
    public void collectingAsksToLogInThenShowsTheAlbumAsCollected() {
        Activity pic = pictures(AppDriver.toMain());
        Activity album = album(pic);
        // Album 1 has two pictures, so the counter reads 1 of 2 and then 2 of 2 after paging.
        assertTrue(AppDriver.texts(album).contains("1\n/2\n更多\n暖白两居\n"));
        ((ViewPager) album.findViewById(R.id.look_picture_vp)).setCurrentItem(1);
        assertTrue(AppDriver.texts(album).contains("2\n/2\n"));

        // As a guest, the collect entry raises a login dialog instead of collecting.
        album.findViewById(R.id.look_pic_menu).performClick();
        assertEquals("[分享图片, 收藏]", menu().toString());
        pick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("尊敬的客户您好，登录后才能收藏！", shadowOf(dialog).getMessage().toString());
        // The positive button opens the login screen. The code is read from the backend after it
        // is requested, so the order of these steps matters.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(0);
        Activity login = AppDriver.next();
        assertEquals(LoginActivity_.class, login.getClass());
        ((TextView) login.findViewById(R.id.login_phone_et)).setText("13900139000");
        login.findViewById(R.id.register_note_code_btn).performClick();
        AppDriver.settle(0);
        ((TextView) login.findViewById(R.id.register_note_code_text)).setText(backend.smsCode("13900139000"));
        login.findViewById(R.id.login_login_btn).performClick();
        AppDriver.settle(0);
        // Logging in finishes the login screen and returns to the album that is still open.
        assertTrue(login.isFinishing());
        // Collect now succeeds, and the backend records a collect of type 1 for subject 1 under
        // the newly logged-in user.
        album.findViewById(R.id.look_pic_menu).performClick();
        pick(1);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state().getJSONArray("collects").toString().contains("{\"userId\":\"10002\",\"collectType\":1,\"subjectId\":1,"));

        // The album is closed and reopened so that it reads the collected state again, which turns
        // the menu entry into uncollect.
        album.findViewById(R.id.look_pic_back).performClick();
        AppDriver.settle(0);
        album = album(pic);
        album.findViewById(R.id.look_pic_menu).performClick();
        assertEquals("[分享图片, 取消收藏]", menu().toString());
        pick(1);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.state().getJSONArray("collects").toString().contains("\"userId\":\"10002\""));
        // Clearing the backend sessions logs the user out on the server side only. Collect then
        // answers with the log-in toast and stores nothing, and the menu falls back to plain
        // collect.
        backend.state().getJSONObject("sessions").clear();
        album.findViewById(R.id.look_pic_menu).performClick();
        pick(1);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.state().getJSONArray("collects").toString().contains("\"userId\":\"10002\""));
        album.findViewById(R.id.look_pic_menu).performClick();
        assertEquals("[分享图片, 收藏]", menu().toString());
        // Entry 0 shares. The share log carries the album's page address with category 1 and album
        // id 1.
        pick(0);
        assertTrue(shared().contains("caseInfo.html?category=1&albumId=1&comeFrom=20"));

        album.findViewById(R.id.look_picture_reservation_btn).performClick();
        assertEquals(Reservation1Activity_.class, AppDriver.next().getClass());
    }

    @Test
    public void anEntrustsProofsPageInTheViewer() {
        // A second proof is cloned onto the first entrust of the first order, so the viewer has
        // two pages.
        JSONObject entrust = backend.state().getJSONArray("orders").getJSONObject(0).getJSONArray("entrusts").getJSONObject(0);
        JSONArray proofs = entrust.getJSONArray("orderEntrustAcceptDetailDtoList");
        JSONObject second = (JSONObject) proofs.getJSONObject(0).clone();
        second.put("id", 2);
        second.put("entrustProof", "http://img.example/entrust/1-2.jpg");
        proofs.add(second);
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13800138000");
        AppDriver.tab(main, 3);
        main.findViewById(R.id.my_order).performClick();
        AppDriver.next().findViewById(R.id.myorder_project_check_linear).performClick();
        Activity acceptance = AppDriver.next();
        // The second radio tab lists the entrusts. shown() is used because findViewById could
        // return a hidden view with the same id.
        acceptance.findViewById(R.id.select_material_rb2).performClick();
        AppDriver.settle(0);
        shown(acceptance.getWindow().getDecorView(), R.id.item_delegate).performClick();
        Activity trust = AppDriver.next();
        shown(trust.getWindow().getDecorView(), R.id.item_log_img).performClick();

        Activity viewer = AppDriver.next();
        assertEquals(LookImg2Activity_.class, viewer.getClass());
        assertTrue(AppDriver.texts(viewer).contains("1\n/2\n"));
        ((ViewPager) viewer.findViewById(R.id.look_img_view_pager)).setCurrentItem(1);
        assertTrue(AppDriver.texts(viewer).contains("2\n/2\n"));
    }

    @Test
    public void designersPageAndOneShowsProfileAndWorks() {
        JSONArray designers = backend.state().getJSONArray("designers");
        // Four clones of designer 1, with ids 3 to 6, make six designers. The first page shows
        // five of them, and scrolling near the end loads the sixth.
        for (int i = 3; i <= 6; i++) {
            JSONObject d = (JSONObject) designers.getJSONObject(1).clone();
            d.put("id", i);
            d.put("designerName", "设计师" + i);
            designers.add(d);
        }
        Activity designerList = homeGrid(AppDriver.toMain(), 1);
        AppDriver.settle(2000);
        ListView list = designerList.findViewById(R.id.big_design_listview);
        assertEquals(5, list.getAdapter().getCount() - list.getFooterViewsCount());
        // The second designer has no works, so its works button only shows a toast.
        list.getChildAt(1).findViewById(R.id.iv02).performClick();
        assertEquals("暂无作品", ShadowToast.getTextOfLatestToast());
        // Selecting the second-to-last row brings the end of the list into view, which loads the
        // next page.
        list.setSelection(list.getCount() - 2);
        AppDriver.settle(1500);
        assertEquals(6, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(AppDriver.texts(designerList).contains("设计师6"));

        // The list is scrolled back so that child 0 is the first designer, whose profile lists its
        // works.
        list.setSelection(0);
        AppDriver.settle(0);
        list.getChildAt(0).findViewById(R.id.rl_data).performClick();
        Activity profile = AppDriver.next();
        assertTrue(AppDriver.texts(profile).contains("李明\n等级：首席设计师\n十年住宅设计经验，擅长小户型改造。\n"
                + "擅长空间：住宅 / 公寓\n擅长风格：现代简约 / 北欧\n作品\n暖白两居\n风格：现代简约\n空间：住宅\n原木三居\n"));
        ListView works = profile.findViewById(R.id.big_design_listview);
        works.performItemClick(works.getChildAt(1), 1, 1);
        WebView page = AppDriver.next().findViewById(R.id.web_view);
        assertEquals("http://www.homedesign.example/static/wap/detail/works_detail.html?id=2&comeFrom=20", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void casesPageAndEachOpensItsPage() {
        JSONArray cases = backend.state().getJSONArray("cases");
        // Three clones with ids 4 to 6 make six cases, paged five and then one, like the designer
        // list.
        for (int i = 4; i <= 6; i++) {
            JSONObject c = (JSONObject) cases.getJSONObject(0).clone();
            c.put("id", i);
            c.put("title", "案例" + i);
            cases.add(c);
        }
        Activity caseList = homeGrid(AppDriver.toMain(), 2);
        AppDriver.settle(2000);
        ListView list = caseList.findViewById(R.id.big_design_listview);
        assertEquals(5, list.getAdapter().getCount() - list.getFooterViewsCount());
        list.setSelection(list.getCount() - 2);
        AppDriver.settle(1500);
        assertEquals(6, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(AppDriver.texts(caseList).contains("案例6"));

        list.setSelection(0);
        AppDriver.settle(0);
        // Row 1 is the case with id 2, so its detail page loads that id.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity web = AppDriver.next();
        assertTrue(AppDriver.texts(web).contains("案例详情"));
        assertEquals("http://www.homedecor.example/static/wap/detail/case_detail.html?id=2&comeFrom=20",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theShowroomsRoomsOpenTheirAlbumsAndItBooks() {
        Activity main = AppDriver.toMain();
        ListView rows = main.findViewById(R.id.home_experience_listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity zone = AppDriver.next();
        assertTrue(AppDriver.texts(zone).contains("体验馆"));

        // The second room opens its album. Its menu offers only sharing, with category 2 and album
        // id 2 in the shared address.
        zone.findViewById(R.id.experience_zone_prototype_room2).performClick();
        Activity room = AppDriver.next();
        assertTrue(AppDriver.texts(room).contains("1\n/1\n更多\n北欧样板间\n"));
        room.findViewById(R.id.look_pic_menu).performClick();
        assertEquals("[分享图片]", menu().toString());
        pick(0);
        assertTrue(shared().contains("caseInfo.html?category=2&albumId=2&comeFrom=20"));
        // Going back returns to the zone, so its booking button can still be clicked.
        room.findViewById(R.id.look_pic_back).performClick();
        AppDriver.settle(0);

        zone.findViewById(R.id.experience_zone_reservation).performClick();
        assertEquals(Reservation1Activity_.class, AppDriver.next().getClass());
    }

    // ---- helpers

    private static Activity pictures(Activity main) {
        // Opens the picture list from the home tab's shortcut and returns the activity it started.
        AppDriver.tab(main, 0);
        main.findViewById(R.id.tv_zxxgt).performClick();
        return AppDriver.next();
    }

    private static Activity album(Activity pictures) {
        // Opens the first album shown in the picture list.
        firstCell(pictures).performClick();
        return AppDriver.next();
    }

    private static View firstCell(Activity pictures) {
        // Takes the image view inside the first laid-out row of the picture grid, which is the
        // view that handles the click.
        return ((RecyclerView) pictures.findViewById(R.id.pic_recycler_view)).getChildAt(0).findViewById(R.id.item_img);
    }

    private static Activity homeGrid(Activity main, int position) {
        // Cell 1 opens the designers and cell 2 the cases, as the main screen test also checks.
        GridView grid = main.findViewById(R.id.home_head_gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return AppDriver.next();
    }

    /** The entries of the menu that popped up last. */
    private static List<String> menu() {
        // Each entry is built fresh by the adapter with no recycled view, so this works even if
        // the popup list has not laid out its children.
        AdapterView<?> list = list();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            names.add(text(item));
        }
        return names;
    }

    /**
     * A TextView returns its own text, even when empty. Any other group is searched depth first
     * for the first non-empty text, and "" is returned if none is found.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    /**
     * The view built for the entry is passed as the clicked view. settle(0) then runs the work the
     * click queued, such as a reload or a dialog.
     */
    private static void pick(int position) {
        AdapterView<?> list = list();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.settle(0);
    }

    private static AdapterView<?> list() {
        // Filter popups hold the choices in sift_grid. Any other popup is taken as a menu that
        // holds them in popu_menu_list.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View grid = content.findViewById(R.id.sift_grid);
        return (AdapterView<?>) (grid != null ? grid : content.findViewById(R.id.popu_menu_list));
    }

    /**
     * Joins every message logged under the OnekeyShare tag, one per line. Callers match with
     * contains, so the order and number of shares do not matter.
     */
    private static String shared() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OnekeyShare")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    private static View shown(View view, int id) {
        // Searches depth first and returns the first view that has the id and is shown, which
        // requires it and all its ancestors to be visible. Returns null if no such view exists.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
