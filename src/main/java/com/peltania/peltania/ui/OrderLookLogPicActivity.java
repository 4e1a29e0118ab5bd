/*
 * Full-screen image viewer opened with a list of image URLs, a start index and a flag. onCreate
 * reads these from the intent, and initViews fills the pager and the "n/total" counter once the
 * views are bound. The menu button opens a popup whose single item copies the current image's file
 * from the ImageLoader disk cache to a folder on external storage and adds it to the gallery.
 * onResume starts a thread that stores the network time in serverTime. onPause sends serverTime
 * with a page code chosen by the flag.
 */
package com.peltania.peltania.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.LookImgViewpagerAdapter;
import com.peltania.peltania.adapter.PopuMenuAdapter;
import com.peltania.peltania.bean.PopuMenuListBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class OrderLookLogPicActivity extends AppCompatActivity {


    ViewPager viewPager;
    TextView totalText, indexText;

    private LookImgViewpagerAdapter pagerAdapter;

    private ArrayList<String> imageUrls;
    //开始显示的图片位置
    private int startIndex;
    //当前显示
    private int currentIndex;
    private ImageLoader imageLoader;
    private int screenWidth;
    private String flag;

    /**
     * Written by the thread in fetchNetworkTime and read on the UI thread in onPause. It is still
     * null if the pause comes before the first fetch finishes or if every fetch failed.
     */
    private volatile String serverTime;


    /**
     * 保存图片
     */
    public static void saveImage(Context context, File path) {

        //获得App自己的文件夹
        File file = new File(Environment.getExternalStorageDirectory(), "photoapp");
        // mkdir creates only the last folder, and its result is not checked; if the folder is
        // missing, opening the output stream below throws FileNotFoundException.
        if (!file.exists()) {
            file.mkdir();
        }
        //设置File文件名字
        String imgName = System.currentTimeMillis() + ".jpg";
        // The name comes from the current milliseconds, so two saves in the same millisecond give
        // the same name and the second overwrites the first.
        File imgFile = new File(file, imgName);


        InputStream is = null;
        FileOutputStream fos = null;
        int count = 0;
        try {
            is = new FileInputStream(path.getPath());
            fos = new FileOutputStream(imgFile.getPath());
            byte[] buffer = new byte[1444];
            int len = 0;
            // Copies chunk by chunk until read returns -1; count is the running total of bytes
            // written, printed after each chunk.
            while ((len = is.read(buffer)) != -1) {
                count += len;
                System.out.println(count);
                fos.write(buffer, 0, len);
            }
            is.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Returning early skips the toast and the gallery insert; the finally block still
            // closes whichever stream was opened.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Shown only after the copy above succeeded.
        Toast.makeText(context, "图片已保存到" + file.getPath(), Toast.LENGTH_LONG).show();

        // 把文件插入到系统图库
        try {
            // insertImage adds the file to MediaStore under imgName; a failure here is only
            // logged, and the scan broadcast below is still sent for imgFile.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imgFile.getAbsolutePath(), imgName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile)));
    }

    public void initViews() {

        // With no URL list, only a toast is shown and the pager gets no adapter.
        if (imageUrls == null) {
            Toast.makeText(this , "暂无图片预览" , Toast.LENGTH_SHORT).show();
        } else {
            // Kept for showPopupWindow, which makes the menu a third of this width.
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            imageLoader = ImageLoader.getInstance();
            pagerAdapter = new LookImgViewpagerAdapter(this, imageUrls, imageLoader);
            // Example: five URLs and startIndex 2 show "3" and "/5" and open the pager on the
            // third image.
            indexText.setText((startIndex + 1) + "");
            totalText.setText("/" + imageUrls.size());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(startIndex);
            // Read back from the pager instead of copied from startIndex, so it matches the item
            // the pager actually selected.
            currentIndex = viewPager.getCurrentItem();
            pagerAdapter.notifyDataSetChanged();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentIndex on the page on screen; the save action uses it to pick
                    // the URL.
                    currentIndex = position;
                    indexText.setText((position + 1) + "");
                    totalText.setText("/" + imageUrls.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Each call starts a new thread. TimeZone.setDefault changes the default zone for the whole
     * process, and the formatter below uses that zone. getDate returns 0 when the response has no
     * Date header. An IOException leaves serverTime at its earlier value.
     */
    public void fetchNetworkTime() {
        //开启线程去请求网络时间
        new Thread() {
            @Override
            public void run() {

                try {
                    //设置时区
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    //获取百度网页的链接
                    URL url = new URL("http://www.baidu.com");
                    URLConnection conn = url.openConnection();
                    //请求链接
                    conn.connect();
                    //[2]获取长整形时间(时间：单位是ms，是指从1970 1 1 到此时此刻的总时间)
                    long time = conn.getDate();
                    // Only HTTP connections offer disconnect, so other connection types are left
                    // as they are.
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                    //[3]格式化时间
                    Date date = new Date(time);
                    //[4]解析日期格式
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    //[5]时间的格式为：yyyy-MM-dd HH:mm:ss
                    serverTime = dateFormat.format(date);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Reached through the click listeners set in OrderLookLogPicActivity_; the menu opens only
     * when there is at least one URL.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_pic_back:
                onBackPressed();
                break;
            case R.id.look_pic_menu:
                if (imageUrls != null && imageUrls.size() > 0) showPopupWindow(v);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 19)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 设置透明状态栏

        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("urlList");
        // startIndex is -1 when the intent has no "index" extra; imageUrls and flag are null when
        // their extras are missing.
        startIndex = intent.getIntExtra("index", -1);
        flag = intent.getStringExtra("flag");
    }

    @Override
    public void onPause() {
        super.onPause();
        // "log" and "design" send different page codes; any other flag records nothing.
        switch (flag) {
            case "log":
                AppHelper.recordPageView(1038, serverTime);
                break;
            case "design":
                AppHelper.recordPageView(1050, serverTime);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //每次页面可见时都去请求一次网络时间
        fetchNetworkTime();

    }

    //popupWindow
    public void showPopupWindow(View v) {
        View contentView = getLayoutInflater().inflate(R.layout.popu_listview, null);
        ListView menuListView = (ListView) contentView.findViewById(R.id.popu_menu_list);
        List<PopuMenuListBean> menuList = new ArrayList<PopuMenuListBean>();
        // icons and menuName are parallel arrays read by the same index, so an added entry needs
        // both.
        int[] icons = {R.mipmap.icon_save_pic};
        String[] menuName = {"保存图片"};
        for (int i = 0; i < menuName.length; i++) {
            PopuMenuListBean listBean = new PopuMenuListBean();
            listBean.setIcon(icons[i]);
            listBean.setName(menuName[i]);
            menuList.add(listBean);
        }
        menuListView.setAdapter(new PopuMenuAdapter(this, menuList));
        // Width is a third of the screen width saved in initViews; the last argument makes the
        // popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                screenWidth / 3, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.showAsDropDown(v, 0, AppUtils.dpToPx(this, -10.0F));
        popupWindow.showAsDropDown(v);
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cache entry is looked up by the URL at currentIndex. The application context
                // is passed, so the toast and broadcast in saveImage do not depend on this
                // activity.
                popupWindow.dismiss();

                //从磁盘中将图片保存到相册,获取对应图片的地址
                File imgFile = imageLoader.getDiskCache().get(imageUrls.get(currentIndex));

                //保存图片，设置路径为SD卡下的应用文件夹
                saveImage(BaseApp.getInstance(), imgFile);


            }
        });

    }


}
