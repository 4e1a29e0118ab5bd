/*
 * Checks the server for a newer app build and downloads and installs it on request. loadData posts
 * a JSON request carrying an MD5 token; the reply is parsed into updateBean, whose version and
 * description fill the two text views. A tap on the update button first needs storage read
 * permission, then downloads at once on Wi-Fi or after a confirm dialog on mobile data.
 * downloadApk works on a worker thread, accepts the file only when its package name and signing
 * set match the installed app, and sends failures through handler back to the UI thread.
 */
package com.peltania.peltania.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.VersionUpDateBean;
import com.peltania.peltania.bean.VersionUpDatePBean;
import com.peltania.peltania.utils.ApkDownloader;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.DownloadProgressDialog;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.Md5Utils;
import com.peltania.peltania.utils.NetworkUtil;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本升级
 */
public class VersionUpdateActivity extends BaseActivity implements TitleBarView.TitleBarListener {
    TitleBarView titleBar;
    TextView versionText;
    TextView contentText;

    /**
     * Set only when loadData gets a successful reply; if a download starts while it is still null,
     * the worker thread throws and the catch turns that into the failure toast.
     */
    private VersionUpDateBean updateBean;
    /**
     * Message code shared by the download thread's failure path and handler; being a final
     * constant lets it serve as a case label.
     */
    private final int errorCode = 4;
    //下载失败时提示
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case errorCode:
                    Toast.makeText(VersionUpdateActivity.this, "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    // 安装apk
    protected void installApk(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.peltania.peltania", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        startActivity(intent);
    }

    // 校验安装包与当前应用的包名和签名一致
    private boolean matchesInstalledSignature(File file) {
        // Returns true only when the archive parses, has at least one signature, carries this
        // app's package name, and its signature set equals the installed one; every other case
        // returns false.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Sets ignore order and duplicates: installed {A, B} against archive {B, A} matches,
            // while archive {A} against installed {A, B} does not.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void initViews() {
        titleBar.setTitleWithIconsAlt("关于优居家", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

    }

    @Override
    public void loadData() {
        super.loadData();
        String appVersion = AppUtils.getVersionName(this);
        String channelName = AppUtils.getChannel(this);
        int appCode = AppUtils.getVersionCode(this);
        int bizType = 20;
        // The token is the MD5 of bizType, channel, the literal COME_FROM, version name, version
        // code and a fixed trailing string joined in that order, e.g. bizType 20, channel c, name
        // 1.0, code 3 hashes "20cCOME_FROM1.03" plus that trailing string; changing the order
        // changes the token.
        String token = Md5Utils.md5("" + bizType + channelName + "COME_FROM" + appVersion + appCode + "SIGN_SALT_PLACEHOLDER");
        String content = JSON.toJSONString(new VersionUpDatePBean(bizType, appVersion, appCode, channelName, "COME_FROM", token));
        // Hidden again in handleResult or in onFailure, depending on which path the call ends in.
        loadingDialog.show(); //展示加载框
        OkHttpUtils.postString().url("http://www.home-decor.example/api/m/app/upgrade").content(content).build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String response) {
                        // Dismissed before the body is handed on to the base handling, so the
                        // dialog goes away before onSuccess updates the views.
                        loadingDialog.dismiss(); //隐藏加载框
                        super.handleResult(response);
                    }

                    @Override
                    public void onSuccess(String result) {
                        updateBean = JSONObject.parseObject(result, VersionUpDateBean.class);
                        // Each text is set only when its own value is present; with null data both
                        // keep their layout text.
                        if (updateBean.getData() != null) {
                            if (updateBean.getData().getUpgradeVersion() != null) {
                                versionText.setText("发现新版本 " + updateBean.getData().getUpgradeVersion());
                            }
                            if (updateBean.getData().getDescription() != null) {
                                // Joining with a String keeps only the plain text of the parsed
                                // HTML, so links and styling are not shown.
                                contentText.setText("更新内容：\n" + Html.fromHtml(updateBean.getData().getDescription()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.dismiss(); //隐藏加载框
                        super.onFailure(call, response, e);
                    }
                });
    }

    //下载新版本，如果是移动网络，弹出提示框提示一下
    protected void confirmMobileDownload() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前为移动网络，您确定更新吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                downloadApk();
            }
        });
        // A null listener means this button only closes the dialog and nothing is downloaded.
        builder.setNegativeButton("暂不更新", null);
        builder.create().show();

    }

    //开启一个线程去下载新版本
    protected void downloadApk() {
        File file = new File(Environment.getExternalStorageDirectory(),"peltania.apk");
        // An existing file with this name in external storage is removed before a new download
        // starts.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        final DownloadProgressDialog progressDialog = new DownloadProgressDialog(this);
        progressDialog.setMessage("正在下载更新");
        // Not cancellable, so the dialog stays up until the worker thread dismisses it on success
        // or failure.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Thread() {
            public void run() {
                try {
                    File file = ApkDownloader.downloadApk(updateBean.getData().getUrl(), progressDialog);
                    // A null result and a signature mismatch both end in the catch below; a
                    // mismatched file is deleted first so it does not stay on storage.
                    if (file == null || !matchesInstalledSignature(file)) {
                        if (file != null) {
                            file.delete();
                        }
                        throw new Exception("apk package or signature does not match");
                    }
                    // The progress dialog stays visible during this three-second pause and is
                    // dismissed only after the installer is started.
                    sleep(3000);
                    // 安装APK
                    installApk(file);
                    progressDialog.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    // A toast cannot be shown from this thread, so the failure is posted to
                    // handler; any exception thrown in the try block ends here.
                    Message msg = new Message();
                    msg.what = errorCode;
                    handler.sendMessage(msg);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void onClick(View v) {
        // Request code 3 ties this request to onRequestPermissionsResult, which resumes the same
        // Wi-Fi or mobile-data choice once the permission is granted.
        if (ContextCompat.checkSelfPermission(VersionUpdateActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(VersionUpdateActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            if (NetworkUtil.isWifiConnected(this)) {
                downloadApk();
            } else {
                confirmMobileDownload();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops pending failure messages so none shows a toast for an activity that is already
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-view code 1032 identifies this page to the recorder, together with the inherited
        // serverTime.
        AppHelper.recordPageView(1032, serverTime);
    }

    @Override
    public void onTitleBarListener(View v) {
        // Only the left title-bar view navigates back; other ids are ignored.
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 3) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (NetworkUtil.isWifiConnected(this)) {
                    downloadApk();
                } else {
                    confirmMobileDownload();
                }
            } else {
                Toast.makeText(VersionUpdateActivity.this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
            return;
        } else {
            // Request codes other than 3 are left to the base activity.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
