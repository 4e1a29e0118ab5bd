/*
 * Robolectric tests, run in native graphics mode, that reach an order from the logged-in customer
 * and follow it to its team, rating, design scheme, design pictures, construction log and site
 * feedback. Each test starts with openOrder or the same steps inline, and checks screen text
 * together with the Backend state read through order(). back() presses back and settles, so the
 * screen below is current again before the next tap. The rating steps use rate(), which sets five
 * rating bars in a fixed order; the log and feedback steps open comment dialogs through
 * ShadowDialog and check the stored comment.
 */
package com.peltania.peltania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.peltania.peltania.ui.LookImg2Activity_;
import com.peltania.peltania.ui.MainActivity_;
import com.peltania.peltania.ui.OrderDesignPicActivity_;
import com.peltania.peltania.ui.LookFeedBackActivity;
import com.peltania.peltania.ui.OrderLookLogActivity;
import com.peltania.peltania.ui.OrderLookLogPicActivity_;
import com.peltania.peltania.ui.WebViewActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 order overview, team and rating; J27 design scheme and design pictures; J29 construction log and site feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Taken before each test; order() reads from this backend's state.
        backend = AppDriver.backend();
    }

    @Test
    public void overviewShowsTheOrderItsTeamAndARatingNeedsEveryStar() {
        Activity order = openOrder();
        // The joined screen texts are passed as the assertion message, so a failure prints what
        // the screen showed.
        String overview = AppDriver.texts(order);
        assertTrue(overview, overview.contains("订单编号：DD20240301001"));
        assertTrue(overview, overview.contains("已竣工"));
        assertTrue(overview, overview.contains("799 精装套餐"));
        assertTrue(overview, overview.contains("广东省 广州市 天河区 天河路 100 号 2 栋 1201"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.construction_documents_linear).getVisibility());

        order.findViewById(R.id.myorder_detail_serve_linear).performClick();
        Activity team = AppDriver.next();
        // The team list shows role, name and phone number in that order.
        assertTrue(AppDriver.texts(team).contains("项目经理\n张强\n13700000002"));
        back(team);

        order.findViewById(R.id.myorder_detail_star_linear).performClick();
        Activity rating = AppDriver.next();
        // The fifth bar is left at 0, so the rating is incomplete.
        rate(rating, 4, 5, 3, 4, 0);
        ((TextView) rating.findViewById(R.id.user_advise_et)).setText("整体满意");
        // Counted before saving, so the next check proves an incomplete rating sends no request
        // and leaves the screen open.
        int requests = backend.requestCount();
        rating.findViewById(R.id.completion_assess_save_btn).performClick();
        AppDriver.settle(0);
        assertEquals(requests, backend.requestCount());
        assertFalse(rating.isFinishing());
        // All five bars are set: the second value, 5, goes to muddy_assess and is stored under
        // "slurry".
        rate(rating, 4, 5, 3, 4, 4);
        rating.findViewById(R.id.completion_assess_save_btn).performClick();
        AppDriver.settle(0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isFinishing());
        JSONObject stored = order().getJSONObject("rating");
        assertEquals(5, stored.getIntValue("slurry"));
        assertEquals("整体满意", stored.getString("evaluate"));

        order.findViewById(R.id.myorder_detail_star_linear).performClick();
        rating = AppDriver.next();
        RatingBar slurry = rating.findViewById(R.id.muddy_assess);
        // A reopened rating shows the stored values read-only: the bars become indicators and the
        // save button is gone.
        assertEquals(5f, slurry.getRating(), 0f);
        assertTrue(slurry.isIndicator());
        assertEquals(View.GONE, rating.findViewById(R.id.completion_assess_save_btn).getVisibility());
        assertEquals("整体满意", ((TextView) rating.findViewById(R.id.user_advise_et)).getText().toString());
        back(rating);

        synchronized (backend) {
            // With orderStatus set to 260, the team page still opens, while acceptance and rating
            // are refused with toasts and start no screen.
            order().put("orderStatus", 260);
        }
        order.findViewById(R.id.myorder_detail_serve_linear).performClick();
        back(AppDriver.next());
        order.findViewById(R.id.myorder_project_check_linear).performClick();
        assertEquals("还未开始验收...", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.myorder_detail_star_linear).performClick();
        assertEquals("订单还未完成", ShadowToast.getTextOfLatestToast());
        // next() is expected to be null here, meaning no screen was started by either refused tap.
        assertNull(AppDriver.next());
    }

    @Test
    public void designSchemeAndPushedDesignPicturesOpenTheirViewers() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13800138000");
        main.findViewById(R.id.my_order).performClick();
        Activity order = AppDriver.next();
        order.findViewById(R.id.myorder_detail_design_linear).performClick();
        Activity scheme = AppDriver.next();
        TabLayout tabs = scheme.findViewById(R.id.fit_up_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("测量图纸", tabs.getTabAt(0).getText().toString());
        // The scheme's first tab holds two drawings: an image opened in the app and a PDF handed
        // to another app.
        List<View> drawings = AppDriver.views(scheme, R.id.item_design_img);

        drawings.get(1).performClick();
        // The PDF leaves the app as an ACTION_VIEW intent carrying the file URL, so it is read
        // from the application's started intents.
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("http://img.example/design/plan-2.pdf", pdf.getDataString());

        drawings.get(0).performClick();
        Activity viewer = AppDriver.next();
        assertEquals(OrderLookLogPicActivity_.class, viewer.getClass());
        // The viewer shows the position and "/total" in two views; the first of two drawings reads
        // "1" and "/2".
        assertEquals("1\n/2", text(viewer, R.id.look_img_account) + "\n" + text(viewer, R.id.look_img_total));
        back(viewer);

        scheme.findViewById(R.id.design_3d_linear).performClick();
        // The first tab has no 3D view, so the button only shows a toast; after the tab switch it
        // opens a web page for the order.
        assertEquals("暂时没有3D效果图", ShadowToast.getTextOfLatestToast());
        tabs.getTabAt(1).select();
        AppDriver.settle(1000);
        scheme.findViewById(R.id.design_3d_linear).performClick();
        Activity web = AppDriver.next();
        assertEquals(WebViewActivity_.class, web.getClass());
        assertEquals("http://www.decor-app.example/static/3d/cad.html?orderNo=DD20240301001", web.getIntent().getStringExtra("url"));
        back(web);
        back(scheme);

        // A notification-opened broadcast whose extra names the order brings back the main screen,
        // then opens the order's design pictures.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.setPackage(main.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"orderNo\":\"DD20240301001\",\"sign\":\"0\"}");
        main.sendBroadcast(push);
        AppDriver.settle(0);
        assertEquals(MainActivity_.class, AppDriver.next().getClass());
        Activity pictures = AppDriver.next();
        assertEquals(OrderDesignPicActivity_.class, pictures.getClass());

        GridView grid = pictures.findViewById(R.id.design_pic_grid);
        assertEquals(2, grid.getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        viewer = AppDriver.next();
        // Tapping grid position 1 opens the viewer on the second of two pictures.
        assertEquals("2\n/2", text(viewer, R.id.look_img_account) + "\n" + text(viewer, R.id.look_img_total));
        back(viewer);

        pictures.findViewById(R.id.design_pic_effect).performClick();
        AppDriver.settle(0);
        // The effect button swaps the grid's items for effect image URLs.
        assertEquals("http://img.example/design/effect-1.jpg", grid.getItemAtPosition(0));
        pictures.findViewById(R.id.design_3d_btn).performClick();
        web = AppDriver.next();
        assertEquals("http://www.decor-app.example/static/3d/scene.html?orderNo=DD20240301001", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void aCommentOnTheLogShowsAfterReloadAndAPhotoIsSaved() throws Exception {
        Activity order = openOrder();
        order.findViewById(R.id.myorder_detail_log_linear).performClick();
        Activity log = AppDriver.next();
        // The log lists the newest stage first, under the screen title.
        assertTrue(AppDriver.texts(log).startsWith("查看施工日志\n竣工\n全屋保洁完成，进入竣工验收。"));
        ListView entries = log.findViewById(R.id.log_list_view);
        // Counted after the first load, so the pull below must not add duplicate entries.
        int logCount = entries.getAdapter().getCount();
        AppDriver.pullDuringLoad(log.findViewById(R.id.log_list_refresh_container), ((OrderLookLogActivity) log)::loadData);
        assertEquals(logCount, entries.getAdapter().getCount());

        AppDriver.views(log, R.id.item_log_comment_btn).get(0).performClick();
        AppDriver.settle(500);
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.btn_publish_comment).performClick();
        // An empty comment is refused in the dialog before any request is made.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) input.findViewById(R.id.input_comment)).setText("保洁很干净");
        input.findViewById(R.id.btn_publish_comment).performClick();
        AppDriver.settle(0);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The first entry on screen is stored as logs[2]; the comment is the first in its
        // commentList.
        assertEquals("保洁很干净", order().getJSONArray("logs").getJSONObject(2).getJSONArray("commentList").getJSONObject(0).getString("content"));
        back(log);
        order.findViewById(R.id.myorder_detail_log_linear).performClick();
        log = AppDriver.next();
        // After reopening, the comment shows as "name:text" under the entry, before the next
        // stage.
        assertTrue(AppDriver.texts(log).contains("评论\n王丽:保洁很干净\n泥木施工"));

        AppDriver.views(log, R.id.item_log_img).get(1).performClick();
        Activity viewer = AppDriver.next();
        AppDriver.settle(500);
        // The second photo of the entry opens the viewer at position "2".
        assertEquals("2", text(viewer, R.id.look_img_account));
        viewer.findViewById(R.id.look_pic_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = popup.getContentView().findViewById(R.id.popu_menu_list);
        // Menu item 0 saves the shown photo.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        File folder = new File(Environment.getExternalStorageDirectory(), "photoapp");
        assertEquals("图片已保存到" + folder.getPath(), ShadowToast.getTextOfLatestToast());
        // The photo folder is expected to hold only the new file, so the first listed file is the
        // one just saved.
        File saved = folder.listFiles()[0];
        File shown = ImageLoader.getInstance().getDiskCache().get("http://img.example/log/3-2.jpg");
        // The saved bytes equal the image loader's disk-cache file for that URL, so saving copies
        // the downloaded image.
        assertArrayEquals(Files.readAllBytes(shown.toPath()), Files.readAllBytes(saved.toPath()));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast asks the media scanner to index the saved file by its path.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
    }

    @Test
    public void siteFeedbackOpensFromARectificationAndTakesAComment() {
        Activity order = openOrder();
        order.findViewById(R.id.myorder_project_check_linear).performClick();
        Activity acceptance = AppDriver.next();
        acceptance.findViewById(R.id.select_material_rb2).performClick();
        AppDriver.settle(1000);
        // The rectification tab's first group, then its inner group row, show the point with its
        // detail button.
        expand(AppDriver.views(acceptance, R.id.project_check_list).get(0));
        expand(AppDriver.views(acceptance, R.id.expand_group_item).get(0));
        AppDriver.views(acceptance, R.id.see_detail_btn).get(0).performClick();
        Activity feedback = AppDriver.next();
        // The feedback screen lists each note with its text, time and comments.
        assertTrue(AppDriver.texts(feedback).contains("接头已更换并重新打压 0.8MPa，30 分钟无压降。\n2024-03-28 09:40:00\n评论\n赵伟:复查通过。"));
        ListView notes = feedback.findViewById(R.id.log_list_view);
        // Counted after the first load, so the pull below must not duplicate notes.
        int noteCount = notes.getAdapter().getCount();
        AppDriver.pullDuringLoad(feedback.findViewById(R.id.log_list_refresh_container), ((LookFeedBackActivity) feedback)::loadFeedBacks);
        assertEquals(noteCount, notes.getAdapter().getCount());

        AppDriver.views(feedback, R.id.item_log_img).get(1).performClick();
        Activity viewer = AppDriver.next();
        assertEquals(LookImg2Activity_.class, viewer.getClass());
        assertEquals("2\n/2", text(viewer, R.id.look_img_account) + "\n" + text(viewer, R.id.look_img_total));
        back(viewer);

        ListView comments = (ListView) AppDriver.views(feedback, R.id.item_construction_list).get(0);
        // Tapping an existing comment opens the reply dialog addressed to that comment's author.
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        AppDriver.settle(500);
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.input_comment)).setText("谢谢");
        input.findViewById(R.id.btn_publish_comment).performClick();
        AppDriver.settle(0);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A further short settle before the list is read again.
        AppDriver.settle(100);
        // A reply shows as the replier's name, a connecting word, the replied-to author, then the
        // text, right after the comment it answers.
        assertTrue(AppDriver.texts(feedback), AppDriver.texts(feedback).contains("赵伟:复查通过。\n王丽回复赵伟:谢谢"));
        JSONObject stored = order().getJSONArray("siteFeedback").getJSONObject(0).getJSONArray("commentList").getJSONObject(1);
        // The reply is stored second in the note's commentList, with replyId set to the id of the
        // replied-to author.
        assertEquals("13700000003", stored.getString("replyId"));
    }

    /** Logs the demo customer in and opens the order from the My tab. */
    private Activity openOrder() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13800138000");
        main.findViewById(R.id.my_order).performClick();
        return AppDriver.next();
    }

    private JSONObject order() {
        return backend.state().getJSONArray("orders").getJSONObject(0);
    }

    private static void back(Activity screen) {
        screen.onBackPressed();
        AppDriver.settle(0);
    }

    private static void rate(Activity rating, int... stars) {
        // Bar order is water and power, mud and wood, paint, install, completion; stars needs at
        // least five values or the loop throws.
        int[] bars = {R.id.hydroelectric_assess, R.id.muddy_assess, R.id.paint_assess, R.id.install_assess, R.id.completion_assess};
        for (int i = 0; i < bars.length; i++) ((RatingBar) rating.findViewById(bars[i])).setRating(stars[i]);
    }

    private static void expand(View list) {
        ((ListView) list).performItemClick(((ListView) list).getChildAt(0), 0, 0);
        AppDriver.settle(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
