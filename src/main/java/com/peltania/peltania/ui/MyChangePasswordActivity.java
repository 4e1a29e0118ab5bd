/*
 * Changes the user's password after local checks and then forces a new login. onClick reads the
 * three fields and rejects short, empty or mismatched input with a toast. It then MD5-hashes the
 * old and new passwords and posts them with the user id as JSON to the modify endpoint. On success
 * it blanks the stored password preferences, clears the app's user and session fields, resets the
 * push alias to an empty string, and shows a dialog. The dialog's only button opens the login
 * screen and backs out of this one.
 */
package com.peltania.peltania.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.ModifyPasswordPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.KeyboardUtils;
import com.peltania.peltania.utils.LogUtils;
import com.peltania.peltania.utils.Md5Utils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class MyChangePasswordActivity extends BaseActivity implements TitleBarView.TitleBarListener {

	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText newPasswordAgainEdit;
	BaseApp app;
	TitleBarView titleBar;
	LinearLayout contentLayout;

	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	
	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleWithIconsAlt("修改密码", R.mipmap.back, 0);
		titleBar.setTitleBarListener(this);
		KeyboardUtils.setupHideKeyboard(contentLayout, this);
	}
	
	//修改密码成功，提示重新登录
	public void showReloginDialog() {
		// Builds the dialog on every call; its positive button is the only action that leads to
		// the login screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("密码修改成功，请重新登录").setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//点击修改密码成功跳转到登录界面
				Intent intent = new Intent(MyChangePasswordActivity.this, LoginActivity_.class);
				startActivity(intent);
				// Backs out of this screen after starting the login screen.
				onBackPressed();
			}
		}).show();
		
	}
	
	
	public void onClick(View v){
		oldPassword = oldPasswordEdit.getText().toString();
		newPassword = newPasswordEdit.getText().toString();
		confirmPassword = newPasswordAgainEdit.getText().toString();
		// The checks run in order and only the first failing one shows a message. For example, old
		// "12345" with new "abcdef" and confirm "abcdeg" reports only the short old password.
		if(oldPassword.length() < 6){
			Toast.makeText(MyChangePasswordActivity.this, R.string.null_old_password, Toast.LENGTH_LONG).show();
		}else if(newPassword.length() < 6){
			Toast.makeText(MyChangePasswordActivity.this, R.string.null_new_password, Toast.LENGTH_LONG).show();
		}else if(confirmPassword.length() == 0){
			Toast.makeText(MyChangePasswordActivity.this, R.string.null_again_new_password, Toast.LENGTH_LONG).show();
		}else if(!newPassword.equals(confirmPassword)){
			Toast.makeText(MyChangePasswordActivity.this, R.string.two_equals_password, Toast.LENGTH_LONG).show();
		}else{
			// Only the MD5 hashes go into the request bean; the plain passwords stay in the
			// activity fields.
			String oldPassword2 = Md5Utils.md5(oldPassword);
			String newPassword2 = Md5Utils.md5(newPassword);
			
			ModifyPasswordPBean modifyPasswordPBean = new ModifyPasswordPBean(app.userId, oldPassword2, newPassword2, 20);
			String jsonBody = JSON.toJSONString(modifyPasswordPBean);
			loadingDialog.show();
			OkHttpUtils.postString().url("http://www.homeapp.example/api/m/user/pwd/modify?sid=" + app.sessionId)
			.content(jsonBody)
			.build()
			.execute(new JsonResultCallback() {
				
				@Override
				public void handleResult(String result) {
					loadingDialog.cancel();
					super.handleResult(result);
				}

				@Override
				public void onSuccess(String result) {
					//修改成功，清除缓存数据
					app.preferences.edit().putString("loginPwd", "").apply();
					app.preferences.edit().putString("loginPwdMd5", "").apply();
					// From here on app.userId and app.sessionId are null until a new login sets
					// them.
					app.userQuery = null;
					app.sessionId = null;
					app.userId = null;
					//取消之前的推送别名
					JPushInterface.setAlias(app, "", new TagAliasCallback() {
						
						@Override
						public void gotResult(int responseCode, String alias, Set<String> tags) {
							if(responseCode == 0){
								LogUtils.log("取消极光别名成功!!");
							}
						}
					});
					// Shown after all login state is cleared, so the dialog's button leads into a
					// fresh login.
					showReloginDialog();
				}
				
				@Override
				public void onFailure(Call call, Response response, Exception e) {
					loadingDialog.cancel();
					super.onFailure(call, response, e);
				}

				@Override
				public void onResponse(Object response) {
					// Routes the String response through handleResult so the loading dialog is
					// cancelled before the base handling runs.
					handleResult((String)response);
				}
			});
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Records a page view with this screen's code on every pause, using the inherited
		// serverTime.
		AppHelper.recordPageView(1006, serverTime);
	}
	
	@Override
	public void onTitleBarListener(View v) {
		super.onBackPressed();
	}
	
}
