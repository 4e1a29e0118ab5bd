/*
 * Shows and edits the five star ratings and a written comment for one order's completion. initData
 * reads orderNo; loadData posts the user, the order and the constant 20 to the score endpoint. On
 * success it fills and locks each rating already above zero, and hides save and freezes the
 * comment once all five are set. Clicking save truncates the bars to whole stars and posts them
 * with the comment only when all five are at least one, then leaves the screen on success. A
 * loading dialog covers each request and is closed on both result paths.
 */
package com.peltania.peltania.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.ModifyCompletionAssessPBean;
import com.peltania.peltania.bean.OrderCompletionAssessBean;
import com.peltania.peltania.bean.OrderPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.KeyboardUtils;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class OrderCompletionAssessActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    /**
     * These widgets are assigned from the layout by the subclass's onViewChanged and are null
     * before then.
     */
    TitleBarView titleBar;
    BaseApp app;

    LinearLayout completionLayout;

    RatingBar hydroPowerRating, slurryRating, paintRating, installingRating, totalRating;
    EditText adviseEditText;

    TextView saveButton;

    private String orderNo, evaluateContent;
    /**
     * Filled from the rating bars on each save click; the float ratings are cast to int, so only
     * whole stars are kept.
     */
    private int hydroPowerScore, slurryScore, paintScore, installingScore, totalScore;

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("总竣工评星评价", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        KeyboardUtils.setupHideKeyboard(completionLayout, this);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra leaves orderNo null, and it is passed unchanged into both request beans.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void loadData() {
        super.loadData();
        // The session id travels as a query parameter, while user, order and 20 go in the JSON
        // body.
        String content = JSON.toJSONString(new OrderPBean(app.userId, orderNo, 20));
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("http://www.app-server.example/api/m/order/stars/score?sid=" + app.sessionId)
                .content(content)
                .build()
                .execute(new JsonResultCallback() {

                    @Override
                    public void handleResult(final String body) {
                        // Closes the dialog for every string response before deferring to the base
                        // callback's handling.
                        loadingDialog.cancel();
                        super.handleResult(body);
                    }

                    @Override
                    public void onSuccess(final String body) {
                        OrderCompletionAssessBean bean = JSONObject.parseObject(body, OrderCompletionAssessBean.class);
                        // A null data object leaves the screen editable with empty bars.
                        if (bean.getData() != null) {
                            // Save is hidden and the comment frozen only when all five scores are
                            // positive. For example, scores 4, 5, 3, 0, 4 keep save visible so the
                            // missing installing score can still be given.
                            if (bean.getData().getHydroPower() > 0 &&
                                    bean.getData().getSlurry() > 0 &&
                                    bean.getData().getPaint() > 0 &&
                                    bean.getData().getInstalling() > 0 &&
                                    bean.getData().getTotalScore() > 0) {
                                saveButton.setVisibility(View.GONE);
                                adviseEditText.setFocusable(false);
                            }
                            // Each positive score is shown and made read-only on its own, so
                            // aspects already rated cannot be changed here.
                            if (bean.getData().getHydroPower() > 0) {
                                hydroPowerRating.setIsIndicator(true);
                                hydroPowerRating.setRating(bean.getData().getHydroPower());
                            }
                            if (bean.getData().getSlurry() > 0) {
                                slurryRating.setIsIndicator(true);
                                slurryRating.setRating(bean.getData().getSlurry());
                            }
                            if (bean.getData().getPaint() > 0) {
                                paintRating.setIsIndicator(true);
                                paintRating.setRating(bean.getData().getPaint());
                            }
                            if (bean.getData().getInstalling() > 0) {
                                installingRating.setIsIndicator(true);
                                installingRating.setRating(bean.getData().getInstalling());
                            }
                            if (bean.getData().getTotalScore() > 0) {
                                totalRating.setIsIndicator(true);
                                totalRating.setRating(bean.getData().getTotalScore());
                            }
                            // A null comment leaves the field as it is.
                            if (bean.getData().getEvaluate() != null) {
                                adviseEditText.setText(bean.getData().getEvaluate());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call call, final Response response, final Exception e) {
                        // Failures also close the dialog, so a failed request does not leave it
                        // open.
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(final Object response) {
                        // Hands the response to handleResult as a String, the path that closes the
                        // dialog.
                        handleResult((String) response);
                    }

                });
    }

    public void onClick(final View v) {
        evaluateContent = adviseEditText.getText().toString();
        // Casting truncates: 3.5 stars becomes 3 and 0.5 becomes 0, and any 0 blocks saving below.
        hydroPowerScore = (int) hydroPowerRating.getRating();
        slurryScore = (int) slurryRating.getRating();
        paintScore = (int) paintRating.getRating();
        installingScore = (int) installingRating.getRating();
        totalScore = (int) totalRating.getRating();
        // every rating must be set before saving
        if (hydroPowerScore != 0 && slurryScore != 0 && paintScore != 0 && installingScore != 0 && totalScore != 0) {
            // When any score is 0 the click does nothing and shows no message; otherwise all five
            // scores and the comment are posted with the same constant 20 used by the load.
            String content = JSON.toJSONString(new ModifyCompletionAssessPBean(app.userId, orderNo, hydroPowerScore, slurryScore, paintScore, installingScore, totalScore, evaluateContent, 20));
            loadingDialog.show();
            OkHttpUtils
                    .postString()
                    .url("http://www.app-server.example/api/m/order/starScore/modify?sid=" + app.sessionId)
                    .content(content)
                    .build()
                    .execute(new JsonResultCallback() {

                        @Override
                        public void handleResult(final String body) {
                            loadingDialog.cancel();
                            super.handleResult(body);
                        }

                        @Override
                        public void onSuccess(final String body) {
                            // Uses the application context, so the toast still shows after
                            // onBackPressed closes this screen.
                            Toast.makeText(BaseApp.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                            // The locked, reloaded view of the ratings appears only when the
                            // screen is opened again.
                            onBackPressed();
                        }

                        @Override
                        public void onFailure(final Call call, final Response response, final Exception e) {
                            loadingDialog.cancel();
                            super.onFailure(call, response, e);
                        }

                        @Override
                        public void onResponse(final Object response) {
                            handleResult((String) response);
                        }

                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports page view 1034 with the serverTime inherited from BaseActivity.
        AppHelper.recordPageView(1034, serverTime);
    }

}
