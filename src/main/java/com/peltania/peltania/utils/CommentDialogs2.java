/*
 * Shows a comment input dialog and posts the entered text as a new comment or a reply on a
 * construction feedback item. showCommentInput builds the dialog and reports three events through
 * CommentCallback: a tap on the container (cancel), a tap on the publish button, and the input's
 * screen position 300 ms after showing. publishComment supplies that callback. It scrolls the list
 * so the anchor lines up with the input, posts the comment with the session id, and reports
 * success to a CommentListener.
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
import com.peltania.peltania.bean.LookFeedBackBean;
import com.peltania.peltania.bean.ModifyConstructionFeedBackPBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class CommentDialogs2 {

	private static Dialog showCommentInput(final Activity activity, CharSequence hint2, final CommentCallback callback) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.dialog_comment_input);
		// A tap on the container dismisses the dialog and reports a cancel.
		dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callback !=null) {
					callback.onCancel();
				}
			}
		});
		
		final EditText et = (EditText) dialog.findViewById(R.id.input_comment);
		et.setHint(hint2);
		final TextView btnPulish = (TextView) dialog.findViewById(R.id.btn_publish_comment);
		btnPulish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(callback != null) {
					callback.onPublish(dialog, et, btnPulish);
				}
			}
		});
		
		dialog.setCancelable(true);
		dialog.show();
		// The delay gives the shown dialog time to lay out before the input container's screen
		// position is read.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if(callback != null){
					int location[]= new int[2];
					dialog.findViewById(R.id.input_comment_container).getLocationOnScreen(location);
					callback.onPositionReady(location);
				}
			}
		}, 300);
		
		return dialog;
	}

	/**
	 * 评论施工开工后的反馈
	 * @param comment 如果想回复别人设置成该评论
	 */
	public static void publishComment(final Activity activity, final String orderId, 
			final ListView listView,
			final View anchorView,
			final long id, final LookFeedBackBean.DataEntity.CommentListEntity comment, final CommentListener listener) {
		// A non-null comment turns this into a reply: the hint names the person being answered,
		// and the posted bean carries that comment's id.
		final CharSequence hint2 = comment == null ? "我也说一句" : "回复 "+comment.getCommentName();

		final int[] position = new int[2];
		// The anchor's screen position is taken now, before the dialog appears, and compared later
		// with the input's position.
		if (listView!=null) {
			//The screen coordinates of the upper left-hand corner of this view.
			anchorView.getLocationOnScreen(position);
		}

		showCommentInput(activity, hint2, new CommentCallback() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onPublish(final Dialog dialog, final EditText et, final TextView btnPulish) {
				final String commentContent = et.getText().toString();

				if ("".equals(commentContent.trim())) {
					Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
				}
				else {
					// The button stays disabled until handleResult or onFailure re-enables it,
					// which blocks duplicate posts while one request is in flight.
					btnPulish.setClickable(false); //不能连续评论,必须等上一条结束

					String postString = JSON.toJSONString((comment == null) ? new ModifyConstructionFeedBackPBean(BaseApp.getInstance().userId, orderId,id, commentContent,null, BaseApp.getInstance().userId, 20)  : 
						new ModifyConstructionFeedBackPBean(BaseApp.getInstance().userId, orderId, id, commentContent, comment.getCommentId(), BaseApp.getInstance().userId, 20));
					OkHttpUtils
					.postString()
					.url("http://www.homebuild.example/api/orderConstructionSiteFeedback/addComment?sid="+BaseApp.getInstance().sessionId)
					.content(postString)
					.build()
					.execute(new JsonResultCallback() {
						@Override
						public void handleResult(String result) {
							btnPulish.setClickable(true);
							super.handleResult(result);
						}

						@Override
						public void onSuccess(String result) {
							// The listener receives the current user id and user name, plus the
							// name being replied to, or null for a top-level comment.
							if (comment == null) {
								listener.onCommentAdded(BaseApp.getInstance().userId, BaseApp.getInstance().userQuery.getData().getUserName(), null, commentContent);
							}
							else {
								listener.onCommentAdded(BaseApp.getInstance().userId, BaseApp.getInstance().userQuery.getData().getUserName(), comment.getCommentName(), commentContent);
							}

							dialog.dismiss();
							Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onFailure(Call call, Response response, Exception e) {
							btnPulish.setClickable(true);
							super.onFailure(call, response, e);
						}

						@Override
						public void onResponse(Object response) {
							handleResult((String) response);
						}
					});
				}
			}

			@Override
			public void onPositionReady(int location[]) {
				if (listView!=null) {
					int positionInItem = 0;
					if (anchorView.getId() == R.id.item_construction_comment_btn ) {
						//父item里面之下多少空间
						positionInItem = 0;
					}
					else {
						//父item里面之下多少空间
						positionInItem = anchorView.getHeight();
					}

					// Scrolls so the anchor meets the input's top: for the comment button the
					// anchor's top is used, otherwise its bottom. For example, an anchor at y=1200
					// with height 80 and the input at y=700 scroll by 80+1200-700 = 580 px over
					// one second.
					listView.smoothScrollBy(positionInItem + position[1]-location[1], 1000);
				}

			}
		});
	}

	/**
	 * 用于发表评论后执行
	 *
	 */
	public static class CommentListener {
		/**
		 * Does nothing by default, so callers subclass it and override this method. publishComment
		 * passes the user id as the first argument.
		 */
		public void onCommentAdded(String district, String name1, String name2, String commentContent) {
			;
		}
	}

	/**
	 * Keeps showCommentInput generic: it only builds the dialog and forwards events, while
	 * publishComment decides what each event does.
	 */
	private interface CommentCallback {
		/**
		 * 评论需要定位到的位置已经被知道了
		 */
		void onPositionReady(int[] position);

		/**
		 * 侦听到发表评论事件
		 */
		void onPublish(Dialog dialog, EditText et, TextView btn);
		void onCancel();
	}
}
