/*
 * Walks the app's reading screens (hot news, industry news, articles by stage, messages and My
 * collections) under Robolectric, against the Backend from AppDriver, whose JSON state tests seed
 * or change before opening screens. Each test clicks through screens taken from AppDriver.next,
 * settles the main looper and asserts on the joined visible texts, toasts, dialogs and the URLs
 * web views load. The menu field keeps the My collections screen opened by collections, so a test
 * can come back to it for another row. back presses back and settles, so the screen below has
 * reloaded in onResume before any assertion.
 */
package com.peltania.peltania;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.fragment.FitmentArticleFragment;
import com.peltania.peltania.ui.ArticleDetailActivity_;
import com.peltania.peltania.ui.HotNewsActivity_;
import com.peltania.peltania.ui.HotNewsDetailActivity_;
import com.peltania.peltania.ui.LoginActivity_;
import com.peltania.peltania.ui.LookPicActivity_;
import com.peltania.peltania.ui.WebViewActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15–J19: hot news, industry news, decoration articles, messages and My collections. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingTest {
    private Backend backend;
    /**
     * Set only by collections, so it is null until a test has called collections, and open(menu,
     * ...) must come after that call.
     */
    private Activity menu;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
    }

    @Test
    public void hotNewsItemIsCollectedAfterLoggingInFromItsPrompt() {
        Activity main = AppDriver.toMain();
        Activity list = hotNews(main);
        assertEquals(HotNewsActivity_.class, list.getClass());
        // The list shows each news title followed by its two counts, in the backend's order.
        assertTrue(AppDriver.texts(list), AppDriver.texts(list).contains("春季家装节开幕\n320\n0\n环保材料新标准解读\n210\n1\n装修行业年度报告"));

        ((RecyclerView) list.findViewById(R.id.hot_news_recycler_view)).getChildAt(3).performClick();
        Activity detail = AppDriver.next();
        assertEquals(HotNewsDetailActivity_.class, detail.getClass());
        assertTrue(AppDriver.texts(detail).startsWith("装修行业年度报告\n"));
        CheckBox collect = detail.findViewById(R.id.hot_news_detail_collect);
        collect.performClick();
        // A click while logged out leaves the box unchecked and shows the login prompt instead.
        assertFalse(collect.isChecked());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("尊敬的客户您好，登录后才能收藏！", shadowOf(prompt).getMessage().toString());
        // The prompt's positive button opens the login screen, which logIn fills in.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(0);
        logIn(AppDriver.next(), "13900139000");

        // After login the same detail screen collects on a second click, without being reopened.
        collect.performClick();
        AppDriver.settle(0);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        back(detail);
        back(list);
        Activity collected = collections(main, R.id.my_collect_news_linear);
        // The collected item appears under the news row of My collections, with its counts.
        assertTrue(AppDriver.texts(collected), AppDriver.texts(collected).startsWith("热门资讯\n装修行业年度报告\n151\n1\n"));
    }

    @Test
    public void industryNewsPagesAndOpensItsPage() {
        JSONArray news = backend.state().getJSONArray("news");
        // Adds ids 5 to 12 to the seeded news, so the list holds more than one page.
        for (int i = 5; i <= 12; i++) {
            news.add(JSONObject.parseObject("{\"id\":" + i + ",\"title\":\"行业快讯" + i + "\",\"createTime\":\"2023-12-" + (10 + i) + " 09:00\"}"));
        }
        Activity main = AppDriver.toMain();
        Activity industry = open(main, R.id.ll_hyxw);
        AppDriver.settle(1800);
        ListView list = industry.findViewById(R.id.big_design_listview);
        // The first page holds 10 rows; the footer view is left out of the count.
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(AppDriver.texts(industry).startsWith("行业新闻\n春季家装节开幕\n"));

        list.setSelection(list.getCount() - 1);
        // Selecting the last row triggers loading the next page, which brings the total to 12
        // rows.
        AppDriver.settle(1100);
        assertEquals(12, list.getAdapter().getCount() - list.getFooterViewsCount());
        list.setSelection(list.getCount() - 1);
        AppDriver.settle(0);
        // A second scroll to the end shows ids 6 and 5 as the last rows.
        assertTrue(AppDriver.texts(industry), AppDriver.texts(industry).contains("行业快讯6\n行业快讯5\n"));

        // Position 11 is the last row, id 5, which the detail URL carries as its query.
        list.performItemClick(null, 11, 0);
        Activity page = AppDriver.next();
        assertEquals(WebViewActivity_.class, page.getClass());
        assertTrue(AppDriver.texts(page).startsWith("新闻详情\n"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl()
                .startsWith("http://www.homebuild.example/static/wap/detail/news_detail.html?id=5"));
    }

    @Test
    public void stageArticlesPageSwitchStageAndOpen() {
        JSONArray articles = backend.state().getJSONArray("articles");
        for (int i = 11; i <= 22; i++) {
            // Twelve more articles under statusId 2 and sortStatus 3, so the stage list spans more
            // than one page.
            articles.add(JSONObject.parseObject("{\"id\":" + i + ",\"statusId\":2,\"sortStatus\":3,\"title\":\"水电要点" + i + "\"}"));
        }
        Activity main = AppDriver.toMain();
        Activity stage = open(main, R.id.fitment_middle);
        assertTrue(AppDriver.texts(stage), AppDriver.texts(stage).startsWith("返回\n装修中\n水电\n泥木\n"));
        RecyclerView list = stage.findViewById(R.id.fitment_article_recycler_view);
        // Ten articles plus one extra adapter item, which later shows the end-of-list text.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        for (Fragment shown : ((FragmentActivity) stage).getSupportFragmentManager().getFragments()) {
            if (shown.getView() != null && shown.getView().findViewById(R.id.fitment_article_recycler_view) == list) {
                // The fragment whose view holds this list gets a pull-to-refresh during a running
                // loadArticles; the count afterwards must still be 10 + 1, so the overlap neither
                // duplicates nor drops rows.
                AppDriver.pullDuringLoad(shown.getView().findViewById(R.id.fitment_article_refresh_container), ((FitmentArticleFragment) shown)::loadArticles);
            }
        }
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(10);
        AppDriver.settle(1000);
        // Scrolling to position 10 loads the next page, giving 13 articles plus the extra item.
        assertEquals(13 + 1, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(13);
        AppDriver.settle(1000);
        // At the end, the last article is followed by the end-of-list text.
        assertTrue(AppDriver.texts(stage), AppDriver.texts(stage).contains("水电要点22\n0\n0\n没有更多了\n"));

        stage.findViewById(R.id.fit_up_check).performClick();
        ListView stages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sift_list);
        // Item 2 of the stage popup switches the screen to another stage, and its tabs and
        // articles change with it.
        stages.performItemClick(null, 2, 2);
        AppDriver.settle(0);
        assertTrue(AppDriver.texts(stage), AppDriver.texts(stage).startsWith("返回\n装修后\n软装\n入住\n"));
        ((RecyclerView) stage.findViewById(R.id.fitment_article_recycler_view)).getChildAt(0).performClick();
        Activity article = AppDriver.next();
        assertEquals(ArticleDetailActivity_.class, article.getClass());
        assertTrue(AppDriver.texts(article).startsWith("软装搭配入门\n"));
    }

    @Test
    public void messagesListTheNewestArticles() {
        Activity main = AppDriver.toMain();
        AppDriver.tab(main, 3);
        Activity messages = open(main, R.id.my_message);
        // The messages screen lists the newest articles, each with its two counts.
        assertTrue(AppDriver.texts(messages), AppDriver.texts(messages).contains("新房入住前的通风\n18\n0\n软装搭配入门\n22\n0\n瓷砖空鼓怎么查\n"));

        ((RecyclerView) messages.findViewById(R.id.newest_article_rv)).getChildAt(2).performClick();
        Activity article = AppDriver.next();
        assertEquals(ArticleDetailActivity_.class, article.getClass());
        assertTrue(AppDriver.texts(article).startsWith("瓷砖空鼓怎么查\n"));
    }

    @Test
    public void collectionsShowWhatIsCollectedAndDropWhatIsNot() {
        Activity main = AppDriver.toMain();
        // Logs in first, because collecting needs a session.
        AppDriver.logIn(main, "13800138000");
        AppDriver.tab(main, 0);
        Activity stage = open(main, R.id.fitment_middle);
        ((RecyclerView) stage.findViewById(R.id.fitment_article_recycler_view)).getChildAt(0).performClick();
        Activity article = AppDriver.next();
        article.findViewById(R.id.article_detail_collect).performClick();
        AppDriver.settle(0);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        back(article);
        back(stage);

        Activity collected = collections(main, R.id.my_collect_article_linear);
        // The collected article is listed first, ahead of one already in the collection.
        assertTrue(AppDriver.texts(collected), AppDriver.texts(collected).startsWith("装修文章\n水电验收看这几点\n76\n1\n做预算前要问清的五件事\n"));
        ((RecyclerView) collected.findViewById(R.id.collect_article_recycler_view)).getChildAt(1).performClick();
        article = AppDriver.next();
        CheckBox collect = article.findViewById(R.id.article_detail_collect);
        assertTrue(collect.isChecked());
        collect.performClick();
        AppDriver.settle(0);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        back(article);
        // Going back reloads the collection, so the uncollected article is gone.
        assertFalse(AppDriver.texts(collected).contains("做预算前要问清的五件事"));
        back(collected);

        // menu still holds the collections screen opened above; its picture row shows one
        // collected picture.
        Activity pictures = open(menu, R.id.my_collect_more_linear);
        RecyclerView grid = pictures.findViewById(R.id.collect_pic_recycler_view);
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.item_img).performClick();
        Activity album = AppDriver.next();
        assertEquals(LookPicActivity_.class, album.getClass());
        album.findViewById(R.id.look_pic_menu).performClick();
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_menu_list);
        // Item 1 of the picture viewer's popup menu uncollects the picture.
        items.performItemClick(null, 1, 1);
        AppDriver.settle(0);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        back(album);
        // After going back, the reloaded picture list is empty and shows the no-data layout.
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.no_data_layout).getVisibility());
        assertTrue(AppDriver.texts(pictures).contains("暂无收藏"));
    }

    @Test
    public void refusedAndEmptyAnswersShowTheirMessages() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13900139000");
        AppDriver.tab(main, 0);
        Activity list = hotNews(main);
        synchronized (backend) {
            // Removed after the list has loaded, so the list still shows the item but the backend
            // no longer has it when the detail is asked for.
            backend.state().getJSONArray("news").remove(2);
        }
        ((RecyclerView) list.findViewById(R.id.hot_news_recycler_view)).getChildAt(3).performClick();
        Activity news = AppDriver.next();
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        news.findViewById(R.id.hot_news_detail_share).performClick();
        // Sharing is refused because the detail never loaded.
        assertEquals("无法分享", ShadowToast.getTextOfLatestToast());
        news.findViewById(R.id.hot_news_detail_collect).performClick();
        AppDriver.settle(0);
        // Collecting the missing item gets the same refusal from the backend.
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        back(news);
        back(list);

        synchronized (backend) {
            // With no news at all, the industry list shows its no-data layout.
            backend.state().getJSONArray("news").clear();
        }
        Activity industry = open(main, R.id.ll_hyxw);
        AppDriver.settle(1800);
        assertEquals(View.VISIBLE, industry.findViewById(R.id.no_data_layout).getVisibility());
        assertTrue(AppDriver.texts(industry).contains("暂无数据"));
        back(industry);

        synchronized (backend) {
            // Without a session, the collections request is refused with the login toast, and the
            // list shows its empty text.
            backend.state().getJSONObject("sessions").clear();
        }
        Activity collected = collections(main, R.id.my_collect_news_linear);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(collected).contains("暂无收藏"));
    }

    /** The home page's "more" tile after the hot-news pictures. */
    private static Activity hotNews(Activity main) {
        RecyclerView tiles = main.findViewById(R.id.home_hot_news_rv);
        // The last tile of the home hot-news row opens the full list.
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.item_img).performClick();
        return AppDriver.next();
    }

    /** Signs in on the login screen with the SMS code the stand-in sent; the screen then closes. */
    private static void logIn(Activity login, String phone) {
        assertEquals(LoginActivity_.class, login.getClass());
        ((TextView) login.findViewById(R.id.login_phone_et)).setText(phone);
        login.findViewById(R.id.register_note_code_btn).performClick();
        AppDriver.settle(0);
        ((TextView) login.findViewById(R.id.register_note_code_text)).setText(Backend.start().smsCode(phone));
        login.findViewById(R.id.login_login_btn).performClick();
        AppDriver.settle(0);
    }

    /** My tab → My collections (kept in menu) → the given row. */
    private Activity collections(Activity main, int row) {
        AppDriver.tab(main, 3);
        // Kept in menu so a later step can open another row from the same screen.
        menu = open(main, R.id.my_collect);
        return open(menu, row);
    }

    private static Activity open(Activity from, int view) {
        from.findViewById(view).performClick();
        return AppDriver.next();
    }

    /** Back from the screen; the one below reloads in onResume, which is waited for too. */
    private static void back(Activity activity) {
        activity.onBackPressed();
        AppDriver.settle(0);
    }
}
