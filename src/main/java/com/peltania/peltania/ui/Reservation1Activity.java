/*
 * Collects an appointment request: name, phone, SMS code, a province/city/district region and a
 * detail address. sendSmsCode posts a signed code request and, on success, runs a 60-second
 * countdown on the code button through countdownHandler. The submit button reads and checks the
 * fields in order, then submitReservation posts them as JSON. initViews fills the form from the
 * app's stored user and location data and builds the three-level picker from app.districts. The
 * picker's listener writes the chosen ids and names into the same fields that submitReservation
 * later sends.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.DistrictChoiceBean;
import com.peltania.peltania.bean.DistrictChoiceTreeBean;
import com.peltania.peltania.bean.ReservationBean;
import com.peltania.peltania.bean.ReservationPBean;
import com.peltania.peltania.bean.SmsPBean;
import com.peltania.peltania.constant.RequestCodes;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.KeyboardUtils;
import com.peltania.peltania.utils.Md5Utils;
import com.peltania.peltania.view.TitleBarView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 预约申请表填写
 */
public class Reservation1Activity extends BaseActivity implements TitleBarView.TitleBarListener {

    /**
     * Assigned by Reservation1Activity_.init_ before super.onCreate, so initViews and
     * initAreaPicker can read it.
     */
    BaseApp app;

    /**
     * This and the view fields below are assigned in Reservation1Activity_.onViewChanged and stay
     * null until the content view is set.
     */
    TitleBarView titleBar;

    LinearLayout rootLayout;

    EditText nameEdit;

    EditText phoneEdit;

    EditText smsCodeEdit;

    TextView smsCodeButton;

    TextView areaText;

    EditText detailEdit;

    ImageView bannerImage;

    ImageView flowImage;

    ImageView designImage;

    ImageView spaceImage;

    ImageView styleImage;

    ImageView serveImage;

