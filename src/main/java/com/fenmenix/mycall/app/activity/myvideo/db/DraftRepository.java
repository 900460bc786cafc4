/*
 * Lazily created singleton over DbHelper's user database that loads every MyVideoUploadEntity row
 * in one query.
 */
package com.fenmenix.mycall.app.activity.myvideo.db;

import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Reads the locally stored videos (drafts and uploads) from the user database.
 */
public class DraftRepository {

	static private DraftRepository instance;

	private DraftRepository() {
	}

	/**
	 * synchronized stops two first callers from creating two instances.
	 */
	public static synchronized DraftRepository getInstance() {
		if (instance == null) {
			instance = new DraftRepository();
		}
		return instance;
	}

	/**
	 * Every stored MyVideoUploadEntity, or null when the database cannot be read.
	 */
	public List<MyVideoUploadEntity> queryAll() {
		try {
			return DbHelper.getInstance().getUserDb().findAll(MyVideoUploadEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	public List<MyVideoUploadEntity> getDrafts() {
		return queryAll();
	}
}
