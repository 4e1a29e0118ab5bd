/*
 * Drives the app's start-up screens under Robolectric. Each test opens a screen through AppDriver,
 * lets time pass with settle, then checks which activity AppDriver.next reports, along with views,
 * toasts and started intents. The backend from AppDriver.backend() is fetched before each test, so
 * a test can change its state before launching. A test that calls seenGuide first takes the splash
 * path; one that does not starts on the guide. swipeLeft fakes a page-turning drag, and the
 * GlowingEdgeEffect shadow is applied to one test only, so the guide pager's edge reacts to a drag
 * past its last page.
 */
package com.peltania.peltania;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.peltania.peltania.ui.GuideActivity_;
import com.peltania.peltania.ui.LoginActivity_;
import com.peltania.peltania.ui.MainActivity_;
import com.peltania.peltania.ui.NewSelectAppTypeActivity_;
import com.peltania.peltania.ui.NineVipActivity_;
import com.peltania.peltania.ui.PublicAssemblyActivity_;
import com.peltania.peltania.ui.Register1Activity_;
import com.peltania.peltania.ui.SelectAppTypeActivity_;
import com.peltania.peltania.ui.StartActivity_;
import com.peltania.peltania.ui.WebViewActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 start-up routes, and the HTTP layer's failure path. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Fetched fresh before every test, so a test can edit its state (such as removing a
        // banner) before the app asks for it.
        backend = AppDriver.backend();
    }

    /** A finger drawn from right to left over most of the view, as a person turns a page. */
    private static void swipeLeft(Activity activity, View view) {
        long t = SystemClock.uptimeMillis();
        // Touching at the vertical middle keeps every event inside the view.
        float y = view.getHeight() / 2f;
        float x = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, each 7% of the width further left and 10 ms apart; on a 1000 px wide view
            // the finger goes 830, 760, … down to 200.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * view.getWidth() * 0.07f, y, 0));
        }
        // The lift lands at the last move's spot (900 - 700 = 200 on a 1000 px view), 110 ms after
        // the press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - view.getWidth() * 0.7f, y, 0));
        // Gives the pager time and frames to finish its settling scroll before the caller checks
        // which page is current.
        AppDriver.settle(1000);
        AppDriver.frames(activity);
    }

    @Test
    public void firstStartShowsTheGuideAndALaterOneDoesNot() {
        AppDriver.launch();
        AppDriver.settle(1000);
        // With no seenGuide call, the first launch leads to the guide rather than the splash.
        assertEquals(GuideActivity_.class, AppDriver.next().getClass());

        assertEquals(NewSelectAppTypeActivity_.class, AppDriver.toHub().getClass());
    }

    @Test
    public void splashShowsTheBannerThenOpensTheHub() {
        AppDriver.seenGuide();
        Activity splash = AppDriver.launch();
        AppDriver.settle(1000);
        ImageView banner = splash.findViewById(R.id.splash_action_pic);
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_ahead_layout).getVisibility());
        // One second in, the banner is on screen and nothing new has started yet.
        assertNull(AppDriver.next());

        // The hub opens only after the further three seconds.
        AppDriver.settle(3000);
        assertEquals(NewSelectAppTypeActivity_.class, AppDriver.next().getClass());
    }

    @Test
    public void anUnreachableBackendShowsTheNetworkToast() {
        AppDriver.seenGuide();
        Activity hub = AppDriver.toHub();
        // Points the HTTP and HTTPS proxy ports at port 1; the test relies on this to make the
        // hub's request to the backend fail.
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        hub.findViewById(R.id.main2_home_finish_img).performClick();
        Activity main = AppDriver.next();
        assertEquals(MainActivity_.class, main.getClass());
        assertNotNull(ShadowToast.getLatestToast());
        // The toast must carry exactly the app's network_error text, not just any message.
        assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGuidePagesToItsLastImageWhichOpensTheMainScreen() {
        AppDriver.launch();
        AppDriver.settle(1000);
        Activity guide = AppDriver.next();
        View pager = guide.findViewById(R.id.guide_vp);
        swipeLeft(guide, pager);
        // The radio buttons follow the pager: one swipe checks the second, two check the third.
        assertTrue(((RadioButton) guide.findViewById(R.id.guide_rb2)).isChecked());
        swipeLeft(guide, pager);
        assertTrue(((RadioButton) guide.findViewById(R.id.guide_rb3)).isChecked());
        // Reaching the last page by swiping opens nothing by itself; a tap is needed.
        assertNull(AppDriver.next());

        // The pager holds several pages as children, so the page on screen is the child whose left
        // edge equals the scroll offset; only its image is tapped.
        for (int i = 0; i < ((ViewGroup) pager).getChildCount(); i++) {
            View page = ((ViewGroup) pager).getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.findViewById(R.id.guide_pager_iv).performClick();
            }
        }
        assertEquals(MainActivity_.class, AppDriver.next().getClass());
        // The guide closes itself once the main screen is started.
        assertTrue(guide.isFinishing());
    }

    /** The test runtime's edges never take a pull; a phone's glow at the end of a pager does (the app targets SDK 25). */
    @Implements(EdgeEffect.class)
    public static class GlowingEdgeEffect {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            return 0;
        }
    }

    @Test
    @Config(shadows = GlowingEdgeEffect.class)
    public void draggingPastTheLastGuidePageOpensTheAppChooser() {
        AppDriver.launch();
        AppDriver.settle(1000);
        Activity guide = AppDriver.next();
        View pager = guide.findViewById(R.id.guide_vp);
        swipeLeft(guide, pager);
        swipeLeft(guide, pager);
        // Two swipes only reach the last page and open nothing.
        assertNull(AppDriver.next());
        swipeLeft(guide, pager);
        Activity chooser = AppDriver.next();
        assertEquals(SelectAppTypeActivity_.class, chooser.getClass());
        assertTrue(guide.isFinishing());

        // The chooser's own button leads on to the main screen.
        chooser.findViewById(R.id.main2_home_finish_img).performClick();
        assertEquals(MainActivity_.class, AppDriver.next().getClass());
    }

    @Test
    public void aSuccessWithoutASplashBannerGoesStraightToTheMainScreen() {
        // With this banner entry gone from the backend's state, the splash has no banner to show
        // and goes to MainActivity_ instead of the hub.
        backend.state().getJSONObject("banners").remove("Banner-102-102");
        AppDriver.seenGuide();
        Activity splash = AppDriver.launch();
        AppDriver.settle(1000);
        assertEquals(MainActivity_.class, AppDriver.next().getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingTheSplashBannerOpensItsPageOverTheHub() {
        AppDriver.seenGuide();
        Activity splash = AppDriver.launch();
        AppDriver.settle(1000);
        splash.findViewById(R.id.splash_action_pic).performClick();
        // The tap starts the hub first, then the banner's web page on top of it.
        assertEquals(NewSelectAppTypeActivity_.class, AppDriver.next().getClass());
        Activity page = AppDriver.next();
        assertEquals(WebViewActivity_.class, page.getClass());
        assertEquals("http://www.homedecor.example/static/wap/activity/spring.html?comeFrom=20",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        AppDriver.settle(3000);
        // Three more seconds open nothing else, so the splash's timed move to the hub does not
        // fire again after the tap.
        assertNull(AppDriver.next());
    }

    @Test
    public void theHubOpensTheCompanyPageAndTheMerchantAppOrItsIntro() {
        AppDriver.seenGuide();
        Application app = RuntimeEnvironment.getApplication();
        Activity hub = AppDriver.toHub();
        hub.findViewById(R.id.main2_public_finish_img).performClick();
        assertEquals(PublicAssemblyActivity_.class, AppDriver.next().getClass());

        // With the merchant package not installed, this button opens the intro screen.
        hub.findViewById(R.id.main2_nine_vip_img).performClick();
        Activity intro = AppDriver.next();
        assertEquals(NineVipActivity_.class, intro.getClass());
        assertTrue(AppDriver.texts(intro).contains("商家版"));
        intro.findViewById(R.id.nine_vip_download_address).performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download button starts a VIEW intent that carries a link.
        assertNotNull(download.getData());

        PackageInfo merchant = new PackageInfo();
        merchant.packageName = "com.peltania.merchant";
        shadowOf(app.getPackageManager()).installPackage(merchant);
        // Once the merchant package is installed, the same tap launches that app's splash activity
        // instead of the intro.
        hub.findViewById(R.id.main2_nine_vip_img).performClick();
        assertEquals(new ComponentName("com.peltania.merchant", "com.peltania.merchant.ui.SplashActivity_"),
                shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void theStartScreenOpensLoginAndRegister() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException when the activity is not declared in the
        // manifest, which fails the test before the screen is opened.
        app.getPackageManager().getActivityInfo(new ComponentName(app, StartActivity_.class), 0);
        Activity start = AppDriver.open(new Intent(app, StartActivity_.class));
        start.findViewById(R.id.start_register).performClick();
        assertEquals(Register1Activity_.class, AppDriver.next().getClass());
        // Opening registration leaves the start screen open behind it.
        assertFalse(start.isFinishing());

        start.findViewById(R.id.start_login).performClick();
        assertEquals(LoginActivity_.class, AppDriver.next().getClass());
        // Opening login finishes the start screen.
        assertTrue(start.isFinishing());
    }
}
