/*
 * Lists feedback entries for LookFeedBackActivity, each row showing the note, a grid of up to nine
 * images, the creation time and a nested list of comments. getItemView builds a new
 * ImageGridAdapter and CommentAdapter for every row it binds. The comment adapter shares the
 * entry's own comment list, so a comment added through CommentDialogs2 is appended to that list
 * and the adapter is notified to redraw. Tapping an image opens LookImg2Activity_ on the row's
 * full URL list, and tapping a comment or the comment button opens the reply dialog with the
 * values given to setListView and setFeedbackId.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.LookFeedBackBean;
import com.peltania.peltania.ui.LookFeedBackActivity;
import com.peltania.peltania.ui.LookImg2Activity_;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.CommentDialogs2;
import com.peltania.peltania.view.MyGridView;
import com.peltania.peltania.view.MyListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends BaseListAdapter<LookFeedBackBean.DataEntity> {
    /**
     * Reassigned to a new grid adapter on each getItemView call, so it refers to the adapter of
     * the row bound last.
     */
    private ImageGridAdapter imageAdapter;
    /**
     * Screen width in pixels, read once in the constructor; the image cells are sized from it.
     */
    private int screenWidth;
    private DisplayImageOptions imageOptions;
    private LookFeedBackActivity activity;
    /**
     * listView and feedbackId stay null until their setters run, and are passed unchanged to
     * CommentDialogs2.publishComment on every tap.
     */
    private ListView listView;
    private String feedbackId;

    public FeedBackAdapter(Context context, List<LookFeedBackBean.DataEntity> list) {
        super(context, list);
        // The context must be a LookFeedBackActivity; any other Context makes this cast throw
        // ClassCastException.
        activity = (LookFeedBackActivity) context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.loading1)
                .showImageForEmptyUri(R.mipmap.loading1)
                .showImageOnFail(R.mipmap.loading1)
                .build();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        FeedBackHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_feed_back_list, parent, false);
            holder = new FeedBackHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.item_construction_content);
            holder.imageGrid = (MyGridView) convertView.findViewById(R.id.item_construction_grid);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_construction_time);
            holder.commentList = (MyListView) convertView.findViewById(R.id.item_construction_list);
            holder.commentButton = (TextView) convertView.findViewById(R.id.item_construction_comment_btn);
            holder.stageView = (TextView) convertView.findViewById(R.id.item_log_stage);
            convertView.setTag(holder);
        } else {
            holder = (FeedBackHolder) convertView.getTag();
        }
        // Recycled rows are cleared first because note and time are only set below when non-null;
        // otherwise a row would keep the previous entry's text.
        holder.contentView.setText("");
        holder.timeView.setText("");

        // Final so the click handlers and dialog callbacks below can capture this row's entry.
        final LookFeedBackBean.DataEntity data = items.get(position);
        if (data.getNote() != null)
            holder.contentView.setText(data.getNote());


        // Copies the URLs into a fresh list so the grid never sees null; a missing list gives an
        // empty grid.
        List<String> imgeUrls = new ArrayList<>();
        if (data.getImgUrlList() != null) {
            imgeUrls.addAll(data.getImgUrlList());
        }
        imageAdapter = new ImageGridAdapter(imgeUrls);
        holder.imageGrid.setAdapter(imageAdapter);
        if (data.getCreateTime() != null)
            holder.timeView.setText(data.getCreateTime());


        // Guarantees a non-null list that the bean and CommentAdapter then share; the callbacks
        // below add to it, and getCount would throw on null.
        if (data.getCommentList() == null) data.setCommentList(new ArrayList<>());
        final CommentAdapter commentAdapter = new CommentAdapter(data.getCommentList());
        holder.commentList.setAdapter(commentAdapter);
        holder.commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Here position is the tapped comment's index, not the row's. A comment whose id
                // equals the user's id gets a toast instead of a reply dialog.
                if (BaseApp.getInstance().userId.equals(data.getCommentList().get(position).getCommentId())) {
                    Toast.makeText(activity, "不能回复自己", Toast.LENGTH_SHORT).show();
                } else {
                    CommentDialogs2.publishComment(activity, feedbackId, listView, view,
                            data.getId(), data.getCommentList().get(position), new CommentDialogs2.CommentListener() {
                        @Override
                        public void onCommentAdded(String commentId, String commentName, String replyName, String content) {

                            // The dialog reports the new comment's fields, which are appended to
                            // the entry's list; since CommentAdapter holds the same list,
                            // notifying it shows the new line without rebinding the row.
                            LookFeedBackBean.DataEntity.CommentListEntity entity = new LookFeedBackBean.DataEntity.CommentListEntity();
                            entity.setCommentId(commentId);
                            entity.setCommentName(commentName);
                            entity.setReplyName(replyName);
                            entity.setContent(content);
                            data.getCommentList().add(entity);
                            commentAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as a reply to a comment, but with null in place of the tapped comment.
                CommentDialogs2.publishComment(activity, feedbackId, listView, v,
                        data.getId(), null, new CommentDialogs2.CommentListener() {
                    @Override
                    public void onCommentAdded(String commentId, String commentName, String replyName, String content) {

                        LookFeedBackBean.DataEntity.CommentListEntity entity = new LookFeedBackBean.DataEntity.CommentListEntity();
                        entity.setCommentId(commentId);
                        entity.setCommentName(commentName);
                        entity.setReplyName(replyName);
                        entity.setContent(content);
                        data.getCommentList().add(entity);
                        commentAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Grid adapter for one row's image URLs, using the outer adapter's inflater, context,
     * screenWidth and imageOptions.
     */
    class ImageGridAdapter extends BaseAdapter {
        private List<String> imageUrls;

        public ImageGridAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        // at most nine images are shown; the ninth carries the count of the rest
        @Override
        public int getCount() {
            // With 12 URLs this returns 9; with 4 it returns 4.
            return imageUrls.size() <= 9 ? imageUrls.size() : 9;
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageGridHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_log_img_list, parent, false);
                holder = new ImageGridHolder();
                holder.container = (RelativeLayout) convertView.findViewById(R.id.item_log_relative);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_log_img);
                holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.item_log_more_linear);
                holder.moreText = (TextView) convertView.findViewById(R.id.item_log_more_tv);
                convertView.setTag(holder);
            } else {
                holder = (ImageGridHolder) convertView.getTag();
            }
            // Each cell is a square a third of the screen width after taking away 60 dp: with a
            // 1080-pixel screen and dpToPx returning 180, every cell is 300 by 300.
            int imgLength = (screenWidth - AppUtils.dpToPx(context, 60.0F)) / 3;
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(imgLength, imgLength);
            holder.container.setLayoutParams(layoutParams2);
            // The overlay is hidden again for every other cell because cells are recycled; with 12
            // URLs position 8 reads +3.
            if (imageUrls.size() > 9) {
                if (position == 8) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                    holder.moreText.setText("+" + (imageUrls.size() - 9));
                } else {
                    holder.moreLayout.setVisibility(View.GONE);
                }
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.imageView, imageOptions);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The viewer gets every URL, including any past the ninth, plus the tapped
                    // index. The cast holds because getItemView builds the list as an ArrayList.
                    Intent intent = new Intent(context, LookImg2Activity_.class);
                    intent.putStringArrayListExtra("urlList", (ArrayList<String>) imageUrls);
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * Views of one grid cell: the square container, the image, and the +N overlay with its text.
     */
    private static class ImageGridHolder {
        RelativeLayout container;
        ImageView imageView;
        LinearLayout moreLayout;
        TextView moreText;

    }

    /**
     * Renders one row's comments; the list is the entry's own, so entries added by the dialog
     * callbacks appear after notifyDataSetChanged.
     */
    class CommentAdapter extends BaseAdapter {
        private List<LookFeedBackBean.DataEntity.CommentListEntity> comments;

        public CommentAdapter(List<LookFeedBackBean.DataEntity.CommentListEntity> comments) {
            this.comments = comments;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new TextView is made on every call, so convertView is not reused and no holder is
            // needed.
            TextView textView = new TextView(context);
            AbsListView.LayoutParams layoutParams1 = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams1);
            textView.setPadding(0, AppUtils.dpToPx(context, 5.0F), 0, 0);
            if (comments != null && comments.size() > 0) {
                String commentName = comments.get(position).getCommentName();
                String replyName = comments.get(position).getReplyName();
                String commentText = ":" + comments.get(position).getContent();
                // Without a commenter name the TextView is left empty. With a reply name the text
                // is name, 回复, reply name, then colon and content; for Ann, Bo and hi that is
                // Ann回复Bo:hi, styled style1 on 0–3, style2 on 3–5, style1 on 5–7 and style2 on
                // 7–10.
                if (commentName != null && !"".equals(commentName)) {
                    SpannableString sp;
                    if (replyName != null && !"".equals(replyName)) {
                        sp = new SpannableString(commentName + "回复" + replyName + commentText);
                        sp.setSpan(new TextAppearanceSpan(context, R.style.style1), 0, commentName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new TextAppearanceSpan(context, R.style.style2), commentName.length(), commentName.length() + "回复".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new TextAppearanceSpan(context, R.style.style1), commentName.length() + "回复".length(), commentName.length() + "回复".length() + replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new TextAppearanceSpan(context, R.style.style2), commentName.length() + "回复".length() + replyName.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // Without a reply name only the commenter name takes style1, and the colon
                        // and content take style2.
                        sp = new SpannableString(commentName + commentText);
                        sp.setSpan(new TextAppearanceSpan(context, R.style.style1), 0, commentName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new TextAppearanceSpan(context, R.style.style2), commentName.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(sp, TextView.BufferType.SPANNABLE);
                }
            }


            return textView;
        }
    }

    /**
     * Stores the ListView handed to CommentDialogs2; call before any comment tap.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Stores the feedback id passed to CommentDialogs2 with every comment.
     */
    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    /**
     * Views of one feedback row, created once per inflated row and kept in its tag.
     */
    private static class FeedBackHolder {
        TextView contentView, timeView, stageView;
        MyListView commentList;
        MyGridView imageGrid;
        TextView commentButton;
    }
}
