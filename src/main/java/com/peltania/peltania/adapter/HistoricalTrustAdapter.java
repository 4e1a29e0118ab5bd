/*
 * Renders each historical entrust entry as a row with its reason text and a grid of at most nine
 * proof images. When an entry has more than nine images, the ninth cell also carries a "+N" badge.
 * getItemView reads the inherited items list, builds a fresh ItemImageAdapter over a copy of the
 * entry's detail list, and hands it to the row's MyGridView. The inner adapter uses the outer
 * screenWidth and imageOptions to size and load each square cell. A tap on any cell opens
 * LookImg2Activity_ with every proof URL of that entry and the tapped index.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.HistoricalTrustBean;
import com.peltania.peltania.ui.HistoricalTrustActivity;
import com.peltania.peltania.ui.LookImg2Activity_;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.view.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史委托　栏目的适配器
 */
public class HistoricalTrustAdapter extends BaseListAdapter<HistoricalTrustBean.DataEntity> {
    private HistoricalTrustActivity activity;
    // 屏幕宽
    private int screenWidth;
    private DisplayImageOptions imageOptions;
    //图片的　适配器
    private ItemImageAdapter  imageAdapter;
    private int column;
    private int    row;
    private String keyword;
    private int position;
    private ListView listView;

    public HistoricalTrustAdapter(Context context, List<HistoricalTrustBean.DataEntity> items) {
        super(context, items);
        // The context must be a HistoricalTrustActivity or this cast throws ClassCastException;
        // the activity is also what supplies the WindowManager below.
        activity = ( HistoricalTrustActivity ) context;
        // Screen width is read only once here, so every cell is sized from the width measured at
        // construction.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // One options object serves every cell: images are cached in memory and on disk, and
        // loading1 is shown while loading, for an empty URI and on failure.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.loading1)
                .showImageForEmptyUri(R.mipmap.loading1)
                .showImageOnFail(R.mipmap.loading1)
                .build();
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        TrustViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_historical_trust, parent, false);
            holder = new TrustViewHolder();
            holder.reasonText = ( TextView ) convertView.findViewById(R.id.item_construction_content);
            holder.imageGrid = ( MyGridView ) convertView.findViewById(R.id.item_construction_grid);
            convertView.setTag(holder);
        } else {
            holder = ( TrustViewHolder ) convertView.getTag();
        }
        // Cleared first because rows are recycled; when the reason is null, the row would
        // otherwise keep the text of the entry it showed before.
        holder.reasonText.setText("");
        HistoricalTrustBean.DataEntity dataEntity = items.get(position);
        //委托的　原因
        if(dataEntity.getEntrustReason()!=null){
            holder.reasonText.setText(dataEntity.getEntrustReason() );
        }
        //图片的说明
        List<HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList> dto = new ArrayList();
        dto.addAll(dataEntity.getOrderEntrustAcceptDetailDtoList() );
        // A new grid adapter is made on every bind, so each row's grid shows its own entry; the
        // field only holds the adapter of the row bound last.
        imageAdapter = new ItemImageAdapter(dto);
        holder.imageGrid.setAdapter(imageAdapter);
        return convertView;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public void setListView(ListView listView) {
        this.listView = listView;
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    public void setColumn(int column) {
        this.column = column;
    }
    public void setRow(int row) {
        this.row = row;
    }
    private static class TrustViewHolder {
        MyGridView imageGrid;
        TextView   reasonText;
    }
    /**
     * Grid adapter for one entry's proof images; as an inner class it reaches the outer inflater,
     * context, screenWidth and imageOptions.
     */
    class ItemImageAdapter extends BaseAdapter {
        private List<HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList> details;

        public ItemImageAdapter(List<HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList> details) {
            this.details = details;
        }

        @Override
        public int getCount() {
            // Caps the grid at nine cells; with 12 details only positions 0 to 8 are shown, and
            // the hidden ones are counted by the badge.
            return details.size() <= 9 ? details.size() : 9;
        }

        @Override
        public Object getItem(int position) {
            return details.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_log_img_list, parent, false);
                holder = new ImageViewHolder();
                holder.itemLayout = ( RelativeLayout ) convertView.findViewById(R.id.item_log_relative);
                holder.imageView = ( ImageView ) convertView.findViewById(R.id.item_log_img);
                holder.moreLayout = ( LinearLayout ) convertView.findViewById(R.id.item_log_more_linear);
                holder.moreText = ( TextView ) convertView.findViewById(R.id.item_log_more_tv);
                convertView.setTag(holder);
            } else {
                holder = ( ImageViewHolder ) convertView.getTag();
            }

            // Each cell is a square one third of the screen width less 60dp; e.g. on a 1080px
            // screen where 60dp is 180px, (1080 - 180) / 3 = 300px.
            int widthSum = screenWidth - AppUtils.dpToPx(context, 60);
            int imageWidth = widthSum / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            holder.itemLayout.setLayoutParams(params);

            // The badge shows only on position 8 when there are more than nine details, e.g. 12
            // details gives "+3". Every other case hides it, so a recycled cell never keeps a
            // stale badge.
            if (details.size() > 9) {
                if (position == 8) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                    holder.moreText.setText("+" + (details.size() - 9));
                } else {
                    holder.moreLayout.setVisibility(View.GONE);
                }
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage(details.get(position).getEntrustProof(), holder.imageView, imageOptions);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL list holds all details, not just the nine shown, so the viewer can
                    // reach hidden images; the tapped position is the start index, so tapping the
                    // badge cell opens the ninth image.
                    List<String> urlList = new ArrayList<String>();
                    for (HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList d : details) {
                        urlList.add(d.getEntrustProof());
                    }
                    Intent intent = new Intent(context, LookImg2Activity_.class);
                    intent.putStringArrayListExtra("urlList", ( ArrayList<String> ) urlList);
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }
    private static class ImageViewHolder {
        LinearLayout  moreLayout;
        TextView      moreText;
        RelativeLayout itemLayout;
        ImageView     imageView;
    }
}
