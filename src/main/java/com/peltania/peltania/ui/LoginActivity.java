/*
 * Signs a user in by phone number. Input is checked, a login request is posted, the returned
 * session is stored on the application object and a push alias is registered. The user profile is
 * then loaded, and the screen closes only after that succeeds. A separate button asks for an SMS
 * code signed with an MD5 over fixed text, the number and a timestamp. On success a background
 * thread counts down once a second and posts each value to countdownHandler, which updates the
 * button text. The saved account and password fill the inputs on start, and onDestroy clears
 * countdownThread and pending messages.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.LoginBean;
import com.peltania.peltania.bean.LoginNewPBean;
import com.peltania.peltania.bean.SmsPBean;
import com.peltania.peltania.bean.UserQueryBean;
import com.peltania.peltania.bean.UserQueryPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.KeyboardUtils;
import com.peltania.peltania.utils.LogUtils;
import com.peltania.peltania.utils.Md5Utils;
import com.peltania.peltania.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity implements TitleBarView.TitleBarListener{

    TitleBarView titleBar;

    LinearLayout contentLayout;

    TextView forgetPasswordText;

    TextView loginButtonText;

    TextView registerButtonText;

    TextView codeText;

    EditText phoneInput;

    EditText passwordInput;

    TextView sendCodeView;

    /**
     * Both are read from the inputs on each login click; password is passed to saveLoginInfo after
     * a successful login.
     */
    private String phoneNumber;
    private String password;

    CheckBox showPasswordCheck;

    /**
     * Single click handler for the login, register, forgot-password and send-code views; it
     * switches on the view id.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.login_login_btn:
                phoneNumber = phoneInput.getText().toString();
                password = passwordInput.getText().toString();
                // Checks an empty number first, then the format via AppUtils.isMobileNumber;
                // either failure shows a toast and sends no request.
                if ("".equals(phoneNumber)){
                    Toast.makeText(this,R.string.null_phone,Toast.LENGTH_LONG).show();
                }else{
                    if (!AppUtils.isMobileNumber(phoneNumber)){
                        Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
                    }else{
                        // login receives the text shown in codeText as its second argument; the
                        // password read above is not passed to login itself.
                        String loginAccount = codeText.getText().toString();
                        login(phoneNumber,loginAccount);

                    }
                }
                break;
            case R.id.login_register_btn:
                Intent intent3 = new Intent(this,Register1Activity_.class);
                startActivity(intent3);
                break;
            case R.id.login_forget_password_tv:
                startActivity(new Intent(this, ResetPassword1Activity_.class));
                break;
            case R.id.register_note_code_btn:
                phoneNumber = phoneInput.getText().toString();
                if ("".equals(phoneNumber)){
                    Toast.makeText(this,R.string.null_phone,Toast.LENGTH_SHORT).show();
                }else{
                    if (!AppUtils.isMobileNumber(phoneNumber)){
                        Toast.makeText(this,R.string.real_phone,Toast.LENGTH_SHORT).show();
                    }else {
                        // The signature is the MD5 of a fixed prefix, the phone number, the
                        // timestamp and a key string joined in that order; the same 20, timestamp
                        // and source string go into the body next to it.
                        String ts = AppUtils.getTimestamp();
                        String sign = Md5Utils.md5("20COME_FROM" + phoneNumber
                                + ts + "YOUR_SMS_SIGN_KEY");
                        SmsPBean smsPBean = new SmsPBean(phoneNumber, 20,ts,"COME_FROM",sign);
                        String content = JSON.toJSONString(smsPBean);
                        loadingDialog.show();
                        OkHttpUtils.postString().url("http://www.homebuild.example/api/sms/vcode").content(content).build().execute(new JsonResultCallback() {
                            @Override
                            public void handleResult(String result) {
                                loadingDialog.cancel();
                                super.handleResult(result);
                            }

                            @Override
                            public void onSuccess(String response) {
                                // Uses the application instance as the toast context, not the
                                // activity.
                                Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();
                                AppHelper.setClickableTextColor(sendCodeView, false);
                                // Button is disabled and shows 60 at once; the thread's first
                                // message arrives about a second later.
                                sendCodeView.setText("60秒后重试");
                                // counts down once per second; the handler updates the button text
                                countdownThread = new Thread(){
                                    @Override
                                    public void run() {
                                        super.run();
                                        // Counts 59 down to 0 with a one-second sleep before each
                                        // send, so the button reads 60, 59, …, 1 and is reset when
                                        // 0 arrives, about 60 seconds in all.
                                        for(int i = 59;i >= 0;i--){
                                            Message msg = countdownHandler.obtainMessage();
                                            SystemClock.sleep(1000);
                                            // Stops once countdownThread no longer points at this
                                            // thread, either because onDestroy cleared it or
                                            // because a later code request started a new
                                            // countdown; so only the newest thread keeps posting.
                                            if (countdownThread != this) return;
                                            msg.arg1 = i;
                                            countdownHandler.sendMessage(msg);
                                        }
                                    }
                                };
                                countdownThread.start();

                            }

                            @Override
                            public void onFailure(Call call, Response response, Exception e) {
                                loadingDialog.cancel();
                                super.onFailure(call, response, e);
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * volatile so the countdown thread sees onDestroy's null write and the replacement by a newer
     * thread.
     */
    private volatile Thread countdownThread;

    /**
     * Built with the thread that creates the activity, so handleMessage runs there and can touch
     * sendCodeView. A value of 1 or more shows the seconds left; 0 turns the button back on and
     * restores its label.
     */
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 >= 1){
                AppHelper.setClickableTextColor(sendCodeView, false);
                sendCodeView.setText(msg.arg1 + "秒后重试");
            }else{
                AppHelper.setClickableTextColor(sendCodeView, true);
                sendCodeView.setText("获取验证码");
            }
        }
    };

    @Override
    public void initViews() {
        titleBar.setTitleWithIconsAlt("登录示例平台", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        KeyboardUtils.setupHideKeyboard(contentLayout, this);
        // Fills the inputs from the saved loginAccount and loginPwd values; an empty string, the
        // default, leaves the input as it is.
        String phone = app.preferences.getString("loginAccount", "");
        if (!"".equals(phone)) {
            phoneInput.setText(phone);
        }
        String pwd = app.preferences.getString("loginPwd", "");
        if (!"".equals(pwd)) {
            passwordInput.setText(pwd);
        }
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the password field also clears the saved loginPwd, so it is not filled
                // in next time; non-empty edits leave the stored value alone.
                String oldPwd = passwordInput.getText().toString();
                if ("".equals(oldPwd)){
                    app.preferences.edit().putString("loginPwd","").apply();
                }
            }
        });
        // Checked shows the password as plain text; unchecked masks it again.
        showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    public void login(final String loginName, final String pwd) {
        // registerId comes from preferences and is null when it was never stored; it is sent
        // together with the fixed 0 and 20.
        LoginNewPBean loginPBean = new LoginNewPBean(loginName, pwd,app.preferences.getString("registerId",null),0,20);
        String content = JSON.toJSONString(loginPBean);
        loadingDialog.show();
        OkHttpUtils.postString().url("http://www.homebuild.example/api/cUser/cLogin").content(content).build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        loadingDialog.cancel();
                        super.handleResult(result);
                    }

                    @Override
                    public void onSuccess(String response) {
                        final LoginBean bean = JSONObject.parseObject(response, LoginBean.class);
                        // With a null bean or null data nothing more happens: the dialog is
                        // already closed and the screen stays open.
                        if (bean != null && bean.getData() != null) {
                            // These fields feed loadUserProfile: sessionId goes into its URL and
                            // userId into its body.
                            app.sessionId = bean.getData().getSid();
                            app.userId = bean.getData().getUserId();
                            app.token = bean.getData().getLoginAccount();
                            MobclickAgent.onProfileSignIn(app.userId);
                            // saveLoginInfo receives the phone number, the codeText value passed
                            // to login, and the password field.
                            app.saveLoginInfo(loginName, pwd, password);

                            // 注册jpush别名
                            JPushInterface.setAlias(app,
                                    bean.getData().getUserId(),
                                    new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int i, String s, Set<String> set) {
                                            if (i == 0) {
                                                LogUtils.log(bean.getData().getUserId() + "注册极光别名成功----" + s);
                                            }
                                        }
                                    });

                            // Profile loading is chained after login, so the screen closes only
                            // once both requests succeed.
                            loadUserProfile();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void loadUserProfile() {
        // Depends on app.userId and app.sessionId set by a successful login just before.
        UserQueryPBean userPBean = new UserQueryPBean(app.userId, 20);
        String content = JSON.toJSONString(userPBean);
        loadingDialog.show();
        OkHttpUtils.postString().url("http://www.homebuild.example/api/cUser/findUserProfile?sid=" + app.sessionId)
                .content(content).build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        loadingDialog.cancel();
                        super.handleResult(result);
                    }

                    @Override
                    public void onSuccess(String response) {
                        final UserQueryBean bean = JSONObject.parseObject(response, UserQueryBean.class);
                        // The parsed bean is stored as-is on the application object, replacing any
                        // earlier profile.
                        app.userQuery = bean;
                        // Calls the base onBackPressed directly to close the screen once the
                        // profile is in.
                        LoginActivity.super.onBackPressed();
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }
                });
    }

    @Override
    public void onTitleBarListener(View titleBar) {
        // Title bar callback acts as the back button.
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view on every pause with serverTime from BaseActivity.
        AppHelper.recordPageView(1033, serverTime);
    }

    @Override
    public void onDestroy() {
        // Clearing the field makes a running countdown exit at its next check, and removing
        // pending messages keeps handleMessage from touching sendCodeView after destroy.
        countdownThread = null;
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    BaseApp app;
}
