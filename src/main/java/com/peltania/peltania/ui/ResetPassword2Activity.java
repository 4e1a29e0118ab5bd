/*
 * Runs the second step of a password reset, in which the user types a new password twice and
 * submits it with the phone number and SMS code carried over from the first step. initData copies
 * those two values from the launching Intent. initViews sets up the title bar, keyboard hiding and
 * a checkbox that switches masking of the password field. On submit, onClick checks the length and
 * the match, hashes the password with Md5Utils and posts it. On success it shows a toast and calls
 * finishActivity twice on the last index of BaseApp's activity list.
 */
package com.peltania.peltania.ui;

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
import com.peltania.peltania.bean.ResetPasswordPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.KeyboardUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.Md5Utils;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ResetPassword2Activity extends BaseActivity implements TitleBarView.TitleBarListener{
	/**
	 * loginAccount and smsCode come from the Intent and stay fixed, while password and
	 * confirmPassword are re-read on every submit.
	 */
	private String loginAccount, smsCode, password, confirmPassword;
	BaseApp app;
	TitleBarView titleBar;
	LinearLayout rootLayout;
	EditText passwordEdit;
	CheckBox showPasswordCheck;
	EditText confirmEdit;
	TextView finishBtn;

	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleWithIconsAlt("重置密码", R.mipmap.back, 0);
		titleBar.setTitleBarListener(this);
		KeyboardUtils.setupHideKeyboard(rootLayout, this);
		showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only passwordEdit follows the checkbox; confirmEdit keeps whatever
				// transformation it already has.
				if(isChecked){
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else {
					passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		// A missing extra leaves the field null, and null is then what gets passed to
		// ResetPasswordPBean.
		loginAccount = intent.getStringExtra("loginAccount");
		smsCode = intent.getStringExtra("smsCode");
	}

	public void onClick(View view){
		switch (view.getId()){
			case R.id.resetpassword2_finish:
				password = passwordEdit.getText().toString();
				confirmPassword = confirmEdit.getText().toString();
				// Anything under 6 characters is rejected, which includes an empty field. A
				// 6-character password goes on to the match check.
				if(password.length()<6){
					Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
				}else if(!password.equals(confirmPassword)){
					Toast.makeText(this, R.string.two_equals_password, Toast.LENGTH_LONG).show();
				}else {
					// The request body carries only the MD5 digest of the password, never the
					// typed text.
					String hashedPassword = Md5Utils.md5(password);
					ResetPasswordPBean rP = new ResetPasswordPBean(loginAccount, smsCode, hashedPassword, 20);
					String jsonStr = JSON.toJSONString(rP);
					loadingDialog.show();
					OkHttpUtils.postString()
							.url("http://www.homedecor.example/api/m/reset/pwd")
							.content(jsonStr)
							.build().execute(new JsonResultCallback() {
						@Override
						public void handleResult(String result) {
							loadingDialog.cancel();
							super.handleResult(result);
						}

						@Override
						public void onSuccess(String s) {
							// app is assigned in the subclass's initBundle before onCreate, so it
							// is set by the time this callback runs.
							Toast.makeText(app, R.string.reset_success_password, Toast.LENGTH_SHORT).show();
							// The size is read again for the second call, so if the first call
							// shrinks the list, the second one targets the new last entry. For
							// example, with 5 entries it finishes index 4 and then index 3.
							if(BaseApp.getInstance().activities.size() > 1){
								BaseApp.getInstance().finishActivity(BaseApp.getInstance().activities.size()-1);
								BaseApp.getInstance().finishActivity(BaseApp.getInstance().activities.size()-1);
							}
						}

						@Override
						public void onFailure(Call call, Response response, Exception e) {
							loadingDialog.cancel();
							super.onFailure(call, response, e);
						}

						@Override
						public void onResponse(Object response) {
							handleResult((String) response);
						}
					});
				}
				break;
		}
	}

	@Override
	public void onTitleBarListener(View view) {
		this.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		AppHelper.recordPageView(1044,serverTime);
	}
}
