// Stand-in for the Baidu statistics service (not served): records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int timeInterval, boolean onlyWifi) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    /**
     * Empty in this stub, so no page visit is recorded; the Baidu service's onResume starts timing
     * one.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
