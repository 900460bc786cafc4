/*
 * Keeps a store of favorite face images keyed by their content. addFavoriteFace hashes a file with
 * MD5, copies it into the favorites folder, and saves the new path, the hash and the add time in
 * the user database. isMd5Favorited is the duplicate check, and both addFavoriteFace and isNewFace
 * run it first. getFavoriteFaces reads the rows back sorted by addTime and keeps only those whose
 * copied file still exists, while deleteFavoriteFaces removes each file and then its row. Database
 * errors are logged and turned into an empty list or false rather than thrown.
 */
package com.fenmenix.mycall.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.entity.FaceFavorityEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏表情管理
 */
public class FaceFavoriteHelper {

	/**
	 * 确认收藏表情文件夹路径是否存在
	 * 
	 * @return
	 */
	public static String ensureFavoriteDir() {
		// The returned path ends with a separator, so callers append a bare file name to it
		// directly.
		File f = new File(FaceHelper.favoriteDir);
		if (!f.exists()) {
			f.mkdirs();
		}
		return FaceHelper.favoriteDir;
	}

	/**
	 * 获取收藏的表情（仅本地文件存在的）
	 * 
	 * @param context
	 * @return
	 */
	public static List<FaceFavorityEntity> getFavoriteFaces(Context context) {
		ArrayList<FaceFavorityEntity> models = new ArrayList<FaceFavorityEntity>();
		List<FaceFavorityEntity> mFaceFavoriteEntities = null;
		try {
			mFaceFavoriteEntities = DbHelper
					.getInstance()
					.getUserDb()
					.findAll(Selector.from(FaceFavorityEntity.class).orderBy(
							"addTime", true));// 按添加时间排序
		} catch (DbException e) {
			DebugLog.logError("FaceHelper", e);
		}

		// If the query failed, the list stays null and an empty result is returned. Rows whose
		// file was removed from disk stay in the table but are skipped here.
		if (mFaceFavoriteEntities != null) {
			if (mFaceFavoriteEntities != null
					&& mFaceFavoriteEntities.size() > 0) {
				for (FaceFavorityEntity entity : mFaceFavoriteEntities) {
					if (new File(entity.getFaceSdPath()).exists())
						models.add(entity);
				}
			}
		}

		return models;
	}

	public static void deleteFavoriteFaces(Context context,
			List<FaceFavorityEntity> faceFavoriteEntities) {
		// The file goes first and the row second. A failed row delete is logged and the loop moves
		// on, and getFavoriteFaces then hides the leftover row because its file is gone. A null
		// list throws NullPointerException from the for-each.
		for (FaceFavorityEntity entity : faceFavoriteEntities) {
			// 本地删除
			new File(entity.getFaceSdPath()).delete();
			try {
				// 数据库删除
				DbHelper.getInstance().getUserDb().delete(entity);
			} catch (DbException e) {
				DebugLog.logError("FaceHelper", e);
			}
		}
	}

	/**
	 * 增加收藏表情
	 * 
	 * @param oldFilePath
	 * @return
	 */
	public static boolean addFavoriteFace(Context context, String oldFilePath) {
		boolean isAdd = false;
		if (FileSizeFormatter.isNull(oldFilePath))
			return isAdd;
		String md5 = null;
		String newFilePath = null;
		File oldFile = new File(oldFilePath);
		md5 =  FileHashUtil.getMd5(oldFile);
		// Duplicates are found by content hash, not by name, so the same image saved under another
		// path is refused.
		if (TextUtils.isEmpty(md5) || FaceFavoriteHelper.isMd5Favorited(md5))// 已收藏
			return isAdd;

		// The copy keeps the original file name inside the favorites folder; for example, /x/a.gif
		// becomes favoriteDir + a.gif.
		isAdd = IUtil.copyFile(oldFilePath,
				ensureFavoriteDir() + oldFile.getName());
		if (isAdd) {
			newFilePath = ensureFavoriteDir() + oldFile.getName();

		} else {
			return isAdd;
		}
		FaceFavorityEntity favorityEntity = new FaceFavorityEntity();
		favorityEntity.setFaceSdPath(newFilePath);
		favorityEntity.setFaceMD5(md5);
		// addTime is the column getFavoriteFaces sorts on.
		favorityEntity.setAddTime(System.currentTimeMillis());
		try {
			// A database error here reports false, and the copied file is left in place.
			DbHelper.getInstance().getUserDb().saveOrUpdate(favorityEntity);
		} catch (DbException e) {
			DebugLog.logError("FaceHelper", e);
			isAdd = false;
		}
		return isAdd;
	}

	/**
	 * 校验该表情：路径为空、无法计算MD5或已收藏时返回true，未收藏时返回false
	 * 
	 * @param oldFilePath
	 * @return
	 */
	public static boolean isNewFace(String oldFilePath) {
		if (!TextUtils.isEmpty(oldFilePath)) {
			String md5 = null;
			File oldFile = new File(oldFilePath);
			md5 = FileHashUtil.getMd5(oldFile);
			if (!TextUtils.isEmpty(md5) && !FaceFavoriteHelper.isMd5Favorited(md5))// 未收藏
				return false;
		}
		return true;
	}

	/**
	 * 是否已经收藏该表情
	 * 
	 * @param md5
	 * @return
	 */
	public static boolean isMd5Favorited(String md5) {
		boolean isFavorite = false;
		try {
			List<FaceFavorityEntity> faceFavorityEntity = null;
			faceFavorityEntity = DbHelper
					.getInstance()
					.getUserDb()
					.findAll(FaceFavorityEntity.class,
							WhereBuilder.b("faceMD5","=",md5));
			// Any matching row counts as favorited, and a query error leaves the answer false.
			if (faceFavorityEntity != null && faceFavorityEntity.size() > 0)
				isFavorite = true;
		} catch (DbException e) {
			DebugLog.logError(md5, e);
		}
		return isFavorite;
	}

}
