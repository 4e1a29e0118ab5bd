/*
 * Shows a chosen picture for cropping and sends the result back through the shared picker.
 * onCreate reads the picture path from the intent and hands it to an AvatarCropFragment placed in
 * the container view. It also makes the status bar translucent and tints it black. Confirming
 * takes the cropped bitmap from the fragment and passes it to the picker's crop-complete
 * notification; rechoosing simply closes the screen.
 */
package com.peltania.peltania.ui.imagepicker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ui.AvatarCropFragment;

public class ImageCropActivity extends FragmentActivity implements View.OnClickListener {
    private TextView okButton;
    private TextView rechooseButton;
    AvatarCropFragment cropFragment;
    String picPath;
    private ImageView previewView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // OR sets the flag bit and AND with its complement clears it, leaving the other flags
            // untouched.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(winParams);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pic_ok:
                // Asks to close this screen and then notifies the picker, so crop listeners such
                // as the avatar screen receive the bitmap with a ratio of 0.
                Bitmap bitmap = cropFragment.getCropBitmap(120);
                finish();
                AndroidImagePicker.getInstance().notifyImageCropComplete(bitmap, 0);
                break;
            case R.id.btn_pic_rechoose:
                // Finishing returns to the previous screen, where another picture can be chosen.
                finish();
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        okButton = (TextView) findViewById(R.id.btn_pic_ok);
        rechooseButton = (TextView) findViewById(R.id.btn_pic_rechoose);
        previewView = (ImageView) findViewById(R.id.iv_show);
        okButton.setOnClickListener(this);
        rechooseButton.setOnClickListener(this);
        //初始化数据
        picPath = getIntent().getStringExtra("key_pic_path");
        cropFragment = new AvatarCropFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_pic_path", picPath);
        cropFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, cropFragment)
                .commit();

        // Translucent status is applied only on KitKat and later, matching the target of
        // setTranslucentStatus. The tint below colors the status bar area black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(this, true);
        }
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.black));
    }

}
