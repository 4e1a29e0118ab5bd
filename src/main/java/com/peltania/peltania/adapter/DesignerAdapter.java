/*
 * Shows designers in a ListView: each row has a rounded avatar, the name, a specialty line and up
 * to three preview images of the designer's styles. getItemView inflates a row once and keeps its
 * views in a DesignerViewHolder stored as the view's tag. On every call it resets the previews,
 * loads avatar and previews, and replaces all click listeners. A layout click opens the designer
 * detail screen; a preview click opens a web page for that style, or shows a toast when that slot
 * has no usable style.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.DesignerListBean;
import com.peltania.peltania.ui.DesignerDetailsActivity_;
import com.peltania.peltania.ui.WebViewActivity_;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class DesignerAdapter extends BaseListAdapter<DesignerListBean.DataEntity> {

    /**
     * Used only for the avatar; RoundedBitmapDisplayer(100) rounds its corners with a 100-pixel
     * radius, and the default icon covers loading, empty URI and failure.
     */
    private DisplayImageOptions imageOptions;

    public DesignerAdapter(Context context, List<DesignerListBean.DataEntity> items) {
        super(context, items);
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.icon_default)
                .showImageForEmptyUri(R.mipmap.icon_default)
                .showImageOnFail(R.mipmap.icon_default)
                .displayer(new RoundedBitmapDisplayer(100))
                .build();



    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        DesignerViewHolder holder = null;
        // First use of a row view: inflate it and cache the child views in the tag so later calls
        // skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_big_design, parent, false);
            holder = new DesignerViewHolder();
            holder.headImage = (ImageView) convertView.findViewById(R.id.my_head_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.specialtyText = (TextView) convertView.findViewById(R.id.tv_specialty);
            holder.styleImage1 = (ImageView) convertView.findViewById(R.id.iv01);
            holder.styleImage2 = (ImageView) convertView.findViewById(R.id.iv02);
            holder.styleImage3 = (ImageView) convertView.findViewById(R.id.iv03);
            holder.styleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_data);
            convertView.setTag(holder);
        } else {
            holder = (DesignerViewHolder) convertView.getTag();
        }

        // All three previews are first set to the no-designer image, so a recycled row whose new
        // designer has fewer styles does not keep the previous designer's pictures.
        Glide.with(context).load(R.mipmap.img_no_designer).into(holder.styleImage1);
        Glide.with(context).load(R.mipmap.img_no_designer).into(holder.styleImage2);
        Glide.with(context).load(R.mipmap.img_no_designer).into(holder.styleImage3);
        ImageLoader.getInstance().displayImage(items.get(position).getHeadUrl(), holder.headImage, imageOptions);
        holder.nameText.setText(items.get(position).getDesignerName());
        holder.specialtyText.setText(items.get(position).getTypeListStr());
        // With a null style list the three placeholders set above stay.
        if(items.get(position).getDesignerStyleList()!=null){
            List<DesignerListBean.DataEntity.DesignerStyleListEntity> list=items.get(position).getDesignerStyleList();
            if(list.size()>=1){
                Glide
                        .with(context)
                        .load(list.get(0).getImgUrl())
                        .placeholder(R.mipmap.img_no_designer)
                        .into(holder.styleImage1);
            }
           // The size checks are not exclusive, so a longer list also runs every earlier block;
           // with two styles, slots 1 and 2 get the first two URLs and slot 3 keeps the
           // placeholder.
           if(list.size()>=2){

               Glide
                       .with(context)
                       .load(list.get(0).getImgUrl())
                       .placeholder(R.mipmap.img_no_designer)
                       .into(holder.styleImage1);

               Glide
                       .with(context)
                       .load(list.get(1).getImgUrl())
                       .placeholder(R.mipmap.img_no_designer)
                       .into(holder.styleImage2);

           }
            // With three or more styles, all three slots load from the first three entries;
            // entries past the third are never shown.
            if(list.size()>=3) {
                Glide
                       .with(context)
                       .load(list.get(0).getImgUrl())
                       .placeholder(R.mipmap.img_no_designer)
                       .into(holder.styleImage1);
                Glide
                       .with(context)
                       .load(list.get(1).getImgUrl())
                       .placeholder(R.mipmap.img_no_designer)
                       .into(holder.styleImage2);
                Glide
                       .with(context)
                       .load(list.get(2).getImgUrl())
                           .placeholder(R.mipmap.img_no_designer)
                           .into(holder.styleImage3);

            }
        }
        // Listeners are set again on every call and capture this call's position, replacing those
        // bound for the designer the recycled view showed before.
        holder.styleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DesignerDetailsActivity_.class);
                intent.putExtra("designerId", items.get(position).getId());
                context.startActivity(intent);
            }
        });
        // Reads the style list at click time, not bind time; slot 1 needs at least one style whose
        // first entry has a positive id, otherwise a short toast is shown.
        holder.styleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).getDesignerStyleList()!=null
                        &&items.get(position).getDesignerStyleList().size()>=1) {
                    if(items.get(position).getDesignerStyleList().get(0).getId()>0) {
                        Intent intent1 = new Intent(context, WebViewActivity_.class);
                        intent1.putExtra("title", "作品详情");
                        // The page address ends with the style's id, so the web activity shows
                        // that one work.
                        intent1.putExtra("url", "http://www.designworks.example/static/wap/detail/works_detail.html?id=" +
                                items.get(position).getDesignerStyleList().get(0).getId());
                        context.startActivity(intent1);
                    }else{
                        Toast.makeText(context,"暂无作品",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context,"暂无作品",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same rule as slot 1 for the second entry: at least two styles, and entry 1 with a
        // positive id.
        holder.styleImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).getDesignerStyleList()!=null
                        &&items.get(position).getDesignerStyleList().size()>=2) {
                    if(items.get(position).getDesignerStyleList().get(1).getId()>0) {
                        Intent intent1 = new Intent(context, WebViewActivity_.class);
                        intent1.putExtra("title", "作品详情");
                        intent1.putExtra("url", "http://www.designworks.example/static/wap/detail/works_detail.html?id=" +
                                items.get(position).getDesignerStyleList().get(1).getId());
                        context.startActivity(intent1);
                    }else{
                        Toast.makeText(context,"暂无作品",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context,"暂无作品",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same rule for the third entry, needing at least three styles.
        holder.styleImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).getDesignerStyleList()!=null
                        &&items.get(position).getDesignerStyleList().size()>=3 ) {
                    if(items.get(position).getDesignerStyleList().get(2).getId()>0) {
                        Intent intent1 = new Intent(context, WebViewActivity_.class);
                        intent1.putExtra("title", "作品详情");
                        intent1.putExtra("url", "http://www.designworks.example/static/wap/detail/works_detail.html?id=" +
                                items.get(position).getDesignerStyleList().get(2).getId());
                        context.startActivity(intent1);
                    }else{
                        Toast.makeText(context,"暂无作品",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context,"暂无作品",Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    /**
     * Holder kept in the row view's tag; being static, it holds no reference to the adapter.
     */
    private static class DesignerViewHolder {
        ImageView headImage;
        TextView nameText;
        TextView specialtyText;
        ImageView styleImage1;
        ImageView styleImage2;
        ImageView styleImage3;
        RelativeLayout styleLayout;
    }
}
