/*
 * Checks a server for a newer app version, shows an update dialog, then downloads the APK and
 * opens the system installer. checkUpdate posts a signed JSON request. On code 10000 it stores the
 * parsed reply in upgradeInfo, sets BaseApp's hasUpdate flag and calls showUpdateDialog. Any other
 * outcome clears the flag, except a JSON parse error, which leaves it unchanged. The update button
 * leads to downloadApk, directly on Wi-Fi or after a mobile-data confirmation. downloadApk runs
 * the download on a worker thread and reports failure through the handler. When isForce is 1, the
 * update cannot be ignored, and leaving the dialog or starting the install ends the process.
 */
package com.peltania.peltania.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.bean.VersionUpDateBean;
import com.peltania.peltania.bean.VersionUpDatePBean;
import com.peltania.peltania.ui.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpgrader {
    /**
     * Set only by checkUpdate on a code-10000 reply; showUpdateDialog, downloadApk and installApk
     * all read it, so they must run after a successful check.
     */
    private VersionUpDateBean upgradeInfo;
    private Context context;
    /**
     * The same object as context, cast in the constructor, because requestPermissions needs an
     * Activity.
     */
    private MainActivity activity;
    private int versionCode;
    /**
     * The what-code the download thread puts on its failure message; the handler's switch matches
     * on it.
     */
    private final int msgDownloadFailed = 4;

    /**
     * Opens the installer with ACTION_VIEW, a file URI and the APK MIME type; it is called from
     * the download thread. For a forced update it then closes every activity and ends the process,
     * so the old version cannot keep running.
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
        if (upgradeInfo.getData().getIsForce() == 1) {
            BaseApp.getInstance().finishAllActivities();
            System.exit(1);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        // For forced updates the back key exits the whole app instead of just closing the dialog.
        if (upgradeInfo.getData().getIsForce() == 1) {
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int i,
                                     KeyEvent keyEvent) {

                    // A forced update leaves the app when back is pressed
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                        BaseApp.getInstance().finishAllActivities();
                        System.exit(1);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    // Returning false leaves every other key to the dialog's default handling.
                    return false;
                }

            });
        }
        // Title and message are each added only when the server sent that field.
        if (upgradeInfo.getData().getUpgradeVersion() != null) {
            builder.setTitle("发现新版本 " + upgradeInfo.getData().getUpgradeVersion());
        }
        if (upgradeInfo.getData().getDescription() != null) {
            // Html.fromHtml parses the description's markup; joining it to a String keeps only its
            // plain text.
            builder.setMessage("更新内容：\n" + Html.fromHtml(upgradeInfo.getData().getDescription()));
        }
        builder.setPositiveButton("立即更新",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If read permission is missing, it is only requested (request code 3) and
                        // the dialog closes, so this click starts no download.
                        if (ContextCompat
                                .checkSelfPermission(
                                        context,
                                        "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat
                                    .requestPermissions(
                                            activity,
                                            new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                                            3);
                        } else {
                            // Wi-Fi downloads at once; any other connection asks the user to
                            // confirm before data is spent.
                            if (NetworkUtil.isWifiConnected(context)) {
                                downloadApk();
                            } else {
                                showMobileNetworkDialog();
                            }
                        }
                        dialog.cancel();
                    }
                }
        );
        // The ignore button appears only when isForce is 0, so an isForce value other than 0 or 1
        // gets neither the ignore button nor the back-key exit.
        if (upgradeInfo.getData().getIsForce() == 0) {
            builder.setNegativeButton("忽略",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        }
        AlertDialog alertDialog = builder.create();
        if (upgradeInfo.getData().getIsForce() == 1) {
            alertDialog.setCanceledOnTouchOutside(false);
        }
        alertDialog.show();
    }

    /**
     * context must be a MainActivity, or the cast throws ClassCastException. The handler field is
     * built during construction on the current thread's Looper, so the object should be created on
     * the main thread.
     */
    public AppUpgrader(Context context, int versionCode) {
        this.context = context;
        this.versionCode = versionCode;
        activity = (MainActivity) context;
    }

    public void checkUpdate() {
        String channel = AppUtils.getChannel(context);
        String versionName = AppUtils.getVersionName(context);
        int versionCode = AppUtils.getVersionCode(context);
        // A fixed value that is sent in the request body and also included in the signature.
        String ssoToken = "COME_FROM";
        // Request signature: MD5 over the parameters followed by the shared salt
        String sign = Md5Utils.md5("" + 20 + versionName + ssoToken + channel + versionCode + "YOUR_SIGN_SALT");
        String params = JSON.toJSONString(new VersionUpDatePBean(20, versionName, versionCode, channel, ssoToken, sign));
        OkHttpUtils
                .postString()
                .url("http://www.app.example/api/m/app/upgrade")
                .content(params)
                .build()
                .execute(new JsonResultCallback() {
                    // Left empty; the reply is processed in handleResult, which onResponse calls.
                    @Override
                    public void onSuccess(String jsonStr) {
                    }

                    @Override
                    public void handleResult(String jsonstr) {
                        // A null body counts as no update.
                        if (jsonstr == null) {
                            BaseApp.getInstance().hasUpdate = false;
                        } else {
                            try {
                                JSONObject root = new JSONObject(jsonstr);
                                int code = root.getInt("code");
                                if (code == 10000) {
                                    // The body is parsed twice: org.json reads only code, then
                                    // fastjson maps the whole body into the bean.
                                    upgradeInfo = com.alibaba.fastjson.JSONObject.parseObject(jsonstr, VersionUpDateBean.class);
                                    BaseApp.getInstance().hasUpdate = true;
                                    showUpdateDialog();
                                } else {
                                    BaseApp.getInstance().hasUpdate = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // A failed request clears the flag before the base class handles the
                        // failure.
                        BaseApp.getInstance().hasUpdate = false;
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    /**
     * Asks for confirmation before downloading over mobile data; the cancel button has no listener
     * and only closes the dialog.
     */
    public void showMobileNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        builder.setMessage("当前为移动网络，您确定更新吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                downloadApk();
            }
        });
        builder.setNegativeButton("暂不更新", null);
        builder.create().show();
    }

    public void downloadApk(){
        // Removes any earlier homebuild.apk from the external storage root before a new download
        // starts.
        File file = new File(Environment.getExternalStorageDirectory(), "homebuild.apk");
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        final DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
        progressDialog.setMessage("正在下载更新");
        // The progress dialog cannot be cancelled or touched away, so it stays up until the worker
        // thread dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Blocks this worker thread until the file is downloaded; the progress dialog
                    // is passed to the downloader along with the URL. The installer opens after a
                    // further 3-second pause.
                    File file = ApkDownloader.downloadApk(upgradeInfo.getData().getUrl(), progressDialog);
                    sleep(3000);
                    installApk(file);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    // Any exception from the download, the sleep or the install arrives here. A
                    // toast cannot be shown from this thread, so the failure is posted to the
                    // handler.
                    Message msg = new Message();
                    msg.what = msgDownloadFailed;
                    handler.sendMessage(msg);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Runs on the thread that built this object and turns msgDownloadFailed into a failure toast;
     * other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgDownloadFailed: {
                    Toast.makeText(context, "下载新版本失败", Toast.LENGTH_SHORT).show();
                }
                break;
                default:
                    break;
            }
        }
    };

}
