// Stand-in for the Bugly crash-report service (its served aar 2.6.6 carries no classes): reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
