/*
 * Binds a list of MyVideoInfo to ListView rows. A row is inflated only when the ListView offers no
 * view to recycle; its five views are then found once and kept in a MyVideoViewHolder set as the
 * row's tag. Each bind picks a thumbnail URL and loads it and the creator's avatar through
 * CacheImageLoader, then fills in the nickname, relative time and description.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.IUtil;

import java.util.List;

/**
 * 视频信息列表适配器.<br>
 * ListView的Item适配器，设置视频缩略图、头像、昵称、时间、视频介绍等信息适配到ListView的Item视图中.<br>
 */
public class MyVideoListAdapter2 extends BaseAdapter {

	private Context context;
	/**
	 * The list is held by reference, not copied, so the caller's changes show once
	 * notifyDataSetChanged runs; a null list makes getCount throw.
	 */
	private List<MyVideoInfo> videoList = null;

	public MyVideoListAdapter2(Context _context, List<MyVideoInfo> _videoInfos) {
		this.context = _context;
		this.videoList = _videoInfos;
	}

	@Override
	public int getCount() {
		return this.videoList.size();
	}

	@Override
	public Object getItem(int _idx) {
		return this.videoList.get(_idx);
	}

	@Override
	public long getItemId(int _idx) {
		return 0;
	}

	@Override
	public View getView(final int _idx, View _convertView, ViewGroup _parent) {
		MyVideoViewHolder _viewHolder;
		final MyVideoInfo _videoInfo = this.videoList.get(_idx);

		if (_convertView == null) {
			_viewHolder = new MyVideoViewHolder(this);
			_convertView = LayoutInflater.from(this.context).inflate(
					R.layout.activity_my_collection_item, null);
			// 视频缩略图
			_viewHolder.thumb = (ImageView) _convertView
					.findViewById(R.id.img_thumb);

			// 头像
			_viewHolder.icon = (ImageView) _convertView
					.findViewById(R.id.img_icon);

			// 昵称
			_viewHolder.nickName = (TextView) _convertView
					.findViewById(R.id.tv_nick);

			// 时间
			_viewHolder.timeText = (TextView) _convertView
					.findViewById(R.id.tv_time);

			// 介绍
			_viewHolder.descText = (TextView) _convertView
					.findViewById(R.id.tv_desc);

			_convertView.setTag(_viewHolder);
		} else {
			// A recycled row already carries the holder that was set when it was inflated, so
			// findViewById is not repeated.
			_viewHolder = (MyVideoViewHolder) _convertView.getTag();
		}

		// The first entry of getVideoPicList is used. Only a null or empty list falls back to a
		// URL built from the play key; for example, key k123 gives playUrlBase + "/k123" +
		// thumbSuffix.
		String url = null;
		if (_videoInfo.getVideoPicList() != null &&
				_videoInfo.getVideoPicList().size() > 0) {
			url = _videoInfo.getVideoPicList().get(0);
		} else {
			url = MyVideoUrls.playUrlBase + "/" + _videoInfo.getPlayKey() +
					MyVideoUrls.thumbSuffix;
		}

		CacheImageLoader.getInstance(context).loadImageWithPlaceholder(
				_viewHolder.thumb, url, R.drawable.zxing_head_default);

		// The avatar is loaded only when a creator exists, and the nickname below uses an empty
		// string when there is none.
		if (_videoInfo.getCreatorEntity() != null) {
			// 头像
			CacheImageLoader.getInstance(context).loadImageWithError(
					_viewHolder.icon,
					_videoInfo.getCreatorEntity().getImageEntity()
							.getMiniPic_IMG(), R.drawable.icon_def, 10);
		}

		// 昵称
		_viewHolder.nickName.setText(_videoInfo.getCreatorEntity() != null
				? _videoInfo.getCreatorEntity().getName() : "");
		_viewHolder.timeText.setText(IUtil.formatRelativeTime(context,
				_videoInfo.getModifyDate()));
		_viewHolder.descText.setText(_videoInfo.getDescription());

		return _convertView;
	}
}
