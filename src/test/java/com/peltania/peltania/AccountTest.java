/*
 * Drives the app through account flows with Robolectric against a test backend whose stored users
 * and sessions the assertions read directly. setUp resets that backend and the screen stack before
 * each test. Each test then taps and types on real screens through AppDriver and the click and
 * type helpers, and checks toasts or dialogs on screen against the backend's state. click always
 * settles after tapping, so backend calls and posted work are done before the next check.
 */
package com.peltania.peltania;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.ui.AgainLoginActivity_;
import com.peltania.peltania.ui.LoginActivity_;
import com.peltania.peltania.ui.MainActivity_;
import com.peltania.peltania.ui.ResetPassword2Activity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J03–J06: log in by SMS code (and again on the next start), register, reset and change the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;
    private BaseApp app;

    @Before
    public void setUp() {
        // Resets the backend's data to its seed and clears the screen stack, so every test starts
        // from the same accounts and no open screens.
        backend = AppDriver.backend();
        app = BaseApp.getInstance();
    }

    /**
     * 13900139000 is a seeded account whose user id is 10002 and whose profile name 陈先生 shows on
     * the My tab after login.
     */
    @Test
    public void logInWithAnSmsCodeAndAgainOnTheNextStart() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13900139000");
        assertTrue(AppDriver.texts(main).contains("陈先生"));
        String sid = app.sessionId;
        assertEquals("10002", sessions().get(sid));
        assertEquals("10002", app.userId);

        // newStart nulls the in-memory session and user id, so reaching the main screen logged in
        // shows the login came back from what the app saved; the backend gives a fresh session id
        // to the same user.
        Activity next = AppDriver.newStart();
        assertEquals(MainActivity_.class, next.getClass());
        AppDriver.tab(next, 3);
        assertTrue(AppDriver.texts(next).contains("陈先生"));
        assertFalse(sid.equals(app.sessionId));
        assertEquals("10002", sessions().get(app.sessionId));
    }

    /**
     * Registers a new number: request a code, type the code the backend recorded, pick an area in
     * the dialog, then go on to the main screen.
     */
    @Test
    public void registerWithPhoneCodeAndArea() {
        Activity register = fromLoginScreen(R.id.login_register_btn);
        type(register, R.id.register_phone_text, "13700137000");
        click(register, R.id.register_note_code_btn);
        type(register, R.id.register_note_code_text, backend.smsCode("13700137000"));
        click(register, R.id.register_area_address);
        // The dialog's NumberPickers are taken in screen order; the third is set to index 1 before
        // the text view reading 确定 is clicked.
        List<View> picker = AppDriver.views(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ((NumberPicker) picker.stream().filter(v -> v instanceof NumberPicker).toArray()[2]).setValue(1);
        picker.stream().filter(v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).findFirst().get().performClick();
        assertEquals("北京市 北京市 海淀区", ((TextView) register.findViewById(R.id.register_area_address)).getText().toString());
        click(register, R.id.register1_next);

        Activity main = AppDriver.next();
        assertEquals(MainActivity_.class, main.getClass());
        // The backend must store the area text as fullName and 110108 as districtId, and the new
        // session must belong to the new user.
        JSONObject user = user("13700137000");
        assertEquals("北京市 北京市 海淀区", user.getString("fullName"));
        assertEquals(110108L, user.getLongValue("districtId"));
        assertEquals(user.getString("userId"), sessions().get(app.sessionId));
        AppDriver.tab(main, 3);
        assertTrue(AppDriver.texts(main).contains("13700137000"));
    }

    /** Register2 (set a password) is registered but started by no screen: it opens from an intent with Register1's values. */
    @Test
    public void setAPasswordWhenRegistering() {
        Activity register = fromLoginScreen(R.id.login_register_btn);
        type(register, R.id.register_phone_text, "13700137000");
        click(register, R.id.register_note_code_btn);
        // Opens step 2 directly with the extras it reads: the account number and the code the
        // backend recorded.
        Activity step2 = AppDriver.open(new android.content.Intent(app, com.peltania.peltania.ui.Register2Activity_.class)
                .putExtra("loginAccount", "13700137000").putExtra("smsCode", backend.smsCode("13700137000")));
        // abc is refused with the null_password toast, and no user with this number exists yet.
        type(step2, R.id.register2_password_text, "abc");
        type(step2, R.id.register2_password_again_text, "abc");
        click(step2, R.id.register2_finish);
        assertEquals(app.getString(R.string.null_password), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.state().getJSONArray("users").toString().contains("13700137000"));

        type(step2, R.id.register2_password_text, "garden88");
        type(step2, R.id.register2_password_again_text, "garden88");
        click(step2, R.id.register2_finish);
        // A valid password opens an alert dialog, and the backend stores its MD5, matched here
        // through Md5Utils.md5.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Md5Utils.md5("garden88"), user("13700137000").getString("loginPwd"));
    }

    @Test
    public void resetAForgottenPassword() {
        // Reset starts from the login screen; both reset steps finish on success while the login
        // screen stays open beneath them.
        Activity login = fromLoginScreen(0);
        click(login, R.id.login_forget_password_tv);
        Activity step1 = AppDriver.next();
        type(step1, R.id.resetpassword_phone_text, "13900139000");
        click(step1, R.id.resetpassword_notecode_btn);
        type(step1, R.id.resetpassword_notecode_text, backend.smsCode("13900139000"));
        click(step1, R.id.resetpassword_next);
        Activity step2 = AppDriver.next();
        assertEquals(ResetPassword2Activity_.class, step2.getClass());
        type(step2, R.id.resetpassword2_password_text, "garden88");
        type(step2, R.id.resetpassword2_password_again_text, "garden88");
        click(step2, R.id.resetpassword2_finish);

        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(step1.isFinishing() && step2.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals(Md5Utils.md5("garden88"), user("13900139000").getString("loginPwd"));
    }

    /**
     * Changes the seeded password 123456 to garden88 from the My tab's profile screen, then logs
     * in again.
     */
    @Test
    public void changePasswordThenLogInAgain() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13900139000");
        String sid = app.sessionId;
        click(main, R.id.my_login_tv);
        Activity data = AppDriver.next();
        click(data, R.id.amend_password_layout);
        Activity change = AppDriver.next();
        type(change, R.id.old_password_text, "123456");
        type(change, R.id.new_password_text, "garden88");
        type(change, R.id.new_password_again_text, "garden88");
        click(change, R.id.password_confirm);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("密码修改成功，请重新登录", shadowOf(dialog).getMessage().toString());
        assertEquals(Md5Utils.md5("garden88"), user("13900139000").getString("loginPwd"));
        // Before the dialog is confirmed, the backend has already dropped the old session and the
        // app counts as logged out.
        assertNull(sessions().get(sid));
        assertFalse(AppHelper.isLoggedIn());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper, so the login screen it asks
        // for is started before next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity login = AppDriver.next();
        assertEquals(LoginActivity_.class, login.getClass());
        assertTrue(change.isFinishing());

        // No phone is typed here, so the code request and login succeed only if the login screen
        // arrives with 13900139000 already filled in.
        click(login, R.id.register_note_code_btn);
        type(login, R.id.register_note_code_text, backend.smsCode("13900139000"));
        click(login, R.id.login_login_btn);
        // Logging in again finishes the login screen and maps the new session to the same user
        // 10002.
        assertTrue(login.isFinishing());
        assertEquals("10002", sessions().get(app.sessionId));
    }

    @Test
    public void anAccountLoggedInElsewhereGetsTheReLoginNoticeOnTheNextStart() throws IOException {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13900139000");
        // Logs in to the same account over HTTP, outside the app, before the app starts again.
        logInElsewhere("13900139000");

        // The main screen that newStart returns is not used; next picks up the notice screen the
        // app asked for while starting.
        AppDriver.newStart();
        Activity notice = AppDriver.next();
        assertEquals(AgainLoginActivity_.class, notice.getClass());
        assertTrue(AppDriver.texts(notice).contains("您的账号已在其他设备登录，请重新登录"));
        click(notice, R.id.again_login_login);
        Activity login = AppDriver.next();
        assertEquals(LoginActivity_.class, login.getClass());
        assertTrue(notice.isFinishing());
        // Leaving the notice clears the login state and the in-memory session id.
        assertFalse(AppHelper.isLoggedIn());
        assertNull(app.sessionId);
    }

    @Test
    public void loginAndRegistrationRefuseBadInputAndWrongCodes() {
        Activity login = fromLoginScreen(0);
        click(login, R.id.register_note_code_btn);
        // An empty phone field stops the code request with a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, "2390013900");
        click(login, R.id.login_login_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, "13900139000");
        click(login, R.id.register_note_code_btn);
        // Picks a code sure to differ from the one sent: 111111 when the real one is 000000, else
        // 000000.
        type(login, R.id.register_note_code_text, "000000".equals(backend.smsCode("13900139000")) ? "111111" : "000000");
        click(login, R.id.login_login_btn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(app.sessionId);
        // A wrong code leaves the screen open and creates no session on either side.
        assertTrue(sessions().isEmpty());

        click(login, R.id.login_register_btn);
        Activity register = AppDriver.next();
        type(register, R.id.register_phone_text, "13800138000");
        click(register, R.id.register1_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(register, R.id.register_note_code_btn);
        type(register, R.id.register_note_code_text, backend.smsCode("13800138000"));
        click(register, R.id.register1_next);
        // 13800138000 is already in the seed, so registration stops and the user count stays at
        // the seeded 2.
        assertEquals("该手机号已注册，请直接登录", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertEquals(2, backend.state().getJSONArray("users").size());
    }

    @Test
    public void changePasswordRefusesShortMismatchedAndWrongPasswords() {
        Activity main = AppDriver.toMain();
        AppDriver.logIn(main, "13900139000");
        click(main, R.id.my_login_tv);
        click(AppDriver.next(), R.id.amend_password_layout);
        Activity change = AppDriver.next();
        // A five-character old password fails the length check first.
        type(change, R.id.old_password_text, "12345");
        click(change, R.id.password_confirm);
        assertEquals("原密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // The old password here is wrong too, yet the toast names the mismatch, so the mismatch
        // check comes before the old-password check.
        type(change, R.id.old_password_text, "654321");
        type(change, R.id.new_password_text, "garden88");
        type(change, R.id.new_password_again_text, "garden89");
        click(change, R.id.password_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.new_password_again_text, "garden88");
        click(change, R.id.password_confirm);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refused change keeps the seeded password hash and the current session.
        assertEquals(Md5Utils.md5("123456"), user("13900139000").getString("loginPwd"));
        assertEquals("10002", sessions().get(app.sessionId));
        assertFalse(change.isFinishing());
    }

    // ---- helpers

    /** Opens the login screen from the My tab (and from there the screen behind the given button, if any). */
    private Activity fromLoginScreen(int button) {
        Activity main = AppDriver.toMain();
        AppDriver.tab(main, 3);
        click(main, R.id.my_login_tv);
        Activity login = AppDriver.next();
        // 0 means no button: the login screen itself is returned.
        if (button == 0) return login;
        click(login, button);
        return AppDriver.next();
    }



    /** Another phone logs in to the same account through the stand-in's API. */
    private void logInElsewhere(String phone) throws IOException {
        // A separate client from the app's, run with synchronous execute, so both calls have
        // answered before this method returns.
        OkHttpClient client = new OkHttpClient();
        post(client, "sms/vcode", "{\"mobile\":\"" + phone + "\",\"comeFrom\":20}");
        // The login uses the code the backend recorded for the code request just made.
        post(client, "cUser/cLogin", "{\"loginAccount\":\"" + phone + "\",\"smsCode\":\"" + backend.smsCode(phone) + "\",\"isDefault\":0,\"comeFrom\":20}");
    }

    private static void post(OkHttpClient client, String path, String json) throws IOException {
        Request request = new Request.Builder().url("http://www.homebuild.example/api/" + path)
                .post(RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), json)).build();
        String answer = client.newCall(request).execute().body().string();
        // Each reply must contain the text 10000; otherwise the assertion fails with the whole
        // reply as its message.
        assertTrue(answer, answer.contains("10000"));
    }

    private JSONObject sessions() {
        // Read fresh from backend state on each call; keys are session ids and values user ids, as
        // the assertions compare them.
        return backend.state().getJSONObject("sessions");
    }

    private JSONObject user(String phone) {
        // Linear search by loginAccount; an unknown phone fails the test with an AssertionError
        // instead of returning null.
        for (Object u : backend.state().getJSONArray("users"))
            if (phone.equals(((JSONObject) u).getString("loginAccount"))) return (JSONObject) u;
        throw new AssertionError("no user " + phone);
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        // settle(0) waits until backend requests and main-thread work are quiet, and closes
        // finished screens, before the test reads anything.
        screen.findViewById(id).performClick();
        AppDriver.settle(0);
    }

}
