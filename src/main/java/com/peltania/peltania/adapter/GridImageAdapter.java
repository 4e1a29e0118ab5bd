package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.CollectListBean;
import com.peltania.peltania.ui.LookPicActivity_;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * Shows collected items as square image cells in a RecyclerView, with each cell's width set to
 * half the screen width minus a 24dp margin. The title view in each cell is always hidden. Tapping
 * the image opens LookPicActivity_ with the item's subject id, title and image URL. Images are
 * loaded through ImageLoader with rounded-corner options built once in the constructor.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;

    private List<CollectListBean.DataEntity> items;

    private DisplayImageOptions imageOptions;

    public GridImageAdapter(Context context, List<CollectListBean.DataEntity> items) {
        this.context=context;
        this.items=items;

        // Cached in memory and on disk, with loading1 shown while loading, for an empty URI and on
        // failure, and bitmaps drawn with a 10-pixel corner radius.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.loading1)
                .showImageForEmptyUri(R.mipmap.loading1)
                .showImageOnFail(R.mipmap.loading1)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates GridHolder, so this branch runs for every row.
        if (holder instanceof GridHolder){
            ((GridHolder) holder).bind(position);
            ((GridHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, LookPicActivity_.class);
                    intent.putExtra("id",items.get(position).getSubjectId());
                    intent.putExtra("subject",items.get(position).getTitle());
                    intent.putExtra("imgUrl",items.get(position).getImgUrl());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_grid,parent,false);
        GridHolder holder=new GridHolder(view);
        return holder;
    }


    class GridHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView titleText;

        public GridHolder(View itemView) {
            super(itemView);

            image= (ImageView) itemView.findViewById(R.id.item_img);
            titleText= (TextView) itemView.findViewById(R.id.item_tv);
        }

        /**
         * The size is computed on every bind and does not depend on the position.
         */
        public void bind(int position){
            WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // The cell width is half of the display width after subtracting 24dp; for example,
            // with a 1080-pixel display and dpToPx returning 72, each cell is (1080 − 72) / 2 =
            // 504 pixels wide and 504 high.
            int width=(wm.getDefaultDisplay().getWidth()-AppUtils.dpToPx(context,24.0F))/2;
            int height=width;
            image.setLayoutParams(new LinearLayout.LayoutParams(width,height));
            ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(),image,imageOptions);
            // The title is hidden on every bind, so this grid shows images only.
            titleText.setVisibility(View.GONE);
        }
    }
}
