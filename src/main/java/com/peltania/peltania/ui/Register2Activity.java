/*
 * Runs a password-setting registration screen that receives the phone, SMS code, area text, city
 * name and area codes through Intent extras. initData reads those extras, and initViews turns zero
 * codes into null and toggles password visibility from the check box. onClick validates the two
 * password fields before posting a sign-up request that carries the MD5 of the password. On
 * success, a non-cancellable dialog appears whose button closes the top tracked activities.
 */
package com.peltania.peltania.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.constant.RequestCodes;
import com.peltania.peltania.bean.RegisterPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.KeyboardUtils;
import com.peltania.peltania.utils.Md5Utils;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：      注册界面:设置密码等操作
 */
public class Register2Activity extends BaseActivity implements TitleBarView.TitleBarListener {
    EditText passwordText;
    EditText passwordAgainText;
    TitleBarView titleBar;    //标题栏控件
    CheckBox showPasswordBox;
    LinearLayout layout;
    TextView finishButton;
    BaseApp app;
    private String loginAccount;    //注册的手机号
    private String hashedPassword; //加密的密码
    private String smsCode;        //注册验证码
    private String areaAddress;    //详细区域地址
    private String cityName;       //注册的城市名称
    /**
     * The codes are boxed so that a zero received through the intent can be sent as null.
     */
    private Long provinceCode;     //省编码
    private Long cityCode;         //城市编码
    private Long districtCode;     //区域编码


    @Override
    public void initViews() {
        super.initViews();
        //titlebar设置
        titleBar.setTitleWithIconsAlt("注册筑家汇", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        //设置隐藏键盘
        KeyboardUtils.setupHideKeyboard(layout, this);
        // initData must have run first: these comparisons unbox the fields and would throw
        // NullPointerException if the fields were still null.
        if (provinceCode == 0) {
            provinceCode = null;
        }
        if (cityCode == 0) {
            cityCode = null;
        }
        if (districtCode == 0) {
            districtCode = null;
        }
        //设置显示密码监听器
        showPasswordBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; only the first field is toggled, and
                // the confirmation field keeps its masking.
                if (isChecked) {
                    passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        loginAccount = intent.getStringExtra("loginAccount");
        smsCode = intent.getStringExtra("smsCode");
        areaAddress = intent.getStringExtra("areaAddress");
        cityName = intent.getStringExtra("cityName");
        // A missing numeric extra defaults to 0, which initViews later maps to null.
        provinceCode = intent.getLongExtra("provinceCode", 0);
        cityCode = intent.getLongExtra("cityCode", 0);
        districtCode = intent.getLongExtra("districtCode", 0);
    }

    /**
     * 点击完成按钮,连网请求进行注册操作
     */
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (view.getId()) {     //完成
            case R.id.register2_finish:
                //从密码输入框获取密码
                String password = passwordText.getText().toString();
                String passwordAgain = passwordAgainText.getText().toString();
                // A password needs at least 6 characters, and then both entries must match
                // exactly; for example, "abc12" is rejected by length before the match is checked.
                if (password.length() < 6) {
                    Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
                } else {
                    if (!password.equals(passwordAgain)) {
                        Toast.makeText(this, R.string.two_equals_password, Toast.LENGTH_LONG).show();
                    } else {
                        // Only the MD5 of the password goes into the request body.
                        hashedPassword = Md5Utils.md5(password);
                        RegisterPBean pBean = new RegisterPBean(RequestCodes.REQUEST_CHOOSE_CITY, loginAccount, hashedPassword, smsCode, areaAddress, provinceCode, cityCode, districtCode, cityName, 20);
                        String json = JSON.toJSONString(pBean);
                        loadingDialog.show();
                        OkHttpUtils.postString().url("http://www.decor-platform.example/api/cUser/signUp").content(json).build().execute(new JsonResultCallback() {
                            @Override
                            public void handleResult(String result) {
                                loadingDialog.cancel();
                                super.handleResult(result);
                            }

                            @Override
                            public void onSuccess(String response) {
                                // The dialog is shown before the channel statistic is uploaded
                                // with the value 3.
                                showSuccessDialog();
                                AppHelper.uploadChannelStatistics(3);
                            }

                            @Override
                            public void onFailure(Call call, Response response, Exception e) {
                                loadingDialog.cancel();
                                super.onFailure(call, response, e);
                            }

                            @Override
                            public void onResponse(Object o) {
                                String result = (String) o;
                                handleResult(result);
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 提示注册成功
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.create().setCanceledOnTouchOutside(false);
        builder.setTitle("温馨提示").setCancelable(false)

                .setMessage("恭喜您成为筑家汇客户会员。")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseApp baseApp = BaseApp.getInstance();
                        // The index is recomputed from the current list size for each call; with
                        // one tracked activity or none, nothing is finished.
                        if (baseApp.activities.size() > 1) {
                            baseApp.finishActivity(baseApp.activities.size() - 1);
                            baseApp.finishActivity(baseApp.activities.size() - 1);
                        }
                    }
                }).show();
    }

    /**
     * 记录页面访问
     */
    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page id 1028 as the first registration screen.
        AppHelper.recordPageView(1028, serverTime);
    }

    @Override
    public void onTitleBarListener(View titleBarView) {
        onBackPressed();
    }
}