    /**
     * Click listeners for these three ids are attached in Reservation1Activity_.onViewChanged and
     * all route here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reservation_sms_code_btn:
                sendSmsCode();
                break;
            case R.id.reservation_area_address:
                // addressPicker is created in initAreaPicker, but it only gets data and a listener
                // when provinceList is non-empty.
                this.addressPicker.show();
                break;
            case R.id.reservation_btn:
                AppHelper.recordButtonHit(2030, 1046);
                // Reads every field fresh into the member fields, so submitReservation sends what
                // is on screen at the moment of the click.
                phone = phoneEdit.getText().toString();
                smsCode = smsCodeEdit.getText().toString();
                customerName = nameEdit.getText().toString();
                areaAddress = areaText.getText().toString();
                detailAddress = detailEdit.getText().toString();

                // Checks run in this order and the first failure shows its toast and stops: empty
                // name, name over 40 chars, empty phone, empty code, phone format, empty area. The
                // detail address is not checked and may be empty.
                if ("".equals(customerName)) {
                    Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_LONG).show();
                } else if (customerName.length() > 40) {
                    Toast.makeText(this, "姓名不能超过20个字符", Toast.LENGTH_LONG).show();
                } else if ("".equals(phone)) {
                    Toast.makeText(this, "请输入您的手机号码", Toast.LENGTH_LONG).show();
                } else if ("".equals(smsCode)) {
                    Toast.makeText(this, "短信验证码不能为空", Toast.LENGTH_LONG).show();
                } else if (!AppUtils.isMobileNumber(phone)) {
                    Toast.makeText(this, "请输入11位数字的真实手机号码", Toast.LENGTH_LONG).show();
                } else if ("".equals(areaAddress)) {
                    Toast.makeText(this, "请选择您的装修地区", Toast.LENGTH_LONG).show();
                } else {
                    submitReservation();
                }
                break;
        }
    }

    /**
     * Built during construction on the main thread, so handleMessage runs there and may update
     * smsCodeButton. arg1 is the seconds left: 1 or more disables the button and shows the count,
     * 0 restores the clickable "获取验证码" text.
     */
    private Handler countdownHandler = new Handler() {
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

    /**
     * 提交预约
     */
    private void submitReservation() {
        // The region ids and cityName come from the picker, the user profile or the located city.
        // For example, with no login and only app.province and app.city set, all three ids are
        // still null here and only cityName is filled.
        String reservationParams = JSONObject.toJSONString(new ReservationPBean(RequestCodes.REQUEST_PICK_PHOTO,
                20, phone, provinceId, areaAddress, cityId,
                detailAddress, districtId, smsCode, customerName, cityName));
        // The dialog is cancelled in the onFailure and handleResult overrides. onSuccess does not
        // cancel it itself.
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("http://www.decor-service.example/api/cUser/appointment")
                .content(reservationParams)
                .build()
                .execute(new JsonResultCallback() {

                    @Override
                    public void onSuccess(String response) {
                        // A null bean or null data does nothing further.
                        ReservationBean bean = JSONObject.parseObject(response, ReservationBean.class);
                        if (bean != null && bean.getData() != null) {
                            // A deposit status of 1 only shows a toast and the user stays on this
                            // screen. Any other status opens Reservation2Activity_ with the bean
                            // as the "bean" extra, which Reservation2Activity.initData reads back
                            // with getSerializableExtra.
                            if (bean.getData().getDepositStatus() == 1) {
                                Toast.makeText(
                                        app,
                                        "预约成功！",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // The channel statistic 4 is reported only when getIsAppointment
                                // returns 0.
                                if (bean.getData().getIsAppointment() == 0) {
                                    AppHelper.uploadChannelStatistics(4);
                                }
                                Intent intent = new Intent(app, Reservation2Activity_.class);
                                intent.putExtra("bean", bean);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void handleResult(String result) {
                        loadingDialog.cancel();
                        super.handleResult(result);
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Applies the same empty check and AppUtils.isMobileNumber check as the submit path before
        // any request is made.
        phone = phoneEdit.getText().toString();
        if ("".equals(phone)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT)
                    .show();
        } else if (!AppUtils.isMobileNumber(phone)) {
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT)
                    .show();
        } else {
            String timestamp = AppUtils.getTimestamp();
            // The signature input joins "20", "COME_FROM", the phone, the timestamp and a fixed
            // key in that order. For phone 13800000000 and timestamp T it is
            // "20COME_FROM13800000000T" followed by the key. The same 20 and "COME_FROM" go into
            // SmsPBean with the timestamp and sign.
            String signSource = "20COME_FROM" + phone + timestamp + "YOUR_SMS_SIGN_KEY";
            String sign = Md5Utils.md5(signSource);
            String smsJson = JSONObject.toJSONString(new SmsPBean(phone,
                    20, timestamp, "COME_FROM", sign));
            loadingDialog.show();

            OkHttpUtils
                    .postString()
                    .url("http://www.decor-service.example/api/sms/vcode")
                    .content(smsJson)
                    .build()
                    .execute(new JsonResultCallback() {

                        @Override
                        public void onSuccess(String response) {
                            // The button is disabled with "60秒后重试" at once, so the first countdown
                            // message (59) arrives one second later.
                            Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();
                            AppHelper.setClickableTextColor(smsCodeButton, false);
                            smsCodeButton.setText("60秒后重试");
                            // The worker thread sleeps one second per step and sends i from 59
                            // down to 0, which is 60 messages over about 60 seconds. It updates
                            // the UI only through countdownHandler, never directly.
                            new Thread() {
                                public void run() {
                                    super.run();
                                    for (int i = 59; i >= 0; i--) {
                                        Message m = countdownHandler.obtainMessage();
                                        SystemClock.sleep(1000);
                                        m.arg1 = i;
                                        countdownHandler.sendMessage(m);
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
                        public void handleResult(String result) {
                            loadingDialog.cancel();
                            super.handleResult(result);
                        }
                    });
        }
    }

    /**
     * The three ids stay null until the picker or the user profile supplies them.
     */
    private Long districtId;
    private Long provinceId;
    private Long cityId;
    private String detailAddress;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String areaAddress;
    private String smsCode;
    private String customerName;
    private String phone;
    private DisplayImageOptions bannerOptions;

    private OptionsPickerView addressPicker;
    private List<String> nameList = new ArrayList<>();
    /**
     * These three lists are parallel and indexed by the picker positions: provinceList[i],
     * cityList[i][j] and districtList[i][j][k].
     */
    private ArrayList<DistrictChoiceBean.DataEntity> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<DistrictChoiceBean.DataEntity>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DataEntity>>> districtList = new ArrayList<>();


    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIcons("预约申请", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        KeyboardUtils.setupHideKeyboard(rootLayout, this);

        // A single set of options serves all three cases: loading, empty URI and failure all show
        // the default banner.
        bannerOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_reservation_banner)
                .showImageForEmptyUri(R.mipmap.default_reservation_banner)
                .showImageOnFail(R.mipmap.default_reservation_banner)
                .build();

        AppUtils.setViewSizeByRatio(app, bannerImage, 0.3973333333333333, 0, 1);
        ImageLoader.getInstance().displayImage("http://cdn.decor-service.example/reservation_banner.png", bannerImage, bannerOptions);

        // The fourth argument is 20 dp in pixels for the flow and design images and 30 dp for the
        // other three.
        AppUtils.setViewSizeByRatio(app, flowImage, 0.1888111888111888, AppUtils.dpToPx(this, 20f), 1);
        AppUtils.setViewSizeByRatio(app, designImage, 0.4014084507042254, AppUtils.dpToPx(this, 20f), 1);
        AppUtils.setViewSizeByRatio(app, spaceImage, 0.29402985074626864, AppUtils.dpToPx(this, 30f), 1);
        AppUtils.setViewSizeByRatio(app, styleImage, 0.20689655172413793, AppUtils.dpToPx(this, 30f), 1);
        AppUtils.setViewSizeByRatio(app, serveImage, 0.21826625386996903, AppUtils.dpToPx(this, 30f), 1);

        initAreaPicker();

        // With no user, the area text comes only from the located province, city and district, and
        // only cityName is set. The ids stay null until the user picks.
        if (app.userQuery == null) {
            if (app.province != null && app.city != null && app.district != null) {
                areaText.setText(app.province + " " + app.city + " " + app.district);
                cityName = app.city;
            } else if (app.province != null && app.city != null) {
                areaText.setText(app.province + " " + app.city);
                cityName = app.city;
            }
        } else {
            // With a user, the name comes from the nickname and the phone field is filled from
            // app.token.
            if (app.userQuery.getData().getNickname() != null) {
                nameEdit.setText(app.userQuery.getData().getNickname());
            }
            if (app.token != null) {
                phoneEdit.setText(app.token);
            }

            // A profile fullName takes precedence and brings the three ids but not cityName.
            // Otherwise the located location is used, as in the no-user branch.
            if (app.userQuery.getData().getFullName() != null) {
                areaText.setText(app.userQuery.getData().getFullName());
                provinceId = app.userQuery.getData().getProvinceId();
                cityId = app.userQuery.getData().getCityId();
                districtId = app.userQuery.getData().getDistrictId();
            } else if (app.province != null && app.city != null && app.district != null) {
                areaText.setText(app.province + " " + app.city + " " + app.district);
                cityName = app.city;
            } else if (app.province != null && app.city != null) {
                areaText.setText(app.province + " " + app.city);
                cityName = app.city;
            }

            if (app.userQuery.getData().getDetail() != null) {
                detailEdit.setText(app.userQuery.getData().getDetail());
            }
        }
    }

    /**
     * Copies app.districts into the three parallel lists. Each province adds exactly one city list
     * and one list of district lists, and each city adds one district list, even an empty one, so
     * the indices stay aligned. For example, a province with 3 cities gives cityList.get(i).size()
     * == 3 and districtList.get(i).size() == 3.
     */
    private void initAreaPicker() {
        this.addressPicker = new OptionsPickerView<Object>(this);

        // 将扫描到的省市区放置到集合中
        for (int i = 0; i < app.districts.size(); i++) {
            DistrictChoiceBean.DataEntity dataEntity = new DistrictChoiceBean.DataEntity();
            dataEntity.setId(app.districts.get(i).getId());
            dataEntity.setName(app.districts.get(i).getName());
            provinceList.add(dataEntity);
            ArrayList<DistrictChoiceBean.DataEntity> dataList = new ArrayList<>();
            ArrayList<ArrayList<DistrictChoiceBean.DataEntity>> dataListSecond = new ArrayList<>();
            for (int j = 0; j < app.districts.get(i).getList().size(); j++) {
                DistrictChoiceBean.DataEntity dataEntityCity = new DistrictChoiceBean.DataEntity();
                // Each getList() element is cast to DistrictChoiceTreeBean.DataEntity, so every
                // nested entry must be of that type.
                dataEntityCity.setId(((DistrictChoiceTreeBean.DataEntity) app.districts.get(i).getList().get(j)).getId());
                dataEntityCity.setName(((DistrictChoiceTreeBean.DataEntity) app.districts.get(i).getList().get(j)).getName());
                dataList.add(dataEntityCity);
                ArrayList<DistrictChoiceBean.DataEntity> dataListThird = new ArrayList<>();
                for (int k = 0; k < ((DistrictChoiceTreeBean.DataEntity) app.districts.get(i).getList().get(j)).getList().size(); k++) {
                    DistrictChoiceBean.DataEntity dataEntityDistrict = new DistrictChoiceBean.DataEntity();
                    dataEntityDistrict.setId(((DistrictChoiceTreeBean.DataEntity) ((DistrictChoiceTreeBean.DataEntity) app.districts.get(i).getList().get(j)).getList().get(k)).getId());
                    dataEntityDistrict.setName(((DistrictChoiceTreeBean.DataEntity) ((DistrictChoiceTreeBean.DataEntity) app.districts.get(i).getList().get(j)).getList().get(k)).getName());
                    dataListThird.add(dataEntityDistrict);
                }
                dataListSecond.add(dataListThird);
            }
            cityList.add(dataList);
            districtList.add(dataListSecond);
        }

        // With no provinces the picker is left without data or a select listener.
        if (provinceList.size() > 0) {
            // 设置省市联动数据
            this.addressPicker.setPicker(provinceList, cityList, districtList, true);

            this.addressPicker.setTitle("地区");
            this.addressPicker.setCyclic(false, false, false);

            this.addressPicker.setCancelable(true);

            // 设置选择的监听
            this.addressPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int provinceIndex, int cityIndex, int districtIndex) {
                    // If the chosen city has districts, the text has three parts and the district
                    // id and name are stored. If not, the text has two parts, districtId is null
                    // and districtName is "". Ids are strings parsed with Long.parseLong, so each
                    // must be a decimal number.
                    if (provinceList.size() > 0 && cityList.size() > 0) {
                        String areaText;
                        if (districtList.get(provinceIndex).get(cityIndex).size() > 0) {
                            areaText = provinceList.get(provinceIndex).getPickerViewText() + " " + cityList.get(provinceIndex).get(cityIndex).getPickerViewText() + " " + districtList.get(provinceIndex).get(cityIndex).get(districtIndex).getPickerViewText();
                            districtId = Long.parseLong(districtList.get(provinceIndex).get(cityIndex).get(districtIndex).getId());
                            districtName = districtList.get(provinceIndex).get(cityIndex).get(districtIndex).getName();
                        } else {
                            areaText = provinceList.get(provinceIndex).getPickerViewText() + " " + cityList.get(provinceIndex).get(cityIndex).getPickerViewText();
                            districtId = null;
                            districtName = "";
                        }

                        // The qualifier is needed because the local String areaText shadows the
                        // TextView field.
                        Reservation1Activity.this.areaText.setText(areaText);
                        provinceId = Long.parseLong(provinceList.get(provinceIndex).getId());
                        cityId = Long.parseLong(cityList.get(provinceIndex).get(cityIndex).getId());

                        provinceName = provinceList.get(provinceIndex).getName();
                        cityName = cityList.get(provinceIndex).get(cityIndex).getName();
                    } else {
                        addressPicker.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key first closes an open picker and consumes the event. Otherwise it goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (addressPicker != null && addressPicker.isShowing()) {
                addressPicker.dismiss();
                handled = true;
            }
        }
        return handled ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a picker that is still showing before the activity is torn down.
        if (addressPicker != null) {
            if (addressPicker.isShowing()) {
                addressPicker.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the page view with serverTime from the base class on every pause.
        AppHelper.recordPageView(1046, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

}
