/*
 * Lets the user pick a region by walking an area tree fetched one level at a time from the area
 * endpoint, starting at area 1. Each tap stores the code and name for its level, appends the name
 * to the shown address, clears the list and loads that area's children. An empty level ends the
 * walk. Depending on the tag extra, it then either returns the address, codes and names as the
 * activity result or calls onLeafReached. With the register tag, back is blocked by a prompt.
 */
package com.peltania.peltania.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.DistrictAdapter;
import com.peltania.peltania.bean.DistrictBean;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DistrictChoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.TitleBarListener {
    TitleBarView titleBar;
    TextView locationText;
    ListView districtList;

    BaseApp app;
    private DistrictAdapter districtAdapter;
    private List<DistrictBean.DataEntity> districts = new ArrayList<>();
    /**
     * Collects the chosen names, each followed by a space, e.g. taps on P, C and D give "P C D ".
     */
    private StringBuilder addressBuilder = new StringBuilder();
    private String currentAreaId;
    /**
     * Root of the area tree, loaded first by loadData.
     */
    private String rootAreaId = "1";
    private String tag;
    /**
     * Counts taps: 1 is the province, 2 the city, 3 the district; higher counts still append the
     * name but store no code.
     */
    private int selectedLevel;
    private DistrictBean districtBean;
    /**
     * Province and city start with preset values and the district code with 0, so a result
     * returned before those levels are tapped carries these defaults.
     */
    private long provinceCode = 440000, cityCode = 440300, districtCode;
    private String provinceName = "广东省", cityName = "深圳市", districtName;

    @Override
    public void initViews() {
        super.initViews();

        titleBar.setTitleWithIconsAlt("选择地区", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        // app is set in init_ before any view exists, so its city can be read here.
        locationText.setText("当前定位城市：" + app.city);
        districtList.setOnItemClickListener(this);
        districtAdapter = new DistrictAdapter(this, districts);
        districtList.setAdapter(districtAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        // tag decides what happens at the end of the tree and whether back may close the screen;
        // null acts like any tag other than data and register.
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    public void loadData() {
        super.loadData();

        loadDistricts(rootAreaId);
    }

    private void loadDistricts(String areaId) {
        loadingDialog.show();
        OkHttpUtils
                .get()
                .url("http://www.homedesign.example/api/area?aid=" + areaId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result) {
                        loadingDialog.cancel();
                        // The dialog is closed first so that every exit, including an empty body,
                        // removes it.
                        if (result == null || "".equals(result)) return;
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            int code = jsonObject.getInteger("code");
                            // Only code 10000 is treated as data; any other code shows the
                            // server's msg as a toast.
                            if (code == 10000) {
                                districtBean = JSONObject.parseObject(result, DistrictBean.class);
                                // An empty level means the previous tap picked a leaf.
                                if (districtBean.getData().size() == 0) {
                                    if ("data".equals(tag) || "register".equals(tag)) {
                                        onLeafReached();
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra("address", addressBuilder.toString());
                                        intent.putExtra("provinceCode", provinceCode);
                                        intent.putExtra("cityCode", cityCode);
                                        intent.putExtra("districtCode", districtCode);
                                        intent.putExtra("provinceName", provinceName);
                                        intent.putExtra("cityName", cityName);
                                        intent.putExtra("districtName", districtName);
                                        setResult(RESULT_OK, intent);
                                        // The result is set before leaving, so the caller receives
                                        // it when this screen closes.
                                        onBackPressed();
                                    }
                                }
                                // Also runs after the leaf branch, where the empty list adds
                                // nothing.
                                districts.addAll(districtBean.getData());
                                districtAdapter.notifyDataSetChanged();
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(DistrictChoiceActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(BaseApp.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.cancel();
                        Toast.makeText(BaseApp.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void onLeafReached() {
    }

    @Override
    public void onBackPressed() {
        // With the register tag, back never closes the screen: the dialog cannot be cancelled, and
        // its only button just dismisses it.
        if ("register".equals(tag)) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setMessage("为了更好的为您服务，请先选择您的地区！")
                    .setNegativeButton("好的", null).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        switch (view.getId()) {
            // Only the left title-bar button is handled; any other id does nothing.
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }

    // Each click goes one level deeper: province, then city, then district.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedLevel++;
        switch (selectedLevel) {
            case 1:
                // Long.parseLong throws NumberFormatException if an area id is not numeric.
                provinceCode = Long.parseLong(districts.get(position).getId());
                provinceName = districts.get(position).getName();
                break;
            case 2:
                cityCode = Long.parseLong(districts.get(position).getId());
                cityName = districts.get(position).getName();
                break;
            case 3:
                districtCode = Long.parseLong(districts.get(position).getId());
                districtName = districts.get(position).getName();
                break;
        }

        // Name and id are read before the clear below, because position indexes the list that
        // clear empties.
        addressBuilder.append(districts.get(position).getName() + " ");
        locationText.setText(addressBuilder);
        currentAreaId = districts.get(position).getId();
        // The list is emptied at once so entries from the old level can't be tapped while the next
        // level loads.
        districts.clear();
        districtAdapter.notifyDataSetChanged();
        loadDistricts(currentAreaId);
    }
}
