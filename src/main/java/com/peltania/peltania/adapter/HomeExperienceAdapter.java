/*
 * Fills the home-page showroom list, where each row loads the item's drawable resource as a
 * rounded image. The row's name, side icons and description are chosen by row position rather than
 * taken from the item. Rows reuse their views through an ExperienceViewHolder stored in the
 * inflated view's tag.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.HomeExperienceListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 首页体验馆适配器
 */

public class HomeExperienceAdapter extends BaseListAdapter<HomeExperienceListBean> {

    /**
     * RoundedBitmapDisplayer rounds corners with a radius of 10, and default_home_experience is
     * shown while loading, for an empty URI and on failure.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.mipmap.default_home_experience)
            .showImageForEmptyUri(R.mipmap.default_home_experience)
            .showImageOnFail(R.mipmap.default_home_experience)
            .displayer(new RoundedBitmapDisplayer(10))
            .build();

    public HomeExperienceAdapter(Context context, List<HomeExperienceListBean> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ExperienceViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_experience_list, parent, false);
            holder = new ExperienceViewHolder();
            holder.imageView = ( ImageView ) convertView.findViewById(R.id.item_home_experience_img);
            holder.instructionView = ( TextView ) convertView.findViewById(R.id.tv_instructions);
            holder.nameView = ( TextView ) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = ( ExperienceViewHolder ) convertView.getTag();
        }

        if (items.get(position).getImg() !=0) {
            ImageLoader.getInstance().displayImage("drawable://" + items.get(position).getImg(), holder.imageView, imageOptions);
        }
        
        // Text and icon depend only on position: position 1 is green, position 2 is orange, and
        // every other position, 0 included, takes the blue branch.
        if(position ==1){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.img_green);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // from its minimum size; the same drawable is placed both left and right of the name.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nameView.setCompoundDrawables(drawable,null,drawable,null);
            holder.nameView.setText("东方韵");
            holder.instructionView.setText("融合了庄重与典雅的双重气质");
        }else if(position ==2){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.img_orange);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nameView.setCompoundDrawables(drawable,null,drawable,null);
            holder.nameView.setText("悦舍");
            holder.instructionView.setText("以简约为主的现代装修风格");
        }else{
            Drawable drawable = context.getResources().getDrawable(R.mipmap.img_bule);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nameView.setCompoundDrawables(drawable,null,drawable,null);
            holder.nameView.setText("多瑙河颂");
            holder.instructionView.setText("一种来自欧罗巴州的风格");
        }
        
        return convertView;
    }

    private static class ExperienceViewHolder {
        ImageView imageView;
        TextView  instructionView;
        TextView  nameView;
    }
}
