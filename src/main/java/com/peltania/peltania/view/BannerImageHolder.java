/*
 * Supplies the pages of a ConvenientBanner. createView builds one ImageView and one set of
 * image-loader options, and UpdateUI loads the given image address into that view through the
 * shared ImageLoader instance.
 */
package com.peltania.peltania.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.peltania.peltania.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * createView(Context) must run before UpdateUI(Context, int, String), which reuses the view and options that the
 * first call stores.
 */
public class BannerImageHolder implements Holder<String> {

    private ImageView imageView;
    private DisplayImageOptions displayOptions;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_CENTER scales the whole image to fit inside the view while keeping its aspect ratio,
        // so a banner is shown uncropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // One default banner drawable covers a null or empty address, the loading period and a
        // failed load. Results are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_home_banner)
                .showImageOnLoading(R.mipmap.default_home_banner)
                .showImageOnFail(R.mipmap.default_home_banner)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int i, String s) {
        ImageLoader.getInstance().displayImage(s, imageView, displayOptions);
    }
}
