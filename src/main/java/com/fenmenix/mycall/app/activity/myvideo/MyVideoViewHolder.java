/*
 * Caches the five views of one video list row so that MyVideoListAdapter2 looks them up once per
 * inflated row, and keeps its owning adapter.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视频列表Item视图对象
 */
class MyVideoViewHolder {
	/**
	 * 缩略图视图
	 */
	ImageView thumb;
	/**
	 * 头像
	 */
	ImageView icon;
	/**
	 * 昵称视图
	 */
	TextView nickName;
	/**
	 * 时间视图
	 */
	TextView timeText;
	/**
	 * 介绍视图
	 */
	TextView descText;
	/**
	 * 所属适配器
	 */
	final MyVideoListAdapter2 adapter;

	MyVideoViewHolder(MyVideoListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
