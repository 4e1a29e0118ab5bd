/*
 * Handles JPush broadcasts by action: it stores the registration ID, logs delivered notifications,
 * turns a custom message with flag 1 into a forced re-login screen, and turns a tapped
 * notification into a jump to an order screen. The flag-1 path clears BaseApp.enableLog. The
 * tapped-notification path routes within the app only while enableLog is true and a session
 * exists, so after a re-login message, taps in app states 1 and 2 are ignored until
 * AgainLoginActivity sets enableLog back to true. Every activity is started from the receiver's
 * context, which is why each intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.peltania.peltania.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.ui.AgainLoginActivity_;
import com.peltania.peltania.ui.MainActivity_;
import com.peltania.peltania.ui.OrderDesignPicActivity_;
import com.peltania.peltania.ui.ProjectAcceptanceActivity_;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.LogUtils;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = intent.getExtras().getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // The ID is kept under "registerId" in the app preferences so it can still be read
            // after this broadcast is gone.
            BaseApp.getInstance().preferences.edit().putString("registerId", regId).apply();
            LogUtils.log("---" + regId);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            String notificationId = intent.getExtras().getString(JPushInterface.EXTRA_MSG_ID);
            String title = intent.getExtras().getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String alert = intent.getExtras().getString(JPushInterface.EXTRA_ALERT);
            String extra = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.log("---" + alert);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String messageId = intent.getExtras().getString(JPushInterface.EXTRA_MSG_ID);
            String title = intent.getExtras().getString(JPushInterface.EXTRA_TITLE);
            String message = intent.getExtras().getString(JPushInterface.EXTRA_MESSAGE);
            String extra = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.log("---" + message);

            // The message's extra field carries JSON, and a null parse result skips all handling.
            // getIntValue yields 0 for a missing "flag", so only an explicit flag of 1 opens the
            // re-login screen.
            JSONObject jsonObject = JSON.parseObject(extra);
            if (jsonObject != null) {
                int flag = jsonObject.getIntValue("flag");
                if (flag == 1) {
                    // With enableLog off, the notification-opened branch stops routing taps until
                    // AgainLoginActivity resets it.
                    BaseApp.getInstance().enableLog = false;
                    Intent againLoginIntent = new Intent(context, AgainLoginActivity_.class);
                    // AgainLoginActivity.showMessage puts this text on screen.
                    againLoginIntent.putExtra("message", message);
                    againLoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(againLoginIntent);
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String notificationId = intent.getExtras().getString(JPushInterface.EXTRA_MSG_ID);
            String title = intent.getExtras().getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String alert = intent.getExtras().getString(JPushInterface.EXTRA_ALERT);
            String extra = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);

            LogUtils.log("---" + alert);

            JSONObject jsonObject = JSON.parseObject(extra);
            if (jsonObject != null) {
                String orderNo = jsonObject.getString("orderNo");
                String sign = jsonObject.getString("sign");

                // Every route below needs both keys. Without either, the user gets a failure toast
                // and lands on the main screen instead.
                if (sign == null || orderNo == null) {
                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    Intent mainIntent = new Intent(context, MainActivity_.class);
                    // started from a receiver, so a new task is required
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                    return;
                }

                // Routing depends on the value from AppUtils.getAppState: 1 and 2 open the target
                // screen here, 3 hands the payload to MainActivity_, and any other value starts
                // nothing.
                switch (AppUtils.getAppState(context, context.getPackageName())) {
                    case 1:
                    case 2:
                        // Direct routing needs enableLog and a session ID, or the tap does
                        // nothing. A sign other than "0" or "1" also starts nothing.
                        if (BaseApp.getInstance().enableLog && BaseApp.getInstance().sessionId != null) {
                            switch (sign) {
                                case "0": //设计推送跳到大图页
                                    Intent projectIntent = new Intent(context, OrderDesignPicActivity_.class);
                                    projectIntent.putExtra("orderNo", orderNo);
                                    projectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(projectIntent);
                                    break;
                                case "1": // 验收
                                    Intent acceptIntent = new Intent(context, ProjectAcceptanceActivity_.class);
                                    acceptIntent.putExtra("orderNo", orderNo);
                                    acceptIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(acceptIntent);
                                    break;
                            }
                        }
                        break;
                    case 3:
                        Intent bdzdIntent = new Intent(context, MainActivity_.class);
                        // The whole payload is passed on as extras instead of a target screen
                        // being opened here. For example, orderNo "A1" with sign "1" arrives in
                        // MainActivity_ as jPush 1, orderNo "A1" and sign "1".
                        bdzdIntent.putExtra("jPush", 1);
                        bdzdIntent.putExtra("orderNo", orderNo);
                        bdzdIntent.putExtra("sign", sign);
                        bdzdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(bdzdIntent);
                        break;
                }
            }
        }
    }
}
