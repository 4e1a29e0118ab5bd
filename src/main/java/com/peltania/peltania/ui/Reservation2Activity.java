/*
 * Success screen for a submitted appointment. initData reads the ReservationBean from the "bean"
 * extra, and the button bound in Reservation2Activity_ opens PayPageActivity_ to pay the deposit.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.ReservationBean;
import com.peltania.peltania.view.TitleBarView;

/**
 * 预约申请提交成功
 */
public class Reservation2Activity extends BaseActivity implements TitleBarView.TitleBarListener {

    BaseApp app;

    TitleBarView titleBar;

    public void onClick(View view) {
        // The fee type is always 1. The amount, order number and user id are added only when the
        // bean has data, and the bean itself must have been passed in.
        Intent intent = new Intent(this, PayPageActivity_.class);
        intent.putExtra("title", "支付定金");
        intent.putExtra("feeType", 1);
        if (reservationBean.getData() != null) {
            intent.putExtra("payFee", reservationBean.getData().getDepositAmount());
            intent.putExtra("orderNo", reservationBean.getData().getOrderNo());
            intent.putExtra("userId", reservationBean.getData().getUserId());
        }
        startActivity(intent);
    }

    private ReservationBean reservationBean;

    @Override
    public void initViews() {
        titleBar.setTitleWithIcons("预约成功", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        reservationBean = (ReservationBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

}
