/*
 * Lets the user replace their avatar. A button opens the image picker grid with cropping, and the
 * cropped bitmap comes back through the picker singleton's crop listener. onImageCropComplete
 * shows the bitmap, encodes it as PNG and posts its metadata to the server, which replies with an
 * upload token, key and resource URL. uploadToQiniu then sends the bytes to Qiniu storage; on
 * success it stores the resource URL as this activity's result and calls updateAvatarProfile to
 * save it on the user profile. The activity registers with the shared picker in initViews and
 * onResume and removes those registrations in onDestroy.
 */
package com.peltania.peltania.ui.imagepicker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.HeadUpLoadBean;
import com.peltania.peltania.bean.HeadUpLoadPBean;
import com.peltania.peltania.bean.UserModifyPBean;
import com.peltania.peltania.ui.BaseActivity;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HeadIconActivity extends BaseActivity implements TitleBarView.TitleBarListener, AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener, AndroidImagePicker.OnImagePickCompleteListener {

    ImageView avatarView;
    TitleBarView titleBar;
    BaseApp app;
    private DisplayImageOptions displayOptions;
    private String imageUrl;

    @Override
    public void initViews() {
        super.initViews();
        // The loading, empty-URI and failure states all show the default icon, and images are
        // cached both in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.mipmap.icon_default)
                .showImageForEmptyUri(R.mipmap.icon_default)
                .showImageOnFail(R.mipmap.icon_default)
                .build();
        titleBar.setTitleWithIconsAlt("修改头像", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // The crop listener is added once, during view setup; the pick and picture-take listeners
        // are set in onResume instead.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        // imageUrl comes from the "resUrl" extra. Without that extra, the layout's own image stays
        // in place.
        if (imageUrl != null) {
            ImageLoader.getInstance().displayImage(imageUrl, avatarView, displayOptions);
        }

    }


    @Override
    public void initData() {
        super.initData();
        imageUrl = getIntent().getStringExtra("resUrl");
    }

    @Override
    public void onTitleBarListener(View view) {
        // Calls the base class's back handling directly.
        super.onBackPressed();
    }

    /**
     * Bound to the select button. Storage read permission is needed before the picker can list
     * images, and request code 2 links the answer to onRequestPermissionsResult.
     */
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HeadIconActivity.this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            Intent intent = new Intent();
            // Opens the picker in mode 0 with the camera shown and cropping on. The crop result
            // returns through the listener registered in initViews, not as an activity result.
            AndroidImagePicker.getInstance().setSelectMode(0);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            intent.putExtra("isCrop", true);
            intent.setClass(this, ImagesGridActivity.class);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        // The picker is a process-wide singleton, so all three listener registrations are removed
        // to stop it calling back into a destroyed activity.
        if (AndroidImagePicker.getInstance() != null) {
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view, using the base activity's serverTime, each time the screen pauses.
        AppHelper.recordPageView(1005, serverTime);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When storage permission is granted, the picker opens as in onClick, but here through
        // startActivityForResult with code 2. Other request codes go to the base class.
        if (requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                AndroidImagePicker.getInstance().setSelectMode(0);
                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                intent.putExtra("isCrop", true);
                intent.setClass(this, ImagesGridActivity.class);
                startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These two listeners are set again on every resume, while the crop listener is added only
        // in initViews.
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
    }

    /**
     * Left empty; only the crop callback drives the upload.
     */
    @Override
    public void onImagePickComplete(List<ImageItem> imageItemList) {

    }

    @Override
    public void onPictureTakeComplete(String path) {

    }

    @Override
    public void onImageCropComplete(Bitmap bitmap, float radio) {
        // Shows the crop at once, before any network work starts.
        avatarView.setImageBitmap(bitmap);
        int ratio = AppUtils.getImageRatio(bitmap);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output. The bytes are
        // kept final so the callback below can pass them on to the storage upload.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        final byte[] imageData = baos.toByteArray();
        // Upload metadata: the user id, a fixed file name, the ratio from AppUtils.getImageRatio,
        // and 20.
        HeadUpLoadPBean loadPBean = new HeadUpLoadPBean(app.userId, "headIcon.png", ratio, 20);
        // Despite its name, this holds the JSON request body.
        String contentType = JSONObject.toJSONString(loadPBean);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("http://app.example/api/m/data/upload/info?sid=" + app.sessionId)
                .content(contentType)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        // Both the success and failure paths cancel the loading dialog shown
                        // before the request.
                        loadingDialog.cancel();
                        super.handleResult(result);
                    }

                    @Override
                    public void onSuccess(String result) {
                        HeadUpLoadBean uploadBean = JSONObject.parseObject(result, HeadUpLoadBean.class);
                        // If the reply carries no data, nothing is uploaded and no message is
                        // shown.
                        if (uploadBean.getData() != null) {
                            String token = uploadBean.getData().getToken();
                            String key = uploadBean.getData().getKey();
                            String resUrl = uploadBean.getData().getResUrl();
                            // Second of three steps: the bytes go to storage with the token and
                            // key the server issued.
                            uploadToQiniu(token, key, resUrl, imageData);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The raw response is cast to String and routed through handleResult.
                        handleResult((String) response);
                    }
                });
    }

    /**
     * Final step: posts the stored resource URL as JSON to the user profile endpoint and shows a
     * toast on success.
     */
    public void updateAvatarProfile(String resUrl) {
        UserModifyPBean pBean = new UserModifyPBean(app.userId, resUrl, 20);
        String contentType = JSONObject.toJSONString(pBean);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("http://app.example/api/cUser/updateUserProfile?sid=" + app.sessionId)
                .content(contentType)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        loadingDialog.cancel();
                        super.handleResult(result);

                    }

                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(BaseApp.getInstance(), "头像修改成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    /**
     * Sends the raw image bytes under the given key and token. The final null means no extra
     * upload options.
     */
    public void uploadToQiniu(String token, String key, final String resUrl, byte[] imageData) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(imageData, key, token, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                // A null info and a non-OK status both count as failure and show a toast; nothing
                // is retried.
                if (info != null && info.isOK()) {
                    Intent intent = new Intent();
                    intent.putExtra("resUrl", resUrl);
                    // The result intent carries resUrl so the calling screen can read the new
                    // avatar address. Setting it here does not finish the activity.
                    setResult(RESULT_OK, intent);
                    updateAvatarProfile(resUrl);
                } else {
                    Toast.makeText(BaseApp.getInstance(), "头像上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }
}
