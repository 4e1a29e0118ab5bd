/*
 * Runs the first step of a password reset, in which the user enters a phone number, requests an
 * SMS code and then submits that code for checking. Both buttons lead into onClick, which
 * validates the input, shows the loading dialog and posts a JSON body with OkHttpUtils. Each
 * request callback cancels the dialog on both its result path and its failure path. A successful
 * code request starts a background countdown that feeds countdownHandler, which keeps the send
 * button disabled and relabelled until the count reaches zero. A successful check opens
 * ResetPassword2Activity_ and passes the phone and code as extras.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.SmsCheckPBean;
import com.peltania.peltania.bean.SmsPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.KeyboardUtils;
import com.peltania.peltania.utils.Md5Utils;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ResetPassword1Activity extends BaseActivity implements TitleBarView.TitleBarListener{
	BaseApp app;
	TitleBarView titleBar;
	LinearLayout rootLayout;
	EditText phoneEdit;
	EditText codeEdit;
	TextView sendCodeBtn;
	TextView nextBtn;
	private String phone, smsCode;

	@Override
	public void initViews() {
		super.initViews();
		// titleBar and rootLayout are used here without null checks, so they must already be bound
		// from the layout before this runs.
		titleBar.setTitleWithIconsAlt("重置密码", R.mipmap.back, 0);
		titleBar.setTitleBarListener(this);
		KeyboardUtils.setupHideKeyboard(rootLayout, this);
	}

	public void onClick(View view){
		switch (view.getId()){
			case R.id.resetpassword_notecode_btn:
				phone = phoneEdit.getText().toString();
				// An empty number and a malformed number get different messages, and the request
				// is sent only when both checks pass.
				if ("".equals(phone)){
					Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
				} else if(!AppUtils.isMobileNumber(phone)){
					Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
				}else {
					// The same timestamp goes into the request body and into the signature, so the
					// server can only match the two if they stay identical.
					String rand = AppUtils.getTimestamp();
					// request signature over source, phone, nonce and the shared secret
					String signStr = "20"+ "COME_FROM" + phone + rand + "YOUR_SIGN_SECRET";
					signStr = Md5Utils.md5(signStr);
					SmsPBean smsP = new SmsPBean(phone, 20, rand, "COME_FROM", signStr);
					String jsonStr = JSON.toJSONString(smsP);
					// The dialog is shown before the request and cancelled in handleResult or in
					// onFailure, whichever path the response takes.
					loadingDialog.show();
					OkHttpUtils.postString()
							.url("http://www.homedecor.example/api/sms/vcode")
							.content(jsonStr)
							.build().execute(new JsonResultCallback() {
						@Override
						public void handleResult(String result) {
							loadingDialog.cancel();
							super.handleResult(result);
						}

						@Override
						public void onSuccess(String s) {
							Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();
							// The button is disabled at once, because the first countdown message
							// only arrives one second later.
							AppHelper.setClickableTextColor(sendCodeBtn, false);
							sendCodeBtn.setText("60秒后重试");
							// count down the resend delay once per second
							new Thread(){
								@Override
								public void run() {
									super.run();
									// i runs from 59 down to 0 with one message per second. After
									// 1 s the label reads 59, after 59 s it reads 1, and the 60th
									// message (arg1 0) re-enables the button.
									for(int i=59; i >= 0; i--){
										// The loop runs off the main thread, so it passes each
										// value through countdownHandler instead of touching the
										// button directly.
										Message msg = countdownHandler.obtainMessage();
										SystemClock.sleep(1000);
										msg.arg1 = i;
										countdownHandler.sendMessage(msg);
									}
								}
							}.start();
						}

						@Override
						public void onFailure(Call call, Response response, Exception e) {
							loadingDialog.cancel();
							super.onFailure(call, response, e);
						}

						@Override
						public void onResponse(Object response) {
							// The response is cast to String and sent through handleResult, so the
							// dialog is cancelled before the base callback handles the body.
							handleResult((String) response);
						}
					});
				}
				break;
			case R.id.resetpassword_next:
				// phone and smsCode are fields, not locals, because the check's success callback
				// reads them later. A second tap before that callback runs overwrites them.
				phone = phoneEdit.getText().toString();
				smsCode = codeEdit.getText().toString();
				if ("".equals(phone)){
					Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
				} else if(!AppUtils.isMobileNumber(phone)){
					Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
				}else if("".equals(smsCode)){
					Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
				}else {
					SmsCheckPBean smsCheck = new SmsCheckPBean(phone, smsCode);
					String jsonStr = JSON.toJSONString(smsCheck);
					loadingDialog.show();
					OkHttpUtils.postString()
							.url("http://www.homedecor.example/api/sms/vcode/check")
							.content(jsonStr)
							.build().execute(new JsonResultCallback() {
						@Override
						public void handleResult(String result) {
							loadingDialog.cancel();
							super.handleResult(result);
						}

						@Override
						public void onSuccess(String s) {
							// The extras are keyed loginAccount and smsCode, which are the exact
							// keys ResetPassword2Activity.initData reads.
							Intent intent = new Intent(ResetPassword1Activity.this, ResetPassword2Activity_.class);
							intent.putExtra("loginAccount", phone);
							intent.putExtra("smsCode", smsCode);
							startActivity(intent);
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

	/**
	 * The handler is built on the thread that creates the activity, so handleMessage runs there
	 * and may update sendCodeBtn. arg1 carries the seconds left.
	 */
	private Handler countdownHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// An arg1 of 1 or more keeps the button disabled and shows the seconds left. At 0 the
			// clickable colour and the original label come back.
			if(msg.arg1 >=1 ){
				AppHelper.setClickableTextColor(sendCodeBtn, false);
				sendCodeBtn.setText(msg.arg1+"秒后重试");
			}else{
				AppHelper.setClickableTextColor(sendCodeBtn, true);
				sendCodeBtn.setText("获取验证码");
			}
		}
	};

	@Override
	public void onTitleBarListener(View view) {
		this.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Drops countdown messages that are already queued, so they are not handled after the
		// activity is gone.
		if (countdownHandler!=null){
			countdownHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		AppHelper.recordPageView(1044,serverTime);
	}
}
