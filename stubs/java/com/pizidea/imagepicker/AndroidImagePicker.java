// Stand-in for the AndroidImagePicker library (not served): the picker's shared settings and the listeners its
// grid and crop screens notify.
package com.pizidea.imagepicker;

import android.graphics.Bitmap;

import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds just the select mode, camera flag and the three listener lists; the library's picker also
 * keeps the selected images and starts the camera and crop screens itself, none of which happens
 * here.
 */
public class AndroidImagePicker {

    /** Extra naming the picture a crop screen shows. */
    public static final String KEY_PIC_PATH = "key_pic_path";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    public interface OnImageCropCompleteListener {
        void onImageCropComplete(Bitmap bitmap, float ratio);
    }

    public interface OnPictureTakeCompleteListener {
        void onPictureTakeComplete(String picturePath);
    }

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items);
    }

    private static AndroidImagePicker instance;

    private int selectMode = MODE_MULTI;
    private boolean shouldShowCamera;
    private final List<OnImageCropCompleteListener> cropListeners = new ArrayList<>();
    private final List<OnPictureTakeCompleteListener> pictureTakeListeners = new ArrayList<>();
    private final List<OnImagePickCompleteListener> pickListeners = new ArrayList<>();

    public static synchronized AndroidImagePicker getInstance() {
        if (instance == null) {
            instance = new AndroidImagePicker();
        }
        return instance;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setShouldShowCamera(boolean shouldShowCamera) {
        this.shouldShowCamera = shouldShowCamera;
    }

    public boolean isShouldShowCamera() {
        return shouldShowCamera;
    }

    public void addOnImageCropCompleteListener(OnImageCropCompleteListener listener) {
        if (!cropListeners.contains(listener)) {
            cropListeners.add(listener);
        }
    }

    public void removeOnImageCropCompleteListener(OnImageCropCompleteListener listener) {
        cropListeners.remove(listener);
    }

    public void setOnPictureTakeCompleteListener(OnPictureTakeCompleteListener listener) {
        if (!pictureTakeListeners.contains(listener)) {
            pictureTakeListeners.add(listener);
        }
    }

    public void deleteOnPictureTakeCompleteListener(OnPictureTakeCompleteListener listener) {
        pictureTakeListeners.remove(listener);
    }

    public void setOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        if (!pickListeners.contains(listener)) {
            pickListeners.add(listener);
        }
    }

    public void deleteOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        pickListeners.remove(listener);
    }

    public void notifyImageCropComplete(Bitmap bitmap, int ratio) {
        for (OnImageCropCompleteListener listener : new ArrayList<>(cropListeners)) {
            listener.onImageCropComplete(bitmap, ratio);
        }
    }

    public void notifyPictureTaken(String picturePath) {
        for (OnPictureTakeCompleteListener listener : new ArrayList<>(pictureTakeListeners)) {
            listener.onPictureTakeComplete(picturePath);
        }
    }

    public void notifyOnImagePickComplete(List<ImageItem> items) {
        for (OnImagePickCompleteListener listener : new ArrayList<>(pickListeners)) {
            listener.onImagePickComplete(items);
        }
    }
}
