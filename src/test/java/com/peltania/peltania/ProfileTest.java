/*
 * Drives the app end to end under Robolectric against the Backend that AppDriver supplies, and
 * checks that profile edits, the avatar upload, the settings actions, the update offer and the
 * district picker reach the backend's JSON state. Each test clicks views and takes each newly
 * started screen from AppDriver.next. It then settles the main looper before asserting on toasts,
 * dialogs, joined visible texts or backend state. Several tests repeat the check after
 * AppDriver.newStart to prove the values came back from the backend. The private helpers at the
 * end open screens, fill edit forms, turn picker wheels, answer the storage permission request and
 * poll background work for up to 15 s. Gallery is registered under the MediaStore authority so the
 * photo picker lists the files a test adds to it.
 */
package com.peltania.peltania;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.bean.DistrictBean;
import com.peltania.peltania.ui.AboutUsActivity_;
import com.peltania.peltania.ui.DistrictChoiceActivity_;
import com.peltania.peltania.ui.MyChangeDataActivity_;
import com.peltania.peltania.ui.VersionUpdateActivity_;
import com.peltania.peltania.ui.WeHeartActivity_;
import com.peltania.peltania.ui.WebViewActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J07 profile, J08 avatar, J09 settings, J10 app update; and the checks and branches they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * Number that loggedIn signs in with; the last profile test also expects the first backend
     * user's mobile to still equal it after a refused edit.
     */
    private static final String PHONE = "13800138000";
    /**
     * MIME type that installerStarted uses to pick the install request out of the started
     * activities.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /**
     * Set fresh in setUp; tests read it and change its state, holding its monitor while they
     * change it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        // Storage is reported as mounted so code that checks the external storage state before
        // writing finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Read-storage permission starts out denied, so each screen that needs it has to ask, and
        // grantStorage answers that request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void profileEditsAreStoredAndSeenAgainAfterANewStart() {
        // Logs in on the main screen, then opens the profile from the My tab.
        Activity data = profile(loggedIn());
        edit(data, R.id.nickname_layout, "李四");
        // edit returns only after the save has settled, so the latest toast is the app's answer to
        // the nickname save.
        assertEquals(data.getString(R.string.modify_success_message), ShadowToast.getTextOfLatestToast());
        edit(data, R.id.address2_layout, "中山路 1 号");
        edit(data, R.id.mobile_layout, "13700137000");
        data.findViewById(R.id.sex_layout).performClick();
        // The sex picker has one wheel; position 0 is chosen and confirmed.
        choose(0);
        data.findViewById(R.id.address1_layout).performClick();
        // The region picker has three wheels, turned in order to position 1 each, so every later
        // wheel is set after the wheel before it has reacted.
        choose(1, 1, 1);
        // Every visible text of the profile, snapshotted so it can be compared with the same
        // screen after a new start.
        String shown = AppDriver.texts(data);

        Activity again = profile(AppDriver.newStart());
        // The texts must match after a new start, which shows the edits were stored by the backend
        // and were not only kept in the open views.
        assertEquals(shown, AppDriver.texts(again));
        assertTrue(shown, shown.contains("李四\n>\n性别\n男\n>\n所在地区\n广东省 深圳市 南山区\n>\n详细地址\n中山路 1 号\n>\n备用号码\n13700137000\n"));
        // The stored district id matches the one the district picker test gets back for the same
        // three-level choice.
        assertEquals(440305L, user().getLongValue("districtId"));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/photo.png");
        photo.getParentFile().mkdirs();
        // A single solid colour means any scaled or cropped copy still has that colour, so the
        // test can compare one pixel instead of whole bytes.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gallery.query reads this static list on each call, so the path has to be added before
        // the picker queries the provider.
        Gallery.photos.add(photo.getPath());
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Kept so the test can show that the upload replaced the photo URL.
        String before = user().getString("profilePhotoUrl");

        Activity data = profile(loggedIn());
        data.findViewById(R.id.head_icon_layout).performClick();
        Activity head = AppDriver.next();
        head.findViewById(R.id.upload_select_btn).performClick();
        // The photo chooser asks for storage with request code 2, which grantStorage asserts
        // before granting it.
        grantStorage(head, 2);
        Activity grid = AppDriver.next();
        // The first child of the grid screen's content root is taken as the photo list, and its
        // item 0 is the single photo added above.
        AdapterView<?> photos = (AdapterView<?>) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Activity crop = AppDriver.next();
        crop.findViewById(R.id.btn_pic_ok).performClick();
        // Settling lets the crop upload finish before the toast and the backend state are checked.
        AppDriver.settle(0);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());

        String url = user().getString("profilePhotoUrl");
        assertNotEquals(before, url);
        Bitmap stored = BitmapFactory.decodeByteArray(fetch(url), 0, fetch(url).length);
        // The bytes stored at the new URL decode to an image with the photo's colour at (60, 60),
        // so the stored image came from the picked file.
        assertEquals(0xff3366cc, stored.getPixel(60, 60));
        Activity again = profile(AppDriver.newStart());
        AppDriver.settle(500);
        // The avatar on the freshly started profile must carry the same colour at its centre, so
        // it was loaded from the uploaded image.
        Bitmap shown = ((BitmapDrawable) ((ImageView) again.findViewById(R.id.head_icon)).getDrawable()).getBitmap();
        assertEquals(0xff3366cc, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void settingsShareClearCacheTermsAboutAndLogOut() throws Exception {
        Activity main = loggedIn();
        main.findViewById(R.id.my_set).performClick();
        Activity set = AppDriver.next();
        // The settings screen shows the app version among its texts.
        assertTrue(AppDriver.texts(set).contains("V1.0.0"));

        set.findViewById(R.id.my_set_recommend).performClick();
        // The share action is checked through what gets logged under the OnekeyShare tag; its
        // first entry must carry the app's mobile page URL.
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("url=http://www.app.example/mobile"));

        File cached = new File(set.getExternalCacheDir(), "pictures.bin");
        // A 5000-byte file placed in the external cache dir, so clearing the cache has something
        // to delete.
        Files.write(cached.toPath(), new byte[5000]);
        set.findViewById(R.id.eliminate_cache_layout).performClick();
        assertFalse(cached.exists());
        // After clearing, the size label reads zero bytes.
        assertEquals("0.0B", ((TextView) set.findViewById(R.id.eliminate_cache_tv)).getText().toString());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());

        set.findViewById(R.id.serve_clause_layout).performClick();
        Activity terms = AppDriver.next();
        assertEquals(WebViewActivity_.class, terms.getClass());
        // The Robolectric WebView shadow records the last URL passed to it, which must be the
        // service-terms page.
        assertEquals("http://www.app.example/static/wap/common/serviceClause.html?comeFrom=20",
                shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
        back(terms);
        set.findViewById(R.id.about_we_layout).performClick();
        Activity about = AppDriver.next();
        assertEquals(AboutUsActivity_.class, about.getClass());
        back(about);

        set.findViewById(R.id.exit_login_btn).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(0);
        assertTrue(set.isFinishing());
        // Logging out must also end the session on the backend, not only on the device.
        assertTrue(backend.state().getJSONObject("sessions").isEmpty());
        // The My tab of the main screen that stays open underneath switches back to the login
        // prompt.
        assertTrue(AppDriver.texts(main).contains("请登录"));

        Activity again = AppDriver.newStart();
        AppDriver.tab(again, 3);
        assertTrue(AppDriver.texts(again).contains("请登录"));
        AppDriver.tab(again, 0);
        AdapterView<?> grid = again.findViewById(R.id.home_head_gridview);
        // The first home grid tile still opens its screen while logged out.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(WeHeartActivity_.class, AppDriver.next().getClass());
    }

    @Test
    public void updateOfferedAtStartIsDownloadedAndHandedToTheInstaller() throws Exception {
        Activity main = AppDriver.toMain();
        // The backend's upgrade record is offered as soon as the main screen starts, in a
        // support-library AlertDialog.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // texts joins the shown dialog texts with '|', so the title comes first, then '|', then
        // the message.
        assertTrue(texts(offer), texts(offer).startsWith("发现新版本 1.1.0|更新内容：\n1. 新增施工日志评论"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main screen asks for storage with request code 3 before downloading.
        grantStorage(main, 3);
        AlertDialog mobile = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second dialog appears on a mobile connection; its positive button goes on with the
        // download.
        assertTrue(texts(mobile).startsWith("当前为移动网络"));
        mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // installer() polls for up to 15 s until an install intent with the APK type has been
        // started.
        Intent install = installer();
        assertEquals(APK, install.getType());
        byte[] served = fetch(backend.state().getJSONObject("upgrade").getString("url"));
        // The file the install intent points to must hold exactly the bytes the backend serves at
        // the upgrade URL.
        assertArrayEquals(served, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void profileEditRefusesUnchangedEmptyAndMalformedValuesAndShowsTheServersRefusal() {
        Activity data = profile(loggedIn());
        // Taken before three refused edits; it must be unchanged afterwards, so none of the three
        // edits reached the backend.
        long modified = user().getLongValue("modifyTime");

        // This value equals the current nickname, so the edit screen reports no change and closes.
        Activity same = edit(data, R.id.nickname_layout, "王女士");
        assertEquals("未修改", ShadowToast.getTextOfLatestToast());
        assertTrue(same.isFinishing());
        // An empty value is refused, and the edit screen stays open until back is pressed.
        Activity empty = edit(data, R.id.address2_layout, "");
        assertEquals("内容输入不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        back(empty);
        // A malformed phone number is refused with the real_phone message, and the screen stays
        // open for correction.
        Activity phone = edit(data, R.id.mobile_layout, "12345678901");
        assertEquals(data.getString(R.string.real_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        assertEquals(modified, user().getLongValue("modifyTime"));

        synchronized (backend) {
            // The sessions are cleared while the backend's monitor is held, so the app's next save
            // is treated as coming from a logged-out user.
            backend.state().getJSONObject("sessions").clear();
        }
        ((TextView) phone.findViewById(R.id.name)).setText("13700137000");
        phone.findViewById(R.id.save).performClick();
        AppDriver.settle(0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        // The refusal leaves both the screen open and the stored mobile unchanged.
        assertEquals(PHONE, user().getString("mobile"));
    }

    @Test
    public void updatePageRefusesAForeignPackageAndNoOfferMeansUpToDate() throws Exception {
        Activity main = AppDriver.toMain();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.tab(main, 3);
        main.findViewById(R.id.my_set).performClick();
        Activity set = AppDriver.next();
        // The update marker is visible while a newer version is on offer.
        assertEquals(View.VISIBLE, set.findViewById(R.id.examine_update_img).getVisibility());
        set.findViewById(R.id.examine_update_layout).performClick();
        Activity update = AppDriver.next();
        assertEquals(VersionUpdateActivity_.class, update.getClass());
        assertEquals("发现新版本 1.1.0", ((TextView) update.findViewById(R.id.version_tv)).getText().toString());
        update.findViewById(R.id.update_btn).performClick();
        // The update screen asks for storage with request code 3, the same code the main screen
        // uses.
        grantStorage(update, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to 15 s for the download failure toast; after it, no install intent may have
        // been started.
        waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(installerStarted());

        synchronized (backend) {
            // After this change the backend no longer offers a newer version.
            backend.state().getJSONObject("upgrade").put("versionNo", 1);
        }
        // Reset so that getLatestDialog returns null unless the new start shows a dialog of its
        // own.
        ShadowDialog.reset();
        main = AppDriver.newStart();
        assertNull(ShadowDialog.getLatestDialog());
        AppDriver.tab(main, 3);
        main.findViewById(R.id.my_set).performClick();
        set = AppDriver.next();
        // With no offer, the update marker is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.examine_update_img).getVisibility());
        set.findViewById(R.id.examine_update_layout).performClick();
        assertEquals("恭喜你，当前已是最新版本了", ShadowToast.getTextOfLatestToast());
        // Checking for updates then only shows a toast and opens no screen.
        assertNull(AppDriver.next());
    }

    @Test
    public void districtChoiceDrillsDownAndReturnsTheLeafToItsCaller() {
        // Nothing in the app opens this picker; opened as a caller would, for its result.
        Activity picker = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), DistrictChoiceActivity_.class));
        // Settling lets the first level of the list load before it is searched.
        AppDriver.settle(0);
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            AdapterView<?> list = picker.findViewById(R.id.district_choice_list);
            int at = 0;
            // The position is found by scanning the adapter's DataEntity items by name, since each
            // level is reloaded after a click.
            while (!name.equals(((DistrictBean.DataEntity) list.getItemAtPosition(at)).getName())) {
                at++;
            }
            list.performItemClick(null, at, at);
            // Settling after each click lets the next level load; clicking the leaf ends the
            // picker with a result.
            AppDriver.settle(0);
        }
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // Each chosen name is followed by a space, so the address ends with a trailing space.
        assertEquals("广东省 深圳市 南山区 ", result.getStringExtra("address"));
        assertEquals(440305L, result.getLongExtra("districtCode", 0));
    }

    /** The device's picture store: the photos a test put there. */
    public static class Gallery extends ContentProvider {
        static final List<String> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each row holds only the path, so the caller's projection must name exactly one
            // column or MatrixCursor rejects the row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : photos) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only serves queries; the type, insert, delete and update calls change
            // nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private JSONObject user() {
        // The first users entry is treated as the account behind PHONE, which these tests log in
        // with.
        return backend.state().getJSONArray("users").getJSONObject(0);
    }

    /** Opens the profile from the My tab of the main screen. */
    private static Activity profile(Activity main) {
        AppDriver.tab(main, 3);
        // While logged in, the login label on the My tab opens the profile screen.
        main.findViewById(R.id.my_login_tv).performClick();
        return AppDriver.next();
    }

    private static Activity loggedIn() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, PHONE);
        return main;
    }

    /** Opens a profile row's edit screen, types the value and saves. */
    private static Activity edit(Activity data, int row, String value) {
        data.findViewById(row).performClick();
        // The edit screen is returned so callers can check whether it closed after saving.
        Activity change = AppDriver.next();
        assertEquals(MyChangeDataActivity_.class, change.getClass());
        ((TextView) change.findViewById(R.id.name)).setText(value);
        change.findViewById(R.id.save).performClick();
        AppDriver.settle(0);
        return change;
    }

    /** Turns the open picker's wheels to the given positions, as a finger would, and confirms. */
    private static void choose(int... positions) {
        // The wheels are collected depth-first from the dialog's view tree, so positions[i] goes
        // to the i-th NumberPicker found.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = views(picker, NumberPicker.class, new ArrayList<NumberPicker>());
        for (int i = 0; i < positions.length; i++) {
            int old = wheels.get(i).getValue();
            wheels.get(i).setValue(positions[i]);
            // setValue does not notify the listener, so it is called by hand with the old and new
            // values, as a finger scroll would.
            if (shadowOf(wheels.get(i)).getOnValueChangeListener() != null) {
                shadowOf(wheels.get(i)).getOnValueChangeListener().onValueChange(wheels.get(i), old, positions[i]);
            }
        }
        for (Button button : views(picker, Button.class, new ArrayList<Button>())) {
            // Presses every button whose text equals the confirm label.
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        AppDriver.settle(0);
    }

    /** The system's permission dialog: storage granted, the answer handed back to the screen that asked. */
    private static void grantStorage(Activity asking, int requestCode) {
        // Idling the main looper first lets the pending permission request be made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requestCode, shadowOf(asking).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Grants in the shadow application and then delivers the result; 0 is
        // PackageManager.PERMISSION_GRANTED.
        asking.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        AppDriver.settle(0);
    }

    private static void back(Activity screen) {
        screen.findViewById(R.id.titlebar_left).performClick();
        AppDriver.settle(0);
    }

    /** The installer the app asked for (the download waits 3 s before it), or a failure after 15 s. */
    private static Intent installer() throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = installerStarted()) != null);
        return found[0];
    }

    private static Intent installerStarted() {
        // Drains the queue of started activities; intents that do not match are consumed and can't
        // be read again.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction()) && APK.equals(i.getType())) {
                return i;
            }
        }
        return null;
    }

    interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        // Deadline 15 s from now; the assertion fails the test once a check is made past the
        // deadline.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.met()) {
            assertTrue("waited 15 s", System.currentTimeMillis() < end);
            Thread.sleep(100);
            // Every 100 ms the main looper is idled so that results posted from background threads
            // can run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8192-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        for (TextView text : views(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            // Only shown, non-empty texts are kept, in depth-first order, each followed by '|', so
            // a title and message give "title|message|".
            if (text.isShown() && text.getText().length() > 0) {
                out.append(text.getText()).append('|');
            }
        }
        return out.toString();
    }

    /**
     * Pre-order walk: a view is added before its children, into out, which is also returned so the
     * calls can be chained.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }
}
