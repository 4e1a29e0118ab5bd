/*
 * Opens a comment input dialog and posts a new comment or a reply on a log entry. postComment
 * picks the hint and records the screen position of the tapped view, then opens showCommentDialog
 * with a callback. 300 ms after showing, that dialog reports where its input box sits, and the
 * callback scrolls the ListView so the tapped item sits just above it. Publishing rejects blank
 * text and disables the button while the request runs. On success it passes the comment to the
 * CommentRecorder and closes the dialog; on failure it re-enables the button.
 */
package com.peltania.peltania.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.ModifyConstructionLogPBean;
import com.peltania.peltania.bean.OrderLookLogBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class CommentDialogs {

    /**
     * Hooks for an outside tap, a publish tap, and the input box's screen position once the dialog
     * has laid out.
     */
    public interface CommentCallback {
        void onDismiss();

        void onPublish(Dialog dialog, EditText commentEdit, TextView publishButton);

        void onLocated(int[] positionResult);

    }

    /**
     * record does nothing here; callers override it to get each posted comment. The arguments are
     * the current user id (passed as district), the user name, the replied-to name (null for a
     * top-level comment) and the text.
     */
    public static class CommentRecorder {
        public void record(String district, String name, String commentName, String comment) {
        }
    }

    /**
     * 显示评论输入对话框
     */
    private static Dialog showCommentDialog(final Activity activity, CharSequence hint, final CommentCallback callback) {
        // 对话框
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // The layout must contain every id looked up below, or findViewById returns null and the
        // calls on it throw.
        dialog.setContentView(R.layout.dialog_comment_input);
        // 评论输入框外部区域添加点击事件，点击后隐藏对话框
        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An outside tap dismisses first, then notifies the callback.
                dialog.dismiss();
                if (callback != null)
                    callback.onDismiss();
            }
        });
        // 评论输入框
        final EditText commentEdit = (EditText) dialog.findViewById(R.id.input_comment);
        commentEdit.setHint(hint);
        // 发表评论
        final TextView publishButton = (TextView) dialog.findViewById(R.id.btn_publish_comment);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != callback)
                    callback.onPublish(dialog, commentEdit, publishButton);
            }
        });
        // The back key also closes the dialog, but that path does not call onDismiss.
        dialog.setCancelable(true);
        dialog.show();
        // The delay lets the dialog and soft keyboard finish layout before the input box is
        // measured.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 对话框显示后，定位之前的操作位置，使它显示在输入法上方
                if (null != callback) {
                    // 获取评论框在屏幕中的位置
                    int[] location = new int[2];
                    dialog.findViewById(R.id.input_comment_container).getLocationOnScreen(location);
                    // positionResult[1] is the input box's top edge, in screen pixels.
                    callback.onLocated(location);
                }
            }
        }, 300);
        return dialog;
    }

    /**
     * 发表评论
     */
    public static void postComment(final Activity activity, final String content, final ListView listView, final View view,
                                   final int position, final OrderLookLogBean.DataEntity.CommentListEntity comment,
                                   final CommentRecorder recorder) {
        final String hint;
        if (comment == null) {
            hint = "我也说一句";
        } else {
            hint = "回复 " + comment.getCommentName();
        }
        // The tapped view's position is taken before the dialog opens; it stays zero when listView
        // is null, and then onLocated does not scroll.
        final int[] location = new int[2];
        if (listView != null) {
            // 获取操作位置
            view.getLocationOnScreen(location);
        }

        showCommentDialog(activity, hint, new CommentCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onLocated(int[] positionResult) {
                if (listView != null) {
                    // 调整位置
                    int offset = view.getId() == R.id.item_log_comment_btn ? 0 : view.getHeight();
                    listView.smoothScrollBy(offset + location[1] - positionResult[1], 1000);
                }
            }

            @Override
            public void onPublish(final Dialog dialog, final EditText commentEdit, final TextView publishButton) {
                final String comment1 = commentEdit.getText().toString();
                // Blank or whitespace-only text is refused with a toast, and the button stays
                // clickable.
                if ("".equals(comment1.trim())) {
                    Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled to block duplicate posts while the request is in flight. Failure
                    // re-enables it; success closes the dialog instead.
                    publishButton.setClickable(false);
                    String paramJsonStr;
                    // A top-level comment sends a null reply id; a reply sends the commentId of
                    // the comment being answered.
                    if (comment == null) {
                        paramJsonStr =
                                JSON.toJSONString(new ModifyConstructionLogPBean(BaseApp.getInstance().userId, content, position, comment1, null,
                                        BaseApp.getInstance().userId, null, null, 20));
                    } else {
                        paramJsonStr =
                                JSON.toJSONString(new ModifyConstructionLogPBean(BaseApp.getInstance().userId, content, position, comment1, comment.getCommentId(),
                                        BaseApp.getInstance().userId, null, null, 20));
                    }
                    OkHttpUtils
                            .postString()
                            .url("http://www.app.example/api/m/order/supervision/progressModify?sid=" + BaseApp.getInstance().sessionId)
                            .content(paramJsonStr)
                            .build()
                            .execute(new JsonResultCallback() {
                                @Override
                                public void onSuccess(String jsonStr) {
                                    // recorder must be non-null, and BaseApp.userQuery must
                                    // already be loaded, or this throws.
                                    if (comment == null) {
                                        recorder.record(BaseApp.getInstance().userId, BaseApp.getInstance().userQuery.getData().getUserName(), null, comment1);
                                    } else {
                                        recorder.record(BaseApp.getInstance().userId, BaseApp.getInstance().userQuery.getData().getUserName(), comment.getCommentName(), comment1);
                                    }
                                    dialog.dismiss();
                                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailure(Call call, Response response, Exception e) {
                                    super.onFailure(call, response, e);
                                    publishButton.setClickable(true);
                                }

                                @Override
                                public void handleResult(String jsonstr) {
                                    super.handleResult(jsonstr);
                                }

                                @Override
                                public void onResponse(Object response) {
                                    // The raw response is cast to String and handed to the base
                                    // handleResult.
                                    handleResult((String) response);
                                }
                            });
                }
            }
        });
    }

}
