package com.peltania.peltania;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.peltania.peltania.ui.GuideActivity_;
import com.peltania.peltania.ui.MainActivity_;
import com.peltania.peltania.ui.NewSelectAppTypeActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J01 start-up routes, and the HTTP layer's failure path. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Before
    public void setUp() {
        AppDriver.backend();
    }

    @Test
    public void firstStartShowsTheGuideAndALaterOneDoesNot() {
        AppDriver.launch();
        AppDriver.settle(1000);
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
        assertNull(AppDriver.next());

        AppDriver.settle(3000);
        assertEquals(NewSelectAppTypeActivity_.class, AppDriver.next().getClass());
    }

    @Test
    public void anUnreachableBackendShowsTheNetworkToast() {
        AppDriver.seenGuide();
        Activity hub = AppDriver.toHub();
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        hub.findViewById(R.id.main2_home_finish_img).performClick();
        Activity main = AppDriver.next();
        assertEquals(MainActivity_.class, main.getClass());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
