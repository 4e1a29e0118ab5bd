/*
 * Base for the app's fragments: once views exist, a subclass's view-wiring code calls afterViews,
 * which runs initData and then initViews, so view setup can rely on fields filled from arguments.
 * Resume and pause are reported to MobclickAgent. Permission results for request codes 1 and 2
 * show a toast. onDestroy cancels OkHttpUtils requests tagged with this fragment.
 */
package com.peltania.peltania.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

public class BaseFragment extends Fragment {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public void beforeInject() {
    }
    
    public void afterViews() {
        initData();
        initViews();
    }
    
    public void initData() {
    }
    
    public void initViews() {
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
            case 2:
                // Only the first result is checked; an empty array, as when the request is
                // cancelled, gives the failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "授取权限成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "授取权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
