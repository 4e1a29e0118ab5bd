/*
 * Lists the device's images as a three-column grid of square thumbnails and hands the tapped one
 * to the crop screen. onCreate reads every image path into paths before the adapter is attached,
 * and the adapter and the click handler both index that same list by grid position. The picked
 * path goes to ImageCropActivity as an extra and this screen finishes, so Back from the crop
 * screen skips the grid.
 */
package com.peltania.peltania.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pizidea.imagepicker.AndroidImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图：本机图片的网格，点选一张后进入裁剪页
 */
public class ImagesGridActivity extends Activity implements AdapterView.OnItemClickListener {

    private List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the DATA column is requested, so column 0 of each row is the file path; DATE_ADDED
        // DESC puts the newest image first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty and the grid shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra(AndroidImagePicker.KEY_PIC_PATH, paths.get(position));
        startActivity(intent);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(ImagesGridActivity.this);
                // Each cell is a third of the screen width on both sides, e.g. 1080 px wide gives
                // 360 × 360; this is set only on a new view, since recycled views keep theirs.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            ImageLoader.getInstance().displayImage("file://" + paths.get(position), image);
            return image;
        }
    }
}
