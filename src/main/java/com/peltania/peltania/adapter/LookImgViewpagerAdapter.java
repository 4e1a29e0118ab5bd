/*
 * Builds one zoomable image page per URL for a ViewPager. Each page is a vertically centered
 * LinearLayout holding a PhotoView that the image loader fills asynchronously; that wrapper is the
 * page key returned to the pager, removed in destroyItem and matched by identity in
 * isViewFromObject. Both constructors use the same display options; the second also swaps in a
 * given loader.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.library.PhotoView;
import com.peltania.peltania.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LookImgViewpagerAdapter extends PagerAdapter {
    /**
     * Defaults to the shared singleton, which must be initialised before any page loads.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<String> imageUrls;
    private DisplayImageOptions displayOptions;
    private Context context;

    public LookImgViewpagerAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
        // One placeholder serves for loading, an empty URI and a failed load; images are kept in
        // memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.mipmap.loading5)
                .showImageForEmptyUri(R.mipmap.loading5).showImageOnFail(R.mipmap.loading5).build();
    }

    public LookImgViewpagerAdapter(Context context, List<String> imageUrls, ImageLoader imageLoader) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.imageLoader = imageLoader;
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.mipmap.loading5)
                .showImageForEmptyUri(R.mipmap.loading5).showImageOnFail(R.mipmap.loading5).build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The wrapper centers the image vertically within the page.
        LinearLayout parent = new LinearLayout(context);
        parent.setGravity(Gravity.CENTER_VERTICAL);
        PhotoView imageView = new PhotoView(context);
        imageView.enable();
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Starts the load and returns at once; the placeholder shows until the image arrives.
        imageLoader.displayImage(imageUrls.get(position), imageView, displayOptions);
        parent.addView(imageView);
        container.addView(parent);
        // The wrapper, not the PhotoView, is the page key, so destroyItem's removeView matches
        // what was added here.
        return parent;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
