package com.peltania.peltania;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start, as the host would run it (README): the backend stand-in, the launcher activity, its timers, and
 * each screen that comes up printed with its texts and written as a PNG under target/screens, until start-up settles.
 * The launcher is started twice: the first start on a new phone, then a later one (the app's data kept).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver.backend();
        run("first");
        AppDriver.processDies();
        run("later");
    }

    private static void run(String start) throws Exception {
        System.out.println("==== " + start + " start");
        Activity screen = AppDriver.launch();
        for (int shown = 1; screen != null; shown++) {
            AppDriver.settle(1000);
            File png = AppDriver.screenshot(screen, new File("target/screens", start + "-" + shown + "-" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("== " + screen.getClass().getName() + " (" + png + ")\n" + AppDriver.texts(screen));
            Activity next = null;
            for (int waited = 0; next == null && waited < 10; waited++) {
                AppDriver.settle(1000);
                next = AppDriver.next();
            }
            screen = next;
        }
    }
}
