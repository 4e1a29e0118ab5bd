/*
 * Handles messages forwarded from WeChat. A received request opens this app's launch screen, and a
 * show request displays the payload's extra info as a toast when it is an app-extend object.
 */
package com.peltania.peltania.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 微信消息回调
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage message) {
        if (message!=null){
            //从微信消息启动应用程序
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // The launch intent is looked up for this app's own package.
            startActivity(launchIntent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage message) {
        // 从微信消息显示应用程序
        if (message != null && message.mediaObject != null
                && (message.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) message.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

}
