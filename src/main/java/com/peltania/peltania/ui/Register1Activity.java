/*
 * Runs the first registration screen: the user enters a phone number, requests an SMS code,
 * optionally picks a province, city and district, and then the code is checked and the account
 * registered in one chain of requests. initAddressPicker copies the app's three-level district
 * tree into parallel lists that feed the picker. The picker's selection listener fills the code
 * and name fields that register() later sends. onClick re-reads the three inputs on every click. A
 * successful code request starts a background countdown thread that posts one message per second
 * to handler, which relabels the button; onDestroy sets destroyed and clears the handler to stop
 * it.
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.constant.RequestCodes;
import com.peltania.peltania.bean.DistrictChoiceBean;
import com.peltania.peltania.bean.RegisterBean;
import com.peltania.peltania.bean.RegisterTwoPBean;
import com.peltania.peltania.bean.SmsCheckPBean;
import com.peltania.peltania.bean.SmsPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.KeyboardUtils;
import com.peltania.peltania.utils.LogUtils;
import com.peltania.peltania.utils.Md5Utils;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：      注册界面
 */
public class Register1Activity extends BaseActivity implements BDLocationListener, TitleBarView.TitleBarListener {

    EditText phoneText;
    EditText smsCodeText;
    TextView areaAddressView;
    LinearLayout layout;
    TextView smsCodeButton;
    TextView nextButton;
    BaseApp app;
    TitleBarView titleBar;    //标题栏控件

    private String phone;                                       //注册电话
    private String smsCode;                                     //短信验证码
    private String areaAddress;                                 //区域地址

    /**
     * Stays null until a picker selection is made; register() sends these fields as they are, so
     * skipping the picker sends null province, city and district codes.
     */
    private Long provinceCode;                                  //省编码
    private Long cityCode;                                      //城市编码
    private Long districtCode;                                  //区域编码
    private String provinceName;                                //省名称
    private String cityName;                                    //城市名称
    private String districtName;                                //区域名称
    /**
     * These lists are parallel and indexed by picker position: cities.get(i) holds the cities of
     * provinces.get(i), and districts.get(i).get(j) holds the districts of that city. All three
     * must grow in step or picker indices point at the wrong entries.
     */
    private ArrayList<DistrictChoiceBean.DataEntity> provinces = new ArrayList<>();
    private ArrayList<ArrayList<DistrictChoiceBean.DataEntity>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DataEntity>>> districts = new ArrayList<>();
    private OptionsPickerView pickerView;                       //地址选择器
    private LocationClient locationClient;
    /**
     * Written on the main thread in onDestroy and read by the countdown thread, hence volatile, so
     * the thread sees the change after its next sleep.
     */
    private volatile boolean destroyed;                         //界面已销毁

