/*
 * Full-screen pager over image URLs passed in the Intent, which starts at a given index and shows
 * a current/total counter. onCreate reads the list and the index; showImages, called once the
 * views exist, builds the adapter, jumps to the index and keeps the counter in step as pages
 * change.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.peltania.peltania.adapter.LookImgViewpagerAdapter;

import java.util.ArrayList;

public class LookImg2Activity extends AppCompatActivity {

    ViewPager viewPager;
    TextView totalText;
    TextView accountText;
    private ArrayList<String> urlList;
    private LookImgViewpagerAdapter adapter;
    private int index;

    public void showImages() {
        // A missing urlList extra only shows a toast and leaves the pager with no adapter.
        if (urlList == null) {
            Toast.makeText(this, "暂无图片预览", Toast.LENGTH_SHORT).show();
        } else {
            adapter = new LookImgViewpagerAdapter(this, urlList);
            // Example: index 2 in a five-URL list shows "3" and "/5".
            accountText.setText((index + 1) + "");
            totalText.setText("/" + urlList.size());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(index);
            adapter.notifyDataSetChanged();
            // Only the selected-page callback is used to update the counter.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    accountText.setText((position + 1) + "");
                    totalText.setText("/" + urlList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Any click bound to this handler closes the screen.
     */
    public void onClick(View v) {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Level 19 and above get a translucent status bar, so the images can extend under it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Intent intent = getIntent();
        urlList = intent.getStringArrayListExtra("urlList");
        // Defaults to -1 when the extra is missing.
        index = intent.getIntExtra("index", -1);
    }
}
