package com.peltania.peltania;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import backend.Backend;
import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as its user does: the backend stand-in answers, the launcher starts, opened screens are followed. */
public final class AppDriver {
    /** The app's screens, newest last, as the system's back stack holds them. */
    private static final Deque<ActivityController<? extends Activity>> STACK = new ArrayDeque<>();

    private AppDriver() {
    }

    /** Boots the backend stand-in (once) and puts its data back to the seed. */
    public static Backend backend() {
        Backend backend = Backend.start();
        backend.reset();
        STACK.clear();
        return backend;
    }

    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(0);
        return activity;
    }

    /** Makes the next start a later one: the guide of this version counts as seen. */
    public static void seenGuide() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("spf", 0).edit().putInt("guideVersionCode", versionCode(app)).apply();
    }

    private static int versionCode(Application app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher through the splash (guide seen) to the hub, as a returning user waits. */
    public static Activity toHub() {
        launch();
        settle(1000);
        settle(3000);
        return next();
    }

    /** From the launcher through the hub's decoration-app button to the main screen. */
    public static Activity toMain() {
        seenGuide();
        Activity hub = toHub();
        hub.findViewById(R.id.main2_home_finish_img).performClick();
        return next();
    }

    /** Ends every screen and what the app held in memory (session, profile, update flag), as when its process dies; then starts it again to the main screen. Saved preferences stay. */
    public static Activity newStart() {
        processDies();
        return toMain();
    }

    /** Ends every screen and what the app held in memory (session, profile, update flag), as when its process dies. Saved preferences stay. */
    public static void processDies() {
        for (boolean top = true; !STACK.isEmpty(); top = false) {
            ActivityController<? extends Activity> screen = STACK.pollLast();
            (top ? screen.pause().stop() : screen).destroy();
        }
        BaseApp app = BaseApp.getInstance();
        app.sessionId = null;
        app.userId = null;
        app.token = null;
        app.userQuery = null;
        app.hasUpdate = false;
    }

    /** Shows the main screen's tab (0 home, 1 pictures, 2 platinum custom, 3 my). */
    public static void tab(Activity main, int index) {
        ((android.widget.RadioGroup) main.findViewById(R.id.main_rgs)).getChildAt(index).performClick();
        settle(0);
    }

    /** Logs in from the My tab's login prompt with the SMS code the stand-in sent, as a user does; back on the main screen after. */
    public static void logIn(Activity main, String phone) {
        tab(main, 3);
        main.findViewById(R.id.my_login_tv).performClick();
        Activity login = next();
        ((TextView) login.findViewById(R.id.login_phone_et)).setText(phone);
        login.findViewById(R.id.register_note_code_btn).performClick();
        settle(0);
        ((TextView) login.findViewById(R.id.register_note_code_text)).setText(Backend.start().smsCode(phone));
        login.findViewById(R.id.login_login_btn).performClick();
        settle(0);
    }

    /** Creates, starts and shows the activity that the intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!STACK.isEmpty() && !STACK.peekLast().get().isFinishing()) {
                STACK.peekLast().pause().stop();
            }
            STACK.addLast(Robolectric.buildActivity(type, intent).setup());
            return STACK.peekLast().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen of this app that it asked for, opened; null when it asked for none (other apps' screens are passed over). */
    public static Activity next() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) {
            return null;
        }
        Activity activity = open(intent);
        settle(0);
        return activity;
    }

    /** Starts a list's load as its screen does, pulls the list down before the answer is back, then settles. */
    public static void pullDuringLoad(View refreshContainer, Runnable load) {
        load.run();
        ((PtrFrameLayout) refreshContainer).autoRefresh();
        settle(1000);
    }

    /** Lets the app's timers run for the given time, then waits until the backend and the main thread are quiet. */
    public static void settle(long millis) {
        for (long left = millis; left > 0; left -= 50) {
            android.os.SystemClock.sleep(Math.min(50, left));
            idleMain();
        }
        long seen = -1;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end) {
            idleMain();
            long now = Backend.start().requestCount();
            if (now != seen || callsRunning() > 0) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 200) {
                break;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idleMain();
        boolean closed = false;
        for (Iterator<ActivityController<? extends Activity>> it = STACK.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                it.remove();
                closed = true;
            }
        }
        if (closed && !STACK.isEmpty() && !STACK.peekLast().get().isFinishing()) {
            STACK.peekLast().restart().resume();
            settle(0);
        }
    }

    /** The app's HTTP calls still waiting for their answer (the client OkHttpUtils makes on first use). */
    private static int callsRunning() {
        try {
            java.lang.reflect.Field client = com.zhy.http.okhttp.OkHttpUtils.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            okhttp3.OkHttpClient made = (okhttp3.OkHttpClient) client.get(com.zhy.http.okhttp.OkHttpUtils.getInstance());
            return made == null ? 0 : made.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main thread; a task that re-posts itself (a scroll animation) gets the clock moved on. */
    private static void idleMain() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int ran = 1; !looper.isIdle(); ran++) {
            looper.runOneTask();
            if (ran % 50 == 0) {
                android.os.SystemClock.sleep(16);
            }
        }
    }

    /** Draws the screen twice, as the display's frames do: the test looper draws none, so a scroll that ends in drawing (a pager settling on its page) ends only so. */
    public static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        }
        settle(0);
    }

    /** The view and all views within it, in screen order. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown views with this id, in screen order. */
    public static List<View> views(Activity activity, int id) {
        List<View> out = new ArrayList<>();
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view.getId() == id && view.isShown()) {
                out.add(view);
            }
        }
        return out;
    }

    /** Taps the main screen's floating booking button (a finger down and up on it) and opens the booking form. */
    public static Activity bookingForm(Activity main) {
        View layout = main.findViewById(R.id.drag_relative_layout), button = main.findViewById(R.id.drag_img);
        long t = android.os.SystemClock.uptimeMillis();
        float x = button.getLeft() + button.getWidth() / 2f, y = button.getTop() + button.getHeight() / 2f;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return next();
    }

    /** The texts that a person sees on the screen, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file (needs native graphics). */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }
}
