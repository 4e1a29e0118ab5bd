/*
 * Lets the signed-in user view and edit their profile. onResume calls loadProfile, which fetches
 * the profile, caches it in app.userQuery and fills the avatar and text fields; it also copies the
 * stored province, city and district ids into fields. The sex and region pickers built in
 * initPickers call updateProfile, which sends those ids together with the changed value and
 * reloads the profile on success. Other rows open separate edit screens through onClick. The views
 * and app are assigned by MyDataActivity_ before initViews runs.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.DistrictChoiceBean;
import com.peltania.peltania.bean.UserModifyPBean;
import com.peltania.peltania.bean.UserQueryBean;
import com.peltania.peltania.bean.UserQueryPBean;
import com.peltania.peltania.ui.imagepicker.HeadIconActivity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MyDataActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    /**
     * Assigned by MyDataActivity_, not here; initViews and loadProfile use them, so neither may
     * run before the layout is set.
     */
    BaseApp app;
    TitleBarView titleBar;
    ImageView avatar;
    TextView nicknameText;
    TextView sexText;
    RelativeLayout regionLayout;
    TextView regionText;
    TextView detailText;
    TextView mobileText;
    TextView exitButton;

    /**
     * Last avatar URL shown by loadProfile, passed to HeadIconActivity_ as resUrl; it stays null
     * until a profile with a URL has loaded.
     */
    private String imageUrl;
    private DisplayImageOptions imageOptions;

    private OptionsPickerView sexPicker;
    private OptionsPickerView<DistrictChoiceBean.DataEntity> districtPicker;

    /**
     * Boxed so they can be null. loadProfile copies them from the server profile and the region
     * picker overwrites them. updateProfile sends whatever they hold, so a sex change also resends
     * the current region ids; districtId is null when the chosen city has no districts.
     */
    private Long provinceId, cityId, districtId;
    private String provinceName, cityName, districtName;
    private ArrayList<String> sexList = new ArrayList<String>();
    /**
     * Parallel lists matching the picker's three indices as provinceList[p], cityList[p][c] and
     * districtList[p][c][d]. cityList and districtList get exactly one entry per province.
     */
    private ArrayList<DistrictChoiceBean.DataEntity> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<DistrictChoiceBean.DataEntity>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DataEntity>>> districtList = new ArrayList<>();

    /**
     * Either argument may be null when only the other field changes. The dialog stays up until the
     * callback cancels it, and a success chains into loadProfile, which shows it again and
     * refreshes the screen.
     */
    private void updateProfile(Integer sex, String fullName) {
        String json = JSON.toJSONString(new UserModifyPBean(app.userId, sex, provinceId, cityId, districtId, fullName, 20));
        loadingDialog.show();
        OkHttpUtils.postString().url("http://www.app-server.example/api/cUser/updateUserProfile?sid=" + app.sessionId).content(json).build().execute(new JsonResultCallback() {
            @Override
            public void onSuccess(String json) {
                loadProfile();
            }

            @Override
            public void handleResult(String json) {
                loadingDialog.cancel();
                super.handleResult(json);
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }
        });
    }

    /**
     * Appends to sexList and the region lists without clearing them, so it must run once per
     * activity; a second call would double every option.
     */
    private void initPickers() {

        // sex
        sexPicker = new OptionsPickerView(this);
        sexList.add("男");
        sexList.add("女");
        sexPicker.setPicker(sexList);
        sexPicker.setTitle("性别");
        sexPicker.setCyclic(false);
        sexPicker.setCancelable(true);
        sexPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int provinceIndex, int cityIndex, int districtIndex) {
                // first option is male (1), second female (0)
                int isMale = 0;
                if (provinceIndex == 0) isMale = 1;
                // No region name is sent; the region ids still travel through the fields.
                updateProfile(isMale, null);
            }
        });

        // address
        districtPicker = new OptionsPickerView<>(this);
        // Copies id and name at three levels out of app.districts into fresh entities. For
        // example, a first province with three cities gives cityList.get(0) three entries and
        // districtList.get(0) three district lists, any of which may be empty.
        for (int i = 0; i < app.districts.size(); i++) {
            DistrictChoiceBean.DataEntity province = new DistrictChoiceBean.DataEntity();
            province.setId(app.districts.get(i).getId());
            province.setName(app.districts.get(i).getName());
            provinceList.add(province);

            ArrayList<DistrictChoiceBean.DataEntity> citys = new ArrayList<>();
            ArrayList<ArrayList<DistrictChoiceBean.DataEntity>> districts = new ArrayList<>();

            for (int j = 0; j < app.districts.get(i).getList().size(); j++) {
                DistrictChoiceBean.DataEntity city = new DistrictChoiceBean.DataEntity();
                city.setId(app.districts.get(i).getList().get(j).getId());
                city.setName(app.districts.get(i).getList().get(j).getName());
                citys.add(city);

                ArrayList<DistrictChoiceBean.DataEntity> d = new ArrayList<>();
                for (int k = 0; k < app.districts.get(i).getList().get(j).getList().size(); k++) {
                    DistrictChoiceBean.DataEntity dd = new DistrictChoiceBean.DataEntity();
                    dd.setId(app.districts.get(i).getList().get(j).getList().get(k).getId());
                    dd.setName(app.districts.get(i).getList().get(j).getList().get(k).getName());
                    d.add(dd);
                }
                // One list per city is added even when that city has no districts, so
                // districtList[p][c] exists for every valid city index.
                districts.add(d);
            }

            cityList.add(citys);
            districtList.add(districts);
        }

        // With no districts loaded, the picker gets neither data nor a select listener.
        if (provinceList.size() > 0) {
            districtPicker.setPicker(provinceList, cityList, districtList, true);

            districtPicker.setTitle("地区");
            districtPicker.setCyclic(false, false, false);
            districtPicker.setCancelable(true);

            districtPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int provinceIndex, int cityIndex, int districtIndex) {
                    if (provinceList.size() > 0 && cityList.size() > 0) {
                        String address;
                        // Indices (0, 1, 2) with districts present give "province city district"
                        // from provinceList[0], cityList[0][1] and districtList[0][1][2]. A city
                        // with no districts yields just "province city" and clears districtId.
                        if (districtList.get(provinceIndex).get(cityIndex).size() > 0) {
                            address = provinceList.get(provinceIndex).getPickerViewText()
                                    + " " + cityList.get(provinceIndex).get(cityIndex).getPickerViewText()
                                    + " " + districtList.get(provinceIndex).get(cityIndex).get(districtIndex).getPickerViewText();
                            // Ids are held as strings on the entities and parsed here; a
                            // non-numeric id throws NumberFormatException.
                            districtId = Long.parseLong(districtList.get(provinceIndex).get(cityIndex).get(districtIndex).getId());
                            districtName = districtList.get(provinceIndex).get(cityIndex).get(districtIndex).getName();
                        } else {
                            address = provinceList.get(provinceIndex).getPickerViewText()
                                    + " " + cityList.get(provinceIndex).get(cityIndex).getPickerViewText();
                            districtId = null;
                            districtName = "";
                        }

                        provinceId = Long.parseLong(provinceList.get(provinceIndex).getId());
                        cityId = Long.parseLong(cityList.get(provinceIndex).get(cityIndex).getId());
                        provinceName = provinceList.get(provinceIndex).getName();
                        cityName = cityList.get(provinceIndex).get(cityIndex).getName();

                        // The joined address goes as fullName with sex null, and the region ids go
                        // along through the fields just set.
                        updateProfile(null, address);
                    } else {
                        districtPicker.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        titleBar.setTitleWithIconsAlt("个人资料", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        // Both caches are on, and the default icon covers loading, an empty URI and a failed load.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.icon_default)          // 加载中
                .showImageForEmptyUri(R.mipmap.icon_default)        // 地址为空时
                .showImageOnFail(R.mipmap.icon_default)        // 网络图片加载不成功
                .build();

        initPickers();

        // Decided once, from the profile cached on app, which is null on a first visit before
        // loadProfile has run. Later loads do not revisit this, so the region row is hidden only
        // when a member profile was already cached.
        if (app.userQuery != null && app.userQuery.getData() != null) {
            if (app.userQuery.getData().getIsMember() == 1) {
                regionLayout.setVisibility(View.GONE);
            }
        }
    }

    public void loadProfile() {
        String json = JSON.toJSONString(new UserQueryPBean(app.userId, 20));
        loadingDialog.show();
        OkHttpUtils.postString().url("http://www.app-server.example/api/cUser/findUserProfile?sid=" + app.sessionId).content(json).build().execute(new JsonResultCallback() {
            @Override
            public void onSuccess(String json) {
                UserQueryBean bean = JSONObject.parseObject(json, UserQueryBean.class);
                // Cached on app so onClick and initViews can test membership; it is replaced on
                // every successful load.
                app.userQuery = bean;
                if (bean.getData() != null) {
                    // Members get myImgUrl and others get profilePhotoUrl; a null URL leaves both
                    // the avatar and imageUrl as they were.
                    if (app.userQuery.getData().getIsMember() == 1) {
                        if (bean.getData().getMyImgUrl() != null) {
                            imageUrl = bean.getData().getMyImgUrl();
                            ImageLoader.getInstance().displayImage(imageUrl, avatar, imageOptions);
                        }
                    } else {
                        if (bean.getData().getProfilePhotoUrl() != null) {
                            imageUrl = bean.getData().getProfilePhotoUrl();
                            ImageLoader.getInstance().displayImage(imageUrl, avatar, imageOptions);
                        }
                    }
                    if (bean.getData().getNickname() != null) {
                        nicknameText.setText(bean.getData().getNickname());
                    } else {
                        nicknameText.setText("");
                    }
                    if (bean.getData().getSex() != null) {
                        // Only 1 and 0 map to text; any other value leaves the previous text in
                        // place.
                        switch (bean.getData().getSex()) {
                            case 1:
                                sexText.setText("男");
                                break;
                            case 0:
                                sexText.setText("女");
                                break;
                        }
                    } else {
                        sexText.setText("");
                    }
                    // Stored so the next updateProfile resends the server's region unless the
                    // picker changes it first.
                    provinceId = bean.getData().getProvinceId();
                    cityId = bean.getData().getCityId();
                    districtId = bean.getData().getDistrictId();
                    if (bean.getData().getFullName() != null) {
                        regionText.setText(bean.getData().getFullName());
                    } else {
                        regionText.setText("");
                    }
                    if (bean.getData().getFullName() != null) {
                        regionText.setText(bean.getData().getFullName());
                    } else {
                        regionText.setText("");
                    }
                    if (bean.getData().getDetail() != null) {
                        detailText.setText(bean.getData().getDetail());
                    } else {
                        detailText.setText("");
                    }
                    if (bean.getData().getMobile() != null) {
                        mobileText.setText(bean.getData().getMobile());
                    } else {
                        mobileText.setText("");
                    }
                }
            }

            @Override
            public void handleResult(String json) {
                loadingDialog.cancel();
                super.handleResult(json);
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_icon_layout:
                // Only non-members with a loaded profile may open the avatar screen; for anyone
                // else the tap does nothing.
                if (app.userQuery != null && app.userQuery.getData() != null && app.userQuery.getData().getIsMember() != 1) {
                    Intent intent = new Intent();
                    intent.setClass(MyDataActivity.this, HeadIconActivity_.class);
                    intent.putExtra("resUrl", imageUrl);
                    startActivity(intent);
                }
                break;
            case R.id.nickname_layout:
                // The nickname, detail and mobile rows each open the same MyChangeDataActivity_,
                // passing the text currently shown as name, with tag 2, 3 or 4 and a matching
                // title.
                Intent intent = new Intent(MyDataActivity.this, MyChangeDataActivity_.class);
                intent.putExtra("name", nicknameText.getText());
                intent.putExtra("tag", 2);
                intent.putExtra("title", "修改姓名");
                startActivity(intent);
                break;
            case R.id.sex_layout:
                sexPicker.show();
                break;
            case R.id.address1_layout:
                districtPicker.show();
                break;
            case R.id.address2_layout:
                Intent intent1 = new Intent(MyDataActivity.this, MyChangeDataActivity_.class);
                intent1.putExtra("name", detailText.getText());
                intent1.putExtra("tag", 3);
                intent1.putExtra("title", "修改详细地址");
                startActivity(intent1);
                break;
            case R.id.mobile_layout:
                Intent intent2 = new Intent(MyDataActivity.this, MyChangeDataActivity_.class);
                intent2.putExtra("name", mobileText.getText());
                intent2.putExtra("tag", 4);
                intent2.putExtra("title", "修改备用号码");
                startActivity(intent2);
                break;
            case R.id.amend_password_layout:
                startActivity(new Intent(MyDataActivity.this, MyChangePasswordActivity_.class));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view with a fixed page code and serverTime whenever the screen goes to
        // the background.
        AppHelper.recordPageView(1001, serverTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so values saved on the screens opened by
        // onClick appear here.
        loadProfile();
    }

    @Override
    public void onTitleBarListener(View v) {
        // Title bar taps go straight to the base back handling.
        super.onBackPressed();
    }

}
