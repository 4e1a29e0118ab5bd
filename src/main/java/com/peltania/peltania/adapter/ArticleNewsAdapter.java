/*
 * Shows collected articles and news items as RecyclerView rows, each with a thumbnail, a title, a
 * visit count and a collection count. Tapping a row opens a detail screen chosen by the item's
 * collect type. onCreateViewHolder inflates item_article_news into an ArticleHolder.
 * onBindViewHolder hands the position to ArticleHolder.bind, which reads the shared items list and
 * the imageOptions built once in the constructor. Every field the holder fills is set on every
 * bind, so a recycled row keeps nothing from the row it showed before.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.CollectListBean;
import com.peltania.peltania.ui.ArticleDetailActivity_;
import com.peltania.peltania.ui.HotNewsDetailActivity_;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ArticleNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CollectListBean.DataEntity>items;

    private DisplayImageOptions imageOptions;

    public ArticleNewsAdapter(Context context, List<CollectListBean.DataEntity> items) {
        this.context=context;
        this.items=items;

        // Built once and shared by all rows: images are cached in memory and on disk, and loading1
        // is shown while loading, for an empty URI and on failure.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.loading1)
                .showImageForEmptyUri(R.mipmap.loading1)
                .showImageOnFail(R.mipmap.loading1)
                .build();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ArticleHolder.
        ArticleHolder articleHolder= (ArticleHolder) holder;
        articleHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_article_news,parent,false);
        ArticleHolder holder=new ArticleHolder(view);
        return holder;
    }

    class ArticleHolder extends RecyclerView.ViewHolder{
        View itemView;

        ImageView image;
        TextView titleText;
        TextView visitText;
        TextView collectionText;

        public ArticleHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;

        image= (ImageView) itemView.findViewById(R.id.item_article_news_img);
        titleText = (TextView) itemView.findViewById(R.id.item_article_news_title);
        visitText = (TextView) itemView.findViewById(R.id.item_article_news_visit);
        collectionText = (TextView) itemView.findViewById(R.id.item_article_news_collection);
        }

        public void bind(final int position){

            // The thumbnail size is set again on every bind, with the height derived from the
            // width; for example, if dpToPx returns 210, the height is (int)(210 * 0.8805…) = 184.
            int width=AppUtils.dpToPx(context,70.0F);
            int height=(int) (width*0.8805031446540881);
            image.setLayoutParams(new LinearLayout.LayoutParams(width,height));
            ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(),image,imageOptions);

            // A null title clears the text, so a recycled row does not keep the previous row's
            // title.
            if (items.get(position).getTitle()!=null){
               titleText.setText(items.get(position).getTitle());
            }else {
               titleText.setText("");
            }
            // Appending "" hands setText a String; if these getters return an int, passing it
            // directly would be read as a string resource id rather than shown as a number.
            visitText.setText(items.get(position).getPageView()+"");
            collectionText.setText(items.get(position).getCollection()+"");

            // A new listener is attached on each bind and captures the position it was bound with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only collect type 2 and collect type 3 open a screen; any other value makes
                    // the tap do nothing. Both cases pass the subject id as "id" and the title as
                    // "title".
                    switch (items.get(position).getCollectType()){
                        case 2:  //文章
                            Intent intent=new Intent(context, ArticleDetailActivity_.class);
                            intent.putExtra("id",items.get(position).getSubjectId());
                            intent.putExtra("title",items.get(position).getTitle());
                            context.startActivity(intent);
                            break;
                        case 3:  //新闻
                            Intent intent1=new Intent(context, HotNewsDetailActivity_.class);
                            intent1.putExtra("id",items.get(position).getSubjectId());
                            intent1.putExtra("title",items.get(position).getTitle());
                            context.startActivity(intent1);
                            break;
                    }
                }
            });
        }
    }
}