    @Override
    public void initViews() {
        super.initViews();
        //titlebar设置
        titleBar.setTitleWithIconsAlt("注册筑家汇", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        //点击空白处,隐藏键盘
        KeyboardUtils.setupHideKeyboard(layout, this);
        // The default city name comes from the app's last known city, and an empty string counts
        // as missing and falls back to a fixed city, so register() has a city name without any
        // picker choice.
        if (app.city != null && !"".equals(app.city)) {
            cityName = app.city;
        } else {
            cityName = "深圳市";
        }
        initAddressPicker();
    }

    /**
     * 初始化地址选择器
     */
    @SuppressWarnings("unchecked")
    private void initAddressPicker() {
        // Copies only the id and name at each level into fresh entries, adding one province entry,
        // one city list and one nested district list per province in the same pass, so index i
        // matches across all three lists.
        pickerView = new OptionsPickerView(this);
        for (int i = 0; i < app.districts.size(); i++) {
            DistrictChoiceBean.DataEntity province = new DistrictChoiceBean.DataEntity();
            province.setId(app.districts.get(i).getId());
            province.setName(app.districts.get(i).getName());
            provinces.add(province);
            ArrayList<DistrictChoiceBean.DataEntity> cityItem = new ArrayList<>();
            ArrayList<ArrayList<DistrictChoiceBean.DataEntity>> districtItem = new ArrayList<>();
            for (int j = 0; j < app.districts.get(i).getList().size(); j++) {
                DistrictChoiceBean.DataEntity city = new DistrictChoiceBean.DataEntity();
                city.setId(app.districts.get(i).getList().get(j).getId());
                city.setName(app.districts.get(i).getList().get(j).getName());
                cityItem.add(city);
                // A city with no districts still gets an empty list, keeping
                // districts.get(i).get(j) valid for every city; the selection listener tests that
                // emptiness.
                ArrayList<DistrictChoiceBean.DataEntity> district = new ArrayList<>();
                for (int k = 0; k < app.districts.get(i).getList().get(j).getList().size(); k++) {
                    DistrictChoiceBean.DataEntity dis = new DistrictChoiceBean.DataEntity();
                    dis.setId(app.districts.get(i).getList().get(j).getList().get(k).getId());
                    dis.setName(app.districts.get(i).getList().get(j).getList().get(k).getName());
                    district.add(dis);
                }
                districtItem.add(district);
            }
            cities.add(cityItem);
            districts.add(districtItem);
        }
        // With an empty app.districts the picker is created but never given data or a listener, so
        // showing it sets nothing and the code fields stay null.
        if (provinces.size() > 0) {
            pickerView.setPicker(provinces, cities, districts, true);
            pickerView.setTitle("地区");
            pickerView.setCyclic(false, false, false);
            pickerView.setCancelable(true);
            pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {
                    if (provinces.size() > 0 && cities.size() > 0) {
                        String str;
                        // Example: if option1=0 and option2=2 name a city without districts, the
                        // text is the province and city names joined by a space, districtCode
                        // becomes null and districtName becomes empty; otherwise all three names
                        // are joined by spaces.
                        if (districts.get(option1).get(option2).size() > 0) {
                            str = provinces.get(option1).getPickerViewText() + " " + cities.get(option1).get(option2).getPickerViewText() + " " + districts.get(option1).get(option2).get(option3).getPickerViewText();
                            // Ids are held as strings in the entries; Long.parseLong throws
                            // NumberFormatException for a non-numeric id.
                            districtCode = Long.parseLong(districts.get(option1).get(option2).get(option3).getId());
                            districtName = districts.get(option1).get(option2).get(option3).getName();
                        } else {
                            str = provinces.get(option1).getPickerViewText() + " " + cities.get(option1).get(option2).getPickerViewText();
                            districtCode = null;
                            districtName = "";
                        }
                        areaAddressView.setText(str);
                        provinceCode = Long.parseLong(provinces.get(option1).getId());
                        cityCode = Long.parseLong(cities.get(option1).get(option2).getId());
                        provinceName = provinces.get(option1).getName();
                        cityName = cities.get(option1).get(option2).getName();
                    } else {
                        pickerView.dismiss();
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        // The inputs are read on every click, whichever view was tapped, so register() later uses
        // the phone and code from the click on the next button.
        phone = phoneText.getText().toString();
        smsCode = smsCodeText.getText().toString();
        areaAddress = areaAddressView.getText().toString();
        switch (view.getId()) {
            //点击验证码按钮，发送验证码
            case R.id.register_note_code_btn:
                // An empty phone is rejected first, and then AppUtils.isMobileNumber checks the
                // format; only a number that passes both checks reaches the network.
                if ("".equals(phone)) {
                    Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
                } else {
                    if (!AppUtils.isMobileNumber(phone)) {
                        Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
                    } else {
                        // The signature is the MD5 of a fixed prefix, the phone, this timestamp
                        // nonce and a fixed suffix, in that order; the same nonce and the source
                        // label also go into SmsPBean beside the signature.
                        String nonce = AppUtils.getTimestamp();
                        String origin = "20COME_FROM" + phone + nonce + "YOUR_SMS_SIGN_SECRET";
                        String signature = Md5Utils.md5(origin);
                        SmsPBean pBean = new SmsPBean(phone, 20, nonce, "COME_FROM", signature);
                        String json = JSON.toJSONString(pBean);
                        loadingDialog.show();
                        // The loading dialog opened above is closed either in handleResult or in
                        // onFailure; onResponse casts the body to String and routes it through
                        // handleResult.
                        OkHttpUtils.postString().url("http://www.decor-platform.example/api/sms/vcode").content(json).build().execute(new JsonResultCallback() {
                            @Override
                            public void handleResult(String result) {
                                loadingDialog.cancel();
                                super.handleResult(result);
                            }

                            @Override
                            public void onSuccess(String response) {
                                BaseApp baseApp = BaseApp.getInstance();
                                Toast.makeText(baseApp, R.string.success_smsCode, Toast.LENGTH_SHORT).show();
                                // The button is disabled and relabelled at once, before the thread
                                // below counts from 59 down to 0.
                                AppHelper.setClickableTextColor(smsCodeButton, false);
                                smsCodeButton.setText("60秒后重试");
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        // Each pass sleeps one second before sending. The labels
                                        // therefore read 59 to 1 seconds, and the final message
                                        // with arg1 0 re-enables the button about 60 seconds after
                                        // success. A message obtained before the sleep is simply
                                        // not sent if the activity was destroyed in the meantime.
                                        for (int i = 59; i >= 0; i--) {
                                            Message msg = handler.obtainMessage();
                                            SystemClock.sleep(1000);
                                            if (destroyed) {
                                                return;
                                            }
                                            msg.arg1 = i;
                                            handler.sendMessage(msg);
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
                            public void onResponse(Object o) {
                                String result = (String) o;
                                handleResult(result);
                            }
                        });
                    }
                }
                break;
            //点击区域地址，弹出地址选择器
            case R.id.register_area_address:
                // The picker is assigned in initAddressPicker whether or not data exists, but it
                // has no selection listener when the district data is empty.
                pickerView.show();
                break;
            //点击下一步，注册操作
            case R.id.register1_next:
                // The same phone checks as for the code request apply here, plus a non-empty code.
                // The server verifies the code first, and only a successful check calls
                // register(), so the two requests run in sequence.
                if ("".equals(phone)) {
                    Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
                } else {
                    if (!AppUtils.isMobileNumber(phone)) {
                        Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
                    } else {
                        if ("".equals(smsCode)) {
                            Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
                        } else {
                            SmsCheckPBean smsBean = new SmsCheckPBean(phone, smsCode);
                            String json = JSON.toJSONString(smsBean);
                            loadingDialog.show();
                            OkHttpUtils.postString().url("http://www.decor-platform.example/api/sms/vcode/check").content(json).build().execute(new JsonResultCallback() {
                                @Override
                                public void handleResult(String result) {
                                    loadingDialog.cancel();
                                    super.handleResult(result);
                                }

                                @Override
                                public void onSuccess(String response) {
                                    // The dialog was already cancelled in handleResult; register()
                                    // shows it again for the second request.
                                    register();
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
                }
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        // Sends the values captured in onClick together with the picker's codes; districtCode is
        // also null when the chosen city had no districts.
        RegisterTwoPBean pBean = new RegisterTwoPBean(smsCode, phone, RequestCodes.REQUEST_CHOOSE_CITY, provinceCode, cityCode, cityName, districtCode, areaAddress, 20);
        String json = JSON.toJSONString(pBean);
        loadingDialog.show();
        OkHttpUtils.postString().url("http://www.decor-platform.example/api/cUser/register").content(json).build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String result) {
                loadingDialog.cancel();
                super.handleResult(result);
            }

            @Override
            public void onSuccess(String response) {
                //保存注册的用户id
                RegisterBean registerBean = JSONObject.parseObject(response, RegisterBean.class);
                if (registerBean != null && registerBean.getData() != null) {
                    app.userId = registerBean.getData().getUserId();
                    //保存注册的sid
                    app.sessionId = registerBean.getData().getSid();
                    //保存注册的登录账号
                    app.token = registerBean.getData().getLoginAccount();
                    // The password argument is the SMS code itself, so saveLoginInfo receives the
                    // phone and the code twice.
                    String password = smsCode;
                    app.saveLoginInfo(phone, password, smsCode);
                    //注册成功后为应用设置别名
                    JPushInterface.setAlias(app, registerBean.getData().getUserId(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            if (i == 0) {
                                LogUtils.log(registerBean.getData().getUserId() + "注册极光别名成功----" + s);
                            }
                        }
                    });
                    // The main screen is started before this activity finishes, and then a channel
                    // statistic is uploaded with the value 3.
                    startActivity(new Intent(app, MainActivity_.class));
                    finish();
                    AppHelper.uploadChannelStatistics(3);
                }

            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                handleResult(response);
            }
        });
    }

    /**
     * 处理发送验证码线程反馈的消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 >= 1) {
                AppHelper.setClickableTextColor(smsCodeButton, false);
                smsCodeButton.setText(msg.arg1 + "秒后重试");
            } else {
                AppHelper.setClickableTextColor(smsCodeButton, true);
                smsCodeButton.setText("获取验证码");
            }
        }


    };

    @Override
    protected void onDestroy() {
        // The flag is set before the queue is cleared so the countdown thread stops posting;
        // removeCallbacksAndMessages(null) drops any label update still pending.
        destroyed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The location client is stopped and detached only when it exists and is running.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }
        super.onDestroy();
    }

    /**
     * 记录页面访问
     */
    @Override
    public void onPause() {
        super.onPause();
        // Records a page view with the id 1028 and the inherited serverTime on every pause.
        AppHelper.recordPageView(1028, serverTime);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Copies the location fix into the shared app fields and also overwrites cityName, whether
        // that name came from the default or from the picker.
        app.location = bdLocation.getAddrStr();
        app.province = bdLocation.getProvince();
        app.city = bdLocation.getCity();
        app.district = bdLocation.getDistrict();
        app.longitude = bdLocation.getLongitude();
        app.latitude = bdLocation.getLatitude();
        cityName = bdLocation.getCity();
    }

    @Override
    public void onTitleBarListener(View view) {
        // The title bar's back icon behaves like the system back key.
        onBackPressed();
    }
}
