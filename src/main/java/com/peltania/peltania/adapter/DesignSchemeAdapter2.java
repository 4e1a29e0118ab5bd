/*
 * Shows design scheme entries in a RecyclerView, each as an image with a project name below it. A
 * URL ending in ".pdf" shows a fixed PDF icon, and any other URL is loaded through ImageLoader
 * using the default_design picture as the fallback. The overridden create and bind callbacks
 * delegate to the public createDesignHolder and bindDesignHolder. A tap on an image goes to the
 * optional OnItemClickListener, which is attached to a row only when that row is bound.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.DesignSchemeBean;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

public class DesignSchemeAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List<DesignSchemeBean.DataEntity.ImgUrlListEntity> items;

    /**
     * Created once in the constructor and reused for every inflate.
     */
    private LayoutInflater inflater;

    private DisplayImageOptions imageOptions;
    private OnItemClickListener listener;
    public DesignSchemeAdapter2(Context context, List<DesignSchemeBean.DataEntity.ImgUrlListEntity> items) {
        this.context=context;
        this.items=items;
        inflater=LayoutInflater.from(context);

        // Image options shared by all rows: cached in memory and on disk, with default_design
        // shown while loading, for an empty URI and on failure.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_design)
                .showImageForEmptyUri(R.mipmap.default_design)
                .showImageOnFail(R.mipmap.default_design)
                .build();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDesignHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createDesignHolder is the only source of holders for this
        // adapter.
        bindDesignHolder((DesignViewHolder) holder,position);
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    /**
     * The listener is read only in bindDesignHolder, so rows that are already bound get it only
     * after they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DesignViewHolder createDesignHolder(ViewGroup parent,int viewType){
        View view = inflater.inflate(R.layout.item_design_scheme, parent, false);
        DesignViewHolder holder = new DesignViewHolder(view);
        return holder;
    }

    public void bindDesignHolder(final DesignViewHolder holder, final int position){
        AppUtils.setViewSizeByRatio(context,holder.image, 0.7852941176470588, AppUtils.dpToPx(context,30.0F),2);

        String url=items.get(position).getProjectUrl();
        // An empty URL shows the default picture, and an empty name clears the text, so a
        // recycled holder does not keep the previous row's content.
        if (!StringUtils.isEmpty(url)){
            // The suffix check ignores case, so ".PDF" also shows the PDF icon.
            if (url.toLowerCase(Locale.ROOT).endsWith(".pdf")){ //pdf
                holder.image.setImageResource(R.mipmap.pdf1);
            }else {
                ImageLoader.getInstance().displayImage(url, holder.image, imageOptions);
            }
        }else {
            ImageLoader.getInstance().displayImage(url, holder.image, imageOptions);
        }
        if (!StringUtils.isEmpty(items.get(position).getProjectName())){
            holder.name.setText(items.get(position).getProjectName());
        }else {
            holder.name.setText("");
        }

        // With no listener set, no click handler is attached at this point.
        if (listener!=null){
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so the callback gets the holder's current position even after items have
                    // moved.
                    int p = holder.getLayoutPosition();
                    listener.onItemClick(holder.image,p);
                }
            });
        }
    }
}
