/*
 * Holds the ids, names and phone of the built-in contact entries, and the external-storage paths
 * for photos and downloads, as mutable public statics read across the app. Loading the class
 * creates the photo directory. getSimpleInfo passes straight through to
 * CallManager.getUserInfoByUid2.
 */
package com.fenmenix.mycall.app;

import android.os.Environment;

import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.io.File;

/**
 * 常量：系统联系人（MyCall团队、新的朋友、群聊、常用联系人）的标识和名称，本地目录
 */
public class AppConstants {

	/** MyCall团队（系统帐号） */
	public static String teamId = "10000";
	public static String teamName = "MyCall团队";
	public static String teamPhone = "10000";
	/** 新用户首次登录时收到的问候语 */
	public static String teamMessage = "欢迎使用MyCall！有任何问题和建议，都可以在这里告诉我们。";

	/** 通讯录中的“新的朋友” */
	public static String newFriendId = "new_friend";
	public static String newFriendName = "新的朋友";

	/** 通讯录中的“群聊” */
	public static String groupId = "group_chat";
	public static String groupName = "群聊";
	public static String groupSelectName = "选择一个群";

	/** 通讯录中的“常用联系人” */
	public static String frequentContactId = "common_contact";
	public static String frequentContactName = "常用联系人";

	/** 拍照、裁剪图片的保存目录 */
	public static String photoDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "mycall" + File.separator + "photo";
	/** 下载文件（安装包）的保存目录 */
	public static String downloadDir = Environment.getExternalStorageDirectory().getPath() + File.separator
			+ "mycall" + File.separator + "download";

	static {
		// mkdirs also creates missing parent directories; its result is not checked, and
		// downloadDir is not created here.
		new File(photoDir).mkdirs();
	}

	/**
	 * 根据uid取得用户简要信息（缓存，再本地数据库），没有时返回null
	 */
	public static UserSimpleteInfoEntity getSimpleInfo(String uid) {
		return CallManager.getUserInfoByUid2(uid);
	}
}
