/*
 * Lazily created singleton that saves a list of MyVideoInfo to the user database from DbHelper in
 * one saveAll call. A DbException is printed and swallowed, so callers get no sign of failure.
 */
package com.fenmenix.mycall.app.activity.myvideo.db;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 保存视频信息到本地数据库
 */
public class MyVideoInfoDbManager {

	static private MyVideoInfoDbManager instance;

	private MyVideoInfoDbManager() {

	}

	public static MyVideoInfoDbManager getInstance() {
		if (instance == null) {
			instance = new MyVideoInfoDbManager();
		}
		return instance;
	}

	public void saveVideos(List<MyVideoInfo> _videoInfos) {
		try {
			DbHelper.getInstance().getUserDb().saveAll(_videoInfos);
		} catch (DbException _e) {
			_e.printStackTrace();
		}

	}
}
