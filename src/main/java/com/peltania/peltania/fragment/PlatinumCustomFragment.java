/*
 * Shows a horizontal pager of four fixed pages, each holding an image URL and two string-resource
 * titles, with a label such as "1/4" showing the current page. initData builds the page list, sets
 * the adapter and the indicator, and updates the label while the pager scrolls. Showing the
 * fragment starts a background lookup of a network time, and hiding it records a page view with
 * the last time stored.
 */
package com.peltania.peltania.fragment;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.PlatinumCustomAdapter;
import com.peltania.peltania.bean.PlatinumCustomBean;
import com.peltania.peltania.utils.AppHelper;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PlatinumCustomFragment extends BaseFragment {
    UltraViewPager viewPager;
    BaseApp app;
    TextView positionText;
    /**
     * List order is page order. The label divides by beans.size(), so adding a page here also
     * updates the label's total.
     */
    List<PlatinumCustomBean> beans = new ArrayList<>();
    private String serverDate;

    @Override
    public void initData() {
        super.initData();
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        PlatinumCustomBean bean1 = new PlatinumCustomBean();
        bean1.setImgUrl("http://images.app-server.example/img_bj_01.jpg");
        bean1.setBigTitle(getString(R.string.title_big_platinumCustom1));
        bean1.setSmallTitle(getString(R.string.title_small_platinumCustom1));
        beans.add(bean1);
        PlatinumCustomBean bean2 = new PlatinumCustomBean();
        bean2.setImgUrl("http://images.app-server.example/img_bj_02.jpg");
        bean2.setBigTitle(getString(R.string.title_big_platinumCustom2));
        bean2.setSmallTitle(getString(R.string.title_small_platinumCustom2));
        beans.add(bean2);
        PlatinumCustomBean bean3 = new PlatinumCustomBean();
        bean3.setImgUrl("http://images.app-server.example/img_bj_03.jpg");
        bean3.setBigTitle(getString(R.string.title_big_platinumCustom3));
        bean3.setSmallTitle(getString(R.string.title_small_platinumCustom3));
        beans.add(bean3);
        PlatinumCustomBean bean4 = new PlatinumCustomBean();
        bean4.setImgUrl("http://images.app-server.example/img_bj_04.jpg");
        bean4.setBigTitle(getString(R.string.title_big_platinumCustom4));
        bean4.setSmallTitle(getString(R.string.title_small_platinumCustom4));
        beans.add(bean4);

        PlatinumCustomAdapter adapter = new PlatinumCustomAdapter(beans, getActivity());
        viewPager.setAdapter(adapter);

        viewPager.initIndicator();
        // Focus and normal colors of 0 are fully transparent ARGB values. The radius converts 5 dp
        // to pixels for the screen's density; at density 2.0 that is 10 px.
        viewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(0)
                .setNormalColor(0)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        viewPager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
        viewPager.getIndicator().build();
        // With looping off, positions run from 0 to size - 1, so the label's position + 1 stays
        // between 1 and the page count.
        viewPager.setInfiniteLoop(false);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the first visible page, so during a swipe the label keeps
                // the old page until the next one becomes first. At position 2 with four pages it
                // shows "3/4".
                positionText.setText((position + 1) + "/" + beans.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 服务器时间
     */
    public void fetchServerDate() {
        new Thread() {
            @Override
            public void run() {
                try {
                    //首先取得网络时间
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    URL url = new URL("http://m.baidu.com");//取得资源对象
                    URLConnection uc = url.openConnection();//生成连接对象
                    long ld;
                    // The inner finally releases the connection right after the date is read,
                    // before formatting, whether or not connect succeeded.
                    try {
                        uc.connect(); //发出连接
                        // getDate returns 0 when the response has no Date header, which formats as
                        // 1970-01-01 08:00:00 in GMT+8.
                        ld = uc.getDate(); //取得网站日期时间
                    } finally {
                        if (uc instanceof HttpURLConnection) {
                            ((HttpURLConnection) uc).disconnect();
                        }
                    }
                    Date date = new Date(ld); //转换为标准时间对象
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    serverDate = dateFormat.format(date);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment starts a new lookup. Hiding it records the page view with the value
        // stored at that moment, and records nothing while it is still null.
        if (!hidden) {
            fetchServerDate();
        } else if (serverDate != null) {
            AppHelper.recordPageView(1017, serverDate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
