/*
 * Lets the user edit one profile field chosen by the launching intent and send the change to the
 * server. initData reads the old value, the title and the field type ("tag") from the intent, and
 * initViews uses them to fill the title bar and editor and to pick the input limits. onClick
 * compares the edited text with the old value, builds a request bean whose filled slot depends on
 * the type, and posts it as JSON with the session id. initData has to run before initViews,
 * because initViews reads oldValue and title. The loading dialog opened before the request is
 * cancelled in both handleResult and onFailure.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.UserModifyPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.KeyboardUtils;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyChangeDataActivity extends BaseActivity implements TitleBarView.TitleBarListener {

	private int type;
	private String title;
	private String oldValue;
	private String newValue;
	
	TitleBarView titleBar;
	EditText editText;
	LinearLayout contentLayout;
    BaseApp app;
	
	@Override
	public void initViews() {
		super.initViews();
		KeyboardUtils.setupHideKeyboard(contentLayout, this);
		titleBar.setTitleWithIconsAlt(title, R.mipmap.back, 0);
		titleBar.setTitleBarListener(this);
		editText.setText(oldValue);
		// Puts the cursor after the existing text; this needs oldValue to be non-null, and
		// getStringExtra returns null when the "name" extra is absent.
		editText.setSelection(oldValue.length());
		// input limits depend on which field is being edited
		switch (type) {
		case 1:
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(40) });
			break;
		case 2:
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(40) });
			break;
		case 3:
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
			break;
		// Type 4 gets a digits-only keyboard capped at 11 characters; onClick still checks the
		// value with isMobileNumber before sending it.
		case 4:
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		}
	}
	
	@Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        oldValue = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
    	type = intent.getIntExtra("tag", 0);
    }
	
	public void onClick(View v) {
		newValue = editText.getText().toString();
		// The equality check comes before the empty check, so if the old value was "" and the
		// field is left empty, the screen reports "unchanged" and leaves without a request.
		if (oldValue.equals(newValue)) {
			Toast.makeText(this, "未修改", Toast.LENGTH_SHORT).show();
			onBackPressed();
		}else if(newValue.length() == 0){
			// A duration of 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(this, "内容输入不能为空", 0).show();
		}else{
			UserModifyPBean bean = null;
			switch (type) {
			case 1:
				bean = null;
				break;
			case 2:
				// Each type puts newValue in a different constructor slot and leaves the other
				// value slots null: type 2 uses the third argument, type 3 the fourth and type 4
				// the fifth.
				bean = new UserModifyPBean(app.userId, null, newValue, null, null, 20);
				break;
			case 3:
				bean = new UserModifyPBean(app.userId, null, null, newValue, null, 20);
				break;
			case 4:
				if(AppUtils.isMobileNumber(newValue)){
					bean = new UserModifyPBean(app.userId, null, null, null, newValue, 20);
				}else{
					Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
					// Returns before the loading dialog is shown, so an invalid number sends
					// nothing and leaves the screen open.
					return;
				}
				break;
			}
			String jsonBody = JSON.toJSONString(bean);
			loadingDialog.show();
			// The session id goes in the "sid" query parameter and the serialized bean is the raw
			// POST body.
			OkHttpUtils.postString().url("http://www.homeapp.example/api/cUser/updateUserProfile?sid=" + app.sessionId).content(jsonBody).build().execute(new JsonResultCallback() {
				
				@Override
				public void handleResult(String result) {
					// Dismisses the dialog before the base callback processes the result, so the
					// dialog does not stay up whatever that processing does.
					loadingDialog.cancel();
					super.handleResult(result);
				}

				@Override
				public void onSuccess(String result) {
					Toast.makeText(MyChangeDataActivity.this, R.string.modify_success_message, Toast.LENGTH_SHORT).show();
					onBackPressed();
				}
				
				@Override
				public void onFailure(Call call, Response response, Exception e) {
					loadingDialog.cancel();
					super.onFailure(call, response, e);
				}

				@Override
				public void onResponse(Object response) {
					// Casts the raw response to String and sends it through handleResult, so both
					// the dialog cancel and the base handling run.
					handleResult((String) response);
				}
			});
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Records a page view with this screen's code each time it pauses, using the serverTime
		// field inherited from the base class.
		AppHelper.recordPageView(1007, serverTime);
	}

	@Override
	public void onTitleBarListener(View v) {
		super.onBackPressed();
	}
	
}
