/*
 * Backs the comment list under a video with one list in which index 0 is expected to be a count
 * header of type 0 and later entries comments of type 1. New comments are inserted at index 1,
 * just after the header, or appended at the end, and each change calls notifyDataSetChanged.
 * getView inflates one layout per view type and caches its views in a CommentViewHolder. It then
 * fills comment rows with avatar, name, text and time, and fills the header with the count.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.VideoCommentEntity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.ImageEntity;

import java.util.ArrayList;

/**
 * 点播页面-视频评论列表 适配器
 */
public class VideoCommentAdapter extends BaseAdapter {
	/**
	 * Package-visible so that CommentUserClickListener can start the user's page from it.
	 */
	Context context;
	/**
	 * getComments returns this same list, so anyone who changes it through that list must call
	 * notifyDataSetChanged themselves.
	 */
	private ArrayList<VideoCommentEntity> comments;

	public VideoCommentAdapter(Context context, ArrayList<VideoCommentEntity> comments) {
		super();
		this.context = context;
		this.comments = comments;
	}

	public ArrayList<VideoCommentEntity> getComments() {
		return comments;
	}

	/**
	 * Needs at least one entry, or get(0) throws. The count is written only when index 0 is a
	 * type-0 header, and the adapter is not notified.
	 */
	public void updateCommentCount(long count){
		if(comments.get(0).getType() == 0){
			comments.get(0).setCommentCount(count);
		}
	}

	public void addComment(VideoCommentEntity comment) {
		// Index 1 puts the newest comment first, just below the header; on an empty list, add(1,
		// …) throws IndexOutOfBoundsException.
		comments.add(1, comment);
		this.notifyDataSetChanged();
	}

	public void prependComments(ArrayList<VideoCommentEntity> newComments) {
		comments.addAll(1, newComments);
		this.notifyDataSetChanged();
	}

	public void appendComments(ArrayList<VideoCommentEntity> newComments) {
		// addAll at size() is a plain append after all existing comments.
		comments.addAll(comments.size(), newComments);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size() == 0 ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		VideoCommentEntity comment = comments.get(position);
		super.getItemViewType(position);
		// The entity's type is the view type, and ListView requires it to lie in 0..1 because
		// getViewTypeCount returns 2.
		return comment.getType();
	}

	@Override
	public int getViewTypeCount() {// 列表项的视图类型数
		super.getViewTypeCount();
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommentViewHolder commentHolder;

		VideoCommentEntity comment = comments.get(position);

		ImageEntity imageEntity = null;
		VideoCommentEntity.CommentUserInfo userInfo = null;
		// Row 0 is the header and has no user. Every other row must have userInfo, because its
		// image entity is read before the view type is checked.
		if (position != 0) {
			userInfo = comment.getUserInfo();
			imageEntity = userInfo.getImageEntity();
		}

		if (convertView == null) {
			commentHolder = new CommentViewHolder();
			// ListView hands back a convertView only of the same view type, so the holder cached
			// here matches the layout chosen now.
			if (getItemViewType(position) == 1) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.video_play_layout_comment_item, null);

				commentHolder.icon = (ImageView) convertView.findViewById(R.id.video_comment_item_icon);
				commentHolder.nameText = (TextView) convertView.findViewById(R.id.video_comment_item_name);
				commentHolder.contentText = (TextView) convertView
						.findViewById(R.id.video_comment_item_content);
				commentHolder.timeText = (TextView) convertView.findViewById(R.id.video_comment_item_time);
			} else if (getItemViewType(position) == 0) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.video_play_layout_comment_item_count, null);

				commentHolder.countText = (TextView) convertView.findViewById(R.id.play_page_video_comment_count);
			}
			// 给传进来的convertView打一个标签
			convertView.setTag(commentHolder);
		} else {
			// 获取传进来的convertView的标签
			commentHolder = (CommentViewHolder) convertView.getTag();
		}

		if (getItemViewType(position) == 1) {
			// A new listener is set on every bind, so a recycled row opens its own comment's user.
			commentHolder.icon.setOnClickListener(new CommentUserClickListener(this,comment));
			// 显示头像
			if (TextUtils.isEmpty(comment.getCreator())) {
				// An empty creator string shows the launcher icon instead of loading the avatar.
				commentHolder.icon.setImageResource(R.drawable.ic_launcher);
			} else {
				CacheImageLoader.getInstance(context).loadImageWithError(
						commentHolder.icon, imageEntity.getMiniPic_IMG(),
						R.drawable.ic_launcher, 50);
			}

			// 昵称
			if (userInfo != null && TextUtils.isEmpty(userInfo.getName())) {
				// The fixed placeholder name is used only when userInfo exists and its name is
				// empty.
				commentHolder.nameText.setText("佐佐木");
			} else {
				commentHolder.nameText.setText(userInfo.getName());
			}

			// 评论内容
			if (TextUtils.isEmpty(comment.getContent())) {
				// Empty content, and an empty create date below, likewise fall back to fixed text.
				commentHolder.contentText
						.setText("由于20世纪末美国对外的战争不断,鲍勃·迪伦的反战歌曲当中,广为传诵.");
			} else {
				commentHolder.contentText.setText(comment.getContent());
			}

			// 评论时间
			if (TextUtils.isEmpty(comment.getCreateDate())) {
				commentHolder.timeText.setText("昨天 9:48");
			} else {
				// createDate must be a decimal long string, or Long.valueOf throws
				// NumberFormatException.
				commentHolder.timeText.setText(IUtil.formatRelativeTime(context,
						Long.valueOf(comment.getCreateDate())));
			}
		} else if (getItemViewType(position) == 0) {
			// 评论数量
			commentHolder.countText.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG);
			commentHolder.countText.setTextColor(Color.GREEN);
			commentHolder.countText.setTextSize(20);
			// A count of zero shows a fixed no-comments text. Any other count fills the
			// myvideo_commentcount format string; for example, 5 is substituted into it.
			if (comment.getCommentCount() == 0) {
				commentHolder.countText.setText("暂时没有评论");
			} else {
				commentHolder.countText.setText(context.getResources()
						.getString(R.string.myvideo_commentcount,
						comment.getCommentCount()));
			}
		}

		// 返回一个View对象index位置需要显示的界面,其中position该数据项在ListView的索引值
		return convertView;
	}
}
