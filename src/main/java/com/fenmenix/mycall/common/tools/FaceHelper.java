/*
 * Works out where downloaded face packs live and how they are named. getFaceDir picks the app's
 * external files folder, or a relative fallback when no external storage is mounted, and creates
 * it; the pack folders, zip paths and the favorites folder are all built from it. Faces in text
 * are tags of the form [folder/file.ext] that buildFaceTag writes and parseFaceEntity reads back.
 * getDownloadedFaces lists database packs that are marked downloaded and whose folder holds
 * exactly the expected number of files, and showFace loads a face's local file and falls back to
 * its server path.
 */
package com.fenmenix.mycall.common.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.FaceMarketEntity;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.norromex.facesdk.FaceSDKGifView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FaceHelper {

	/** 收藏表情文件夹 */
	public static final String favoriteDir = getFaceDir() + File.separator + "favority" + File.separator;
	
	/**
	 * 获取表情储存文件夹 - 规定为表情包下载后缓存区
	 * 
	 * @return
	 */
	public static String getFaceDir() {
		String FACE_DIR = "";
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {// 有SD卡
			FACE_DIR = MyCallApplication.getContext().getExternalFilesDir("")
					+ File.separator + "myface" + File.separator;
		} else {// 无SD卡
			FACE_DIR = "Mycall" + File.separator + "myface" + File.separator;
		}
		// This runs on every call, so each path helper recreates the folder if it has been
		// removed.
		if (!IUtil.isDirExists(FACE_DIR))
			new File(FACE_DIR).mkdirs();
		return FACE_DIR;
	}

	/**
	 * 构造表情Tag [folder/filename+extension]
	 * 
	 * @param tag
	 *            folder
	 * @param filename
	 * @param extension
	 * @return
	 */
	public static String buildFaceTag(String tag, String filename,
			String extension) {
		// On Android the separator is '/', so ("yxbq", "bt_1003", ".gif") gives
		// [yxbq/bt_1003.gif]. The extension must carry its dot for parseFaceEntity to split it
		// back.
		return "[" + tag + File.separator + filename + extension + "]";
	}

	/**
	 * 获取已下载完整的表情包
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<FaceMarketEntity> getDownloadedFaces(Context context) {
		ArrayList<FaceMarketEntity> models = new ArrayList<FaceMarketEntity>();
		List<FaceMarketEntity> mFaceMarkets = null;
		try {
			DbUtils db = DbHelper.getInstance()
					.getUserDb();
			// A null database is treated like an empty table, and an empty list is returned.
			if (db != null) {
				
				mFaceMarkets = db.findAll(Selector.from(
						FaceMarketEntity.class).orderBy("sort", true));// 按序号排序
			}
		} catch (DbException e) {
			DebugLog.logError("FaceHelper", e);
		}
		if (mFaceMarkets != null) {
			if (mFaceMarkets != null && mFaceMarkets.size() > 0) {
				for (int i = 0; i < mFaceMarkets.size(); i++) {
					FaceMarketEntity entity = mFaceMarkets.get(i);
					// A pack counts only when its flag is 1 and its folder, named by the zip file
					// id, is complete.
					if (entity.getIsDownLoaded() == 1
							&& FaceHelper.isFaceComplete(
									entity.getZipFileid(),
									entity.getFaceCount()))
						models.add(entity);
				}
			}
		}
		return models;
	}

	/**
	 * 显示表情，本地加载失败时从服务器加载
	 * 
	 * @param faceEntity
	 */
	public static void showFace(Context context, FaceSDKGifView view,
			FaceEntity faceEntity) {
		if (faceEntity == null)
			return;
		if (!CacheImageLoader.getInstance(context).loadGif(view, "file://"+faceEntity.getLocalSdPath(),
				R.drawable.icon_express_def)) {
			CacheImageLoader.getInstance(context).loadGif(view,
					faceEntity.getServerPath(), R.drawable.icon_express_def);
		}
	}

	/**
	 * 显示图像
	 * 
	 * @param view
	 * @param path
	 */
	public static void showImage(ImageView view, String path) {
		CacheImageLoader.getInstance(MyCallApplication.getContext()).loadImage(
				view, "file://" + path);
	}

	/**
	 * 验证用户表情目录
	 * 
	 * @param FaceModelpath
	 * @return
	 */
	public static boolean isFaceDirReady(String FaceModelpath) {
		if (FaceModelpath != null) {
			File dir = new File(getFaceFolder(FaceModelpath));
			if (dir.exists() && dir.isDirectory())
				return true;
		}
		return false;
	}

	/**
	 * 验证用户表情是否下载完全
	 *
	 * @param faceDirName
	 * @param folderFaceCount
	 * @return
	 */
	public static boolean isFaceComplete(String faceDirName, int folderFaceCount) {
		if (!isFaceDirReady(faceDirName))
			return false;
		File dir = new File(getFaceFolder(faceDirName));
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			int nums = 0;
			// Only regular files are counted and subfolders are ignored, and the count must match
			// exactly; for example, an expected 16 with 17 files gives false.
			for (File file : files) {
				if (file.isFile()) {
					nums++;
				}
			}
			if (folderFaceCount == nums) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 返回文本表情类型
	 * 
	 * @param faceUrl
	 * @param faceType
	 * @return
	 */
	public static int getFaceType(String faceUrl, int faceType) {
		// The faceType check wins over the text. Otherwise a tag with a slash, such as
		// [yxbq/bt_1003.gif], gives 101, and one without a slash, such as a built-in smiley text,
		// gives 100.
		if (faceType == 1)
			return 105;

		if (TextUtils.isEmpty(faceUrl))
			return -1;

		if (faceUrl.contains("/"))
			return 101;
		else
			return 100;
	}

	/**
	 * 获取表情文件夹地址
	 * 
	 * @param folderName
	 */
	public static String getFaceFolder(String folderName) {
		// getFaceDir already ends with a separator, so folder yxbq_1 becomes <faceDir>yxbq_1/, and
		// getFaceZipPath puts the matching zip next to it as <faceDir>yxbq_1.zip.
		return getFaceDir() + folderName + File.separator;
	}
	
	/**
	 * 获取表情zip save path
	 * @param zipName
	 * @return
	 */
	public static String getFaceZipPath(String zipName) {
		return getFaceDir() + zipName + ".zip";
	}

	/**
	 * 获取表情地址
	 *
	 * @return
	 */
	public static final String getFaceDownloadUrl(String faceUrl) {
		// Plain concatenation, with no separator added between the base and faceUrl.
		String sb = ServerUrlConfig.currentDynamicImageUrl
				+ faceUrl;
		return sb;
	}

	/**
	 * 获取表情图标地址
	 *
	 * @return
	 */
	public static final String getFaceIconUrl(String faceIconUrl) {
		String sb = ServerUrlConfig.currentImageUrl
				+ faceIconUrl;
		return sb;
	}

	/**
	 * 将文本表情转换成FaceEntity
	 * 
	 * @param faceUrl
	 * @return
	 */
	public static FaceEntity parseFaceEntity(String faceUrl) {
	
			FaceEntity faceEntity = null;
		try {
			// [yxbq_1337829553364/bt_1003.gif]
			String folderName = faceUrl.substring(1,
					faceUrl.indexOf(File.separator));
			String faceName = faceUrl.substring(faceUrl
					.indexOf(File.separator) + 1, faceUrl.indexOf("."));
			String faceExtensions = faceUrl.substring(faceUrl.indexOf("."),
					faceUrl.length() - 1);
			faceEntity = new FaceEntity();
			faceEntity.setZipFileId(folderName);
			faceEntity.setFileName(faceName);
			faceEntity.setExtensions(faceExtensions);
		} catch (Exception e) {
			// A null string, or one with no slash or no dot, throws inside the try, so null is
			// returned. Only the zip id, file name and extension are filled in.
			DebugLog.logError("FaceHelper", e);
		}
		return faceEntity;
	}

	

}
