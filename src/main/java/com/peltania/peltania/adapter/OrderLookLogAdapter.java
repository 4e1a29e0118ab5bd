/*
 * Binds each log entry of an order to a row showing its stage, note, time, a grid of up to nine
 * photos and a nested list of comments. Each bind gives the row's photo grid and comment list
 * fresh inner adapters, built over that entry's own data. Posting goes through
 * CommentDialogs.postComment, either as a reply to a tapped comment or as a new comment from the
 * row's button. The post callback appends the comment to the entry's list and refreshes the inner
 * adapter. Every post also receives the hosting OrderLookLogActivity, the list view from
 * setListView and the order number from setOrderNo.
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
import com.peltania.peltania.bean.OrderLookLogBean;
import com.peltania.peltania.bean.OrderLookLogBean.DataEntity;
import com.peltania.peltania.bean.OrderLookLogBean.DataEntity.CommentListEntity;
import com.peltania.peltania.ui.OrderLookLogActivity;
import com.peltania.peltania.ui.OrderLookLogPicActivity_;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.CommentDialogs;
import com.peltania.peltania.view.MyGridView;
import com.peltania.peltania.view.MyListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderLookLogAdapter extends BaseListAdapter<OrderLookLogBean.DataEntity> {

    private DisplayImageOptions imageOptions;
    /**
     * Holds only the photo adapter of the most recently bound row, because each bind replaces it.
     */
    private ImageListAdapter imageAdapter;
    /**
     * Window width in pixels, read once in the constructor and used to size every photo cell.
     */
    private int screenWidth;
    private OrderLookLogActivity activity;
    /**
     * Read inside the click handlers at the moment a post is made, so setListView and setOrderNo
     * must be called before the user taps; until then both are null.
     */
    private ListView listView;
    private String orderNo;

    public OrderLookLogAdapter(Context context, List<OrderLookLogBean.DataEntity> list) {
        super(context, list);

        // The cast requires the context to be an OrderLookLogActivity; any other context throws
        // ClassCastException here.
        activity = (OrderLookLogActivity) context;

        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        // Shared by every photo cell: loading1 stands in while loading, for an empty URI and on
        // failure.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.mipmap.loading1)
                .showImageForEmptyUri(R.mipmap.loading1)
                .showImageOnFail(R.mipmap.loading1).build();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        LogViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_log_list, parent, false);
            viewHolder = new LogViewHolder();
            viewHolder.content = (TextView) convertView.findViewById(R.id.item_log_content);
            viewHolder.grid = (MyGridView) convertView.findViewById(R.id.item_log_grid);
            viewHolder.time = (TextView) convertView.findViewById(R.id.item_log_time);
            viewHolder.list = (MyListView) convertView.findViewById(R.id.item_log_list);
            viewHolder.commentButton = (TextView) convertView.findViewById(R.id.item_log_comment_btn);
            viewHolder.stage = (TextView) convertView.findViewById(R.id.item_log_stage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LogViewHolder) convertView.getTag();
        }

        // Declared final so the listeners below can capture it; each row's listeners act on the
        // entry bound with them.
        final DataEntity entry = items.get(position);

        // Stage, note and time are each cleared when null, so a recycled row does not keep the
        // previous entry's text.
        if (null != entry.getOrderStatusDesc()) {
            viewHolder.stage.setText(entry.getOrderStatusDesc());
        } else {
            viewHolder.stage.setText("");
        }
        if (null != entry.getNote()) {
            viewHolder.content.setText(entry.getNote());
        } else {
            viewHolder.content.setText("");
        }

        // The URLs are copied into a new ArrayList, which the photo click handler later casts to
        // ArrayList to put into the intent.
        List<String> imageList = new ArrayList<String>();
        imageList.addAll(entry.getImgUrlList());
        imageAdapter = new ImageListAdapter(imageList);
        viewHolder.grid.setAdapter(imageAdapter);

        if (null != entry.getCreateTime()) {
            viewHolder.time.setText(entry.getCreateTime());
        } else {
            viewHolder.time.setText("");
        }

