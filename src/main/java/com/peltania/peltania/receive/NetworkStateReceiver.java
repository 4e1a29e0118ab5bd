/*
 * On each broadcast, loads the district tree through AppHelper when the network is available and
 * BaseApp.districts is still empty, so a list that has already loaded is not fetched again.
 */
package com.peltania.peltania.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.NetworkUtil;

public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isNetworkAvailable(BaseApp.getInstance()) &&
                BaseApp.getInstance().districts.size() == 0) {
            AppHelper.loadDistrictTree();
        }
    }
}