//        评论
        if (null == entry.getCommentList()) {
            // Storing the empty list back into the entry makes the comment adapter and both post
            // callbacks share one list object, so comments appended by record survive later
            // rebinds of this row.
            entry.setCommentList(new ArrayList<CommentListEntity>());
        }

        // Created anew on each bind; the callbacks below capture this instance and call
        // notifyDataSetChanged on it after appending.
        final CommentAdapter adapter = new CommentAdapter(entry.getCommentList());
        viewHolder.list.setAdapter(adapter);

        viewHolder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // When the tapped comment's commentId equals the user's id, only a
                // toast is shown and no dialog opens.
                if (BaseApp.getInstance().userId.equals(entry.getCommentList().get(i).getCommentId())) {
                    Toast.makeText(activity, "不能回复自己", Toast.LENGTH_SHORT).show();

                }else{
                    // The tapped comment is passed as the reply target, together with the entry
                    // id, the tapped view, and the adapter-wide order number and list view.
                    CommentDialogs.postComment(activity, orderNo, listView, view, entry.getId(), entry.getCommentList().get(i), new CommentDialogs.CommentRecorder() {
                        @Override
                        public void record(String userId, String userName, String replyName, String content) {
                            // The new comment is built from the values record receives and added
                            // to the end of the entry's list, so it shows as the last row of the
                            // comment list.
                            CommentListEntity data = new CommentListEntity();
                            data.setCommentId(userId);
                            data.setCommentName(userName);
                            data.setReplyName(replyName);
                            data.setContent(content);
                            entry.getCommentList().add(data);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        viewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Passing null instead of a target comment posts a comment on the entry itself
                // rather than a reply.
                CommentDialogs.postComment(activity, orderNo, listView, v, entry.getId(), null, new CommentDialogs.CommentRecorder() {
                    @Override
                    public void record(String userId, String userName, String replyName, String content) {
                        CommentListEntity data = new CommentListEntity();
                        data.setCommentId(userId);
                        data.setCommentName(userName);
                        data.setReplyName(replyName);
                        data.setContent(content);
                        entry.getCommentList().add(data);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Stored only so it can be handed to CommentDialogs.postComment.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 照片列表
     */
    class ImageListAdapter extends BaseAdapter {
        private List<String> imageUrls;

        public ImageListAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // Shows at most nine cells. With 12 URLs the count is 9, and the last cell carries the
            // overflow badge.
            return imageUrls.size() <= 9 ? imageUrls.size() : 9;
        }

        @Override
        public Object getItem(int i) {
            return imageUrls.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ImageViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_log_img_list, viewGroup, false);
                viewHolder = new ImageViewHolder();
                viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.item_log_relative);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.item_log_img);
                viewHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.item_log_more_linear);
                viewHolder.moreText = (TextView) convertView.findViewById(R.id.item_log_more_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ImageViewHolder) convertView.getTag();
            }

            // Three square cells fit the width once 60dp is taken off. For example, on a 1080px
            // screen where dpToPx(60) returns 180, each side is (1080 - 180) / 3 = 300px.
            int width = (screenWidth - AppUtils.dpToPx(context, 60)) / 3;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
            viewHolder.layout.setLayoutParams(lp);

            // Only the ninth cell (position 8) of a list longer than nine shows the badge, with
            // the hidden count: 12 URLs give "+3". Every other case hides it explicitly, because a
            // recycled cell may still have it visible.
            if (imageUrls.size() > 9) {
                if (position == 8) {
                    viewHolder.moreLayout.setVisibility(View.VISIBLE);
                    viewHolder.moreText.setText("+" + (imageUrls.size() - 9));
                } else {
                    viewHolder.moreLayout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.moreLayout.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage(imageUrls.get(position),
                    viewHolder.image, imageOptions);

            // Opens the viewer with the full URL list, including any beyond the nine shown,
            // starting at this cell's position. The cast succeeds because the list was built as an
            // ArrayList in getItemView.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderLookLogPicActivity_.class);
                    intent.putStringArrayListExtra("urlList", (ArrayList<String>) imageUrls);
                    intent.putExtra("index", position);
                    intent.putExtra("flag", "log");
                    context.startActivity(intent);
                }
            });

            return convertView;
        }
    }

    /**
     * 评论列表
     */
    class CommentAdapter extends BaseAdapter {

        private List<CommentListEntity> comments;

        public CommentAdapter(List<CommentListEntity> comments) {
            this.comments = comments;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int i) {
            return comments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new TextView is built on every call rather than reusing convertView, with 5dp of
            // top padding between comments.
            TextView text = new TextView(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            text.setLayoutParams(params);
            text.setPadding(0, AppUtils.dpToPx(context, 5), 0, 0);

            if (null != comments && comments.size() > 0) {
                String commentName = comments.get(i).getCommentName();
                String replyName = comments.get(i).getReplyName();
                // This local named context holds the colon plus the comment text and shadows the
                // adapter's field. That is why the spans below reach the Context through
                // OrderLookLogAdapter.this.context.
                String context = (":") + (comments.get(i).getContent());
                SpannableString ss;

                // Without a commenter name no text is set, and the row stays an empty TextView.
                if (null != commentName && !"".equals(commentName)) {
                    if (null != replyName && !"".equals(replyName)) {
                        // With a reply target the text is the commenter, the two-character
                        // connector, the reply name, then the colon and content. For example,
                        // "Ann", "Bo", "hi" gives 10 characters: style3 over 0–3, style4 over 3–5,
                        // style3 over 5–7 and style4 over 7–10.
                        ss = new SpannableString(
                                (commentName) + "回复" + (replyName) + (context));
                        ss.setSpan(new TextAppearanceSpan(OrderLookLogAdapter.this.context, R.style.style3), 0,
                                (commentName).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(
                                new TextAppearanceSpan(OrderLookLogAdapter.this.context, R.style.style4), (commentName)
                                        .length(),
                                (commentName).length()
                                        + "回复".length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(
                                new TextAppearanceSpan(OrderLookLogAdapter.this.context, R.style.style3), (commentName)
                                        .length()
                                        + "回复".length(), (commentName).length()
                                        + "回复".length()
                                        + (replyName).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(
                                new TextAppearanceSpan(OrderLookLogAdapter.this.context, R.style.style4), (commentName)
                                        .length()
                                        + "回复".length()
                                        + (replyName).length(), ss.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        // Without a reply name, style3 covers the commenter name and style4 covers
                        // the colon and content.
                        ss = new SpannableString((commentName) + (context));
                        ss.setSpan(new TextAppearanceSpan(OrderLookLogAdapter.this.context, R.style.style3), 0,
                                (commentName).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(
                                new TextAppearanceSpan(OrderLookLogAdapter.this.context, R.style.style4), (commentName)
                                        .length(), ss.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    text.setText(ss, TextView.BufferType.SPANNABLE);
                }
            }
            return text;
        }
    }

    /**
     * Keeps the six row views found at inflate time, so rebinds skip findViewById.
     */
    private static class LogViewHolder {
        TextView content;
        MyGridView grid;
        TextView time;
        TextView stage;
        MyListView list;
        TextView commentButton;
    }

    private static class ImageViewHolder {
        RelativeLayout layout;
        ImageView image;
        LinearLayout moreLayout;
        TextView moreText;
    }
}
