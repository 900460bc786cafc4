/*
 * Sends the account requests: password login, SMS code request and check, quick and normal
 * registration, password reset and password change. It also does the local work after a login or
 * logout. Each request builds its parameter map from ServerUrlConfig and posts it through send.
 * Login-type replies go to LoginCallback, and the rest go to ResultApiCallback, which reduces a
 * reply to success plus a message. After a login, onUserChanged, saveLoginInfo, saveLoginData and
 * startCoreService store the user, switch to that user's database and start the background work.
 */
package com.fenmenix.mycall.common.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.LoginMainActivity;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.MessageNotifier;
import com.fenmenix.mycall.app.module.call.LoginHelper;
import com.fenmenix.mycall.app.service.MyCallCoreService;
import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.ChatBlackDao;
import com.fenmenix.mycall.db.dao.CircleBlackDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.CircleBlackEntity;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.FilePart;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.LoginApi;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.OneKeyRegisterApi;
import com.fenmenix.mycall.net.RegUserApi;
import com.fenmenix.mycall.net.ResetPasswordApi;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.net.SmsApi;
import com.fenmenix.mycall.net.UpdatePwdApi;
import com.lidroid.xutils.DbHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录、注册、短信验证码、密码，以及登录数据的保存和退出登录
 */
public class LoginUtil {

	/** 校验短信验证码 */
	public static String verifySmsUrl = ServerUrlConfig.currentApiUrl + "/muser/verifySms";

	/***************************** 请求 *****************************/

	/**
	 * 手机号和密码登录，成功时回调 LoginEntity
	 */
	public static void loginWithPassword(Context context, String countryCode, String phone, String password,
			ResultCallback callback) {
		Map<String, Object> params = ServerUrlConfig.buildCommonParams(context);
		params.put("countryNum", countryCode);
		params.put("phone", phone);
		params.put("userPwd", password);
		send(context, 105, LoginApi.loginUrl, params, null, new LoginCallback(callback, context));
	}

	/**
	 * 请求短信验证码
	 * @param type 2-密码注册，3-找回密码，4-短信快捷注册，5-更换手机号
	 */
	public static void requestAuthCode(Context context, String countryCode, String phone, int type,
			ResultCallback callback) {
		Map<String, Object> params = ServerUrlConfig.buildCommonParams(context);
		params.put("countryNum", countryCode);
		params.put("phone", phone);
		params.put("type", type);
		send(context, 101, SmsApi.smsUrl, params, null, new ResultApiCallback(callback, context));
	}

	/**
	 * 校验短信验证码（不使用掉验证码，注册时再次校验）
	 */
	public static void verifyAuthCode(Context context, String phone, String code, int type,
			ResultCallback callback) {
		Map<String, Object> params = ServerUrlConfig.buildCommonParams(context);
		params.put("phone", phone);
		params.put("authCode", code);
		params.put("type", type);
		// The URL is the static verifySmsUrl field, which is concatenated once when this class is
		// initialised.
		send(context, 102, verifySmsUrl, params, null, new ResultApiCallback(callback, context));
	}

	/**
	 * 短信快捷注册（已注册的手机号直接登录），成功时回调 LoginEntity
	 */
	public static void checkAuthCode(Context context, String countryCode, String phone, String code,
			ResultCallback callback) {
		Map<String, Object> params = ServerUrlConfig.buildCommonParams(context);
		params.put("countryNum", countryCode);
		params.put("phone", phone);
		params.put("authCode", code);
		// The reply goes through LoginCallback, as for the password login, because success here
		// yields a LoginEntity.
		send(context, 125, OneKeyRegisterApi.oneKeyRegUrl, params, null, new LoginCallback(callback, context));
	}

	/**
	 * 注册（昵称、头像可为空），成功时回调 LoginEntity
	 */
	public static void registerUser(Context context, String countryCode, String phone, String password, String code,
			String nickName, String avatarPath, ResultCallback callback) {
		Map<String, Object> params = ServerUrlConfig.buildCommonParams(context);
		params.put("countryNum", countryCode);
		params.put("phone", phone);
		params.put("userPwd", password);
		params.put("authCode", code);
		// A null nickname is sent as an empty string, so the name field is always present.
		params.put("name", nickName == null ? "" : nickName);
		FilePart[] files = null;
		// The avatar is attached as the "headPic" file part only when the path names an existing
		// regular file. Otherwise the request goes out with no files.
		if (!TextUtils.isEmpty(avatarPath) && new File(avatarPath).isFile()) {
			File file = new File(avatarPath);
			files = new FilePart[] { new FilePart(file.getName(), file, "headPic", null) };
		}
		send(context, 107, RegUserApi.regUserUrl, params, files, new LoginCallback(callback, context));
	}

	/**
	 * 用验证码重设密码
	 */
	public static void resetPassword(Context context, String countryCode, String phone, String password,
			String code, ResultCallback callback) {
		Map<String, Object> params = ServerUrlConfig.buildCommonParams(context);
		params.put("countryNum", countryCode);
		params.put("phone", phone);
		params.put("userPwd", password);
		params.put("authCode", code);
		send(context, 106, ResetPasswordApi.resetPasswordUrl, params, null, new ResultApiCallback(callback,
				context));
	}

	/**
	 * 已登录用户修改密码
	 */
	public static void updatePassword(Context context, String oldPwd, String newPwd, ResultCallback callback) {
		// Starts from the session parameter map rather than the common one.
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
		params.put("oldPwd", oldPwd);
		params.put("newPwd", newPwd);
		send(context, 106, UpdatePwdApi.updatePwdUrl, params, null, new ResultApiCallback(callback, context));
	}

	/**
	 * Every request here is a POST. actionId is passed to HttpRequest2 unchanged, and files are
	 * set only when there are some.
	 */
	private static void send(Context context, int actionId, String url, Map<String, Object> params,
			FilePart[] files, ApiCallback callback) {
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(actionId);
		request.setUrl(url);
		request.setMethod("post");
		request.setParams(params);
		if (files != null) {
			request.setFiles(files);
		}
		NetworkHelper.sendRequest(context, request, callback);
	}

	/**
	 * 只看返回码的请求结果：成功回调服务器消息，失败回调错误信息
	 */
	private static final class ResultApiCallback implements ApiCallback {
		final ResultCallback listener;
		final Context context;

		ResultApiCallback(ResultCallback listener, Context context) {
			this.listener = listener;
			this.context = context;
		}

		@Override
		public void callBack(int code, HttpRequest2 request, Object data) {
			// With no listener, the reply is dropped.
			if (listener == null) {
				return;
			}
			// Code 0 means a reply arrived. Its BaseEntity counts as success only when its code
			// string is "200", and the server message is passed on in both cases. An empty body is
			// reported as the parse_error string.
			if (code == 0) {
				if (data != null) {
					BaseEntity entity = (BaseEntity) data;
					listener.onResult("200".equals(entity.getCode()), entity.getMessage());
				} else {
					listener.onResult(false, context.getResources().getString(R.string.parse_error));
				}
			} else {
				// On a nonzero code, data goes to the listener as the error, exactly as it came
				// from NetworkHelper.
				listener.onResult(false, data);
			}
		}
	}

	/***************************** 登录数据 *****************************/

	/**
	 * 登录的用户与上次不同时，重置按用户区分的状态
	 */
	public static void onUserChanged(Context context, UserInfoTable user) {
		// Compares the new uid with the one UserInfoPrefs returns now, so this call belongs before
		// saveLoginInfo, which calls UserInfoPrefs.saveUserInfo. When the account changes, the
		// first-login flag is set again and the contact cache is emptied. When the same user logs
		// in again, both are kept.
		String oldUid = UserInfoPrefs.getUserInfo(context).getUid();
		if (!user.getUid().equals(oldUid)) {
			UserInfoPrefs.setFirstLogin(context, true);
			ContactSimpleCache.contactCache.clear();
		}
	}

	/**
	 * 保存登录返回的会话和用户信息
	 */
	public static void saveLoginInfo(Context context, LoginEntity entity) {
		UserInfoPrefs.setSessionId(context, entity.getSessionid());
		UserInfoPrefs.setTokenId(context, entity.getTokenid());
		UserInfoPrefs.setDeviceId(context, entity.getDeviceid());
		saveLoginInfo(context, entity.getUserInfoEntity());
	}

	/**
	 * 保存当前用户信息，并切换到该用户的数据库
	 */
	public static void saveLoginInfo(Context context, UserInfoTable user) {
		UserInfoPrefs.saveUserInfo(context, user);
		// Opens the database for this uid so that later DAO calls work on this user's data.
		DbHelper.getInstance().openUserDb(user.getUid());
		ContactSimpleCache.cacheUserInfo(user);
	}

	/**
	 * 把登录返回的好友、黑名单、群聊存入当前用户的数据库（在后台线程调用）
	 */
	public static void saveLoginData(Context context, LoginEntity entity) {
		UserInfoTable me = entity.getUserInfoEntity();
		DbHelper.getInstance().openUserDb(me.getUid());

		// 好友
		List<String> friendUids = new ArrayList<String>();
		// Friends are flagged before they are saved, and their uids are collected to filter the
		// group members below.
		for (UserInfoTable friend : entity.getFriendList()) {
			friend.setMyFriend(true);
			friendUids.add(friend.getUid());
		}
		UserInfoDao.getInstance().saveAll(entity.getFriendList());

		// 群成员中的非好友
		List<UserInfoTable> others = new ArrayList<UserInfoTable>();
		for (UserInfoTable user : entity.getGroupUsers()) {
			// Skips group members already saved as friends, and skips the user themself. For
			// example, friends {A}, own uid M and group users {A, B, M} save only B, through
			// UserInfoDbUtil, which keeps any locally stored friend flag and mark.
			if (!friendUids.contains(user.getUid()) && !user.getUid().equals(me.getUid())) {
				others.add(user);
			}
		}
		UserInfoDbUtil.saveUserInfoList(others);

		// 黑名单
		for (ChatBlackTable black : entity.getChatBlackList()) {
			ChatBlackDao.getInstance().save(black);
		}
		for (CircleBlackEntity black : entity.getCircleBlackList()) {
			CircleBlackDao.getInstance().save(black);
		}

		// 群聊，保存到通讯录的群在 gidList 中
		for (GroupChatInfoTable chatInfo : entity.getChatInfoEntities()) {
			// Every group's flag is set, to true or false, by whether its id is in gidList, before
			// the groups are saved.
			chatInfo.setSaveToAddress(entity.getGidList().contains(chatInfo.getGroupId()));
		}
		ChatDbUtils.saveGroupChatInfos(entity.getChatInfoEntities());
		ChatDbUtils.updateGroupUserInfos(entity.getGroupUserInfoEntities());

		// 好友增量同步的时间戳
		if (!TextUtils.isEmpty(entity.getTimeStamp())) {
			// The timestamp is stored under the user's phone, and only when the server sent one,
			// so an empty value keeps the previous timestamp.
			UserInfoPrefs.setContactTimestamp(context, me.getPhone(), entity.getTimeStamp());
		}

		// Runs last so the cache reloads from the data just written.
		ContactSimpleCache.load(context);
	}

	/**
	 * 登录后启动消息服务，并登录通话
	 */
	public static void startCoreService(Context context) {
		// The service starts first and then the call login connects. logOutSilently undoes both by
		// hanging up and shutting the service down.
		context.startService(new Intent(context, MyCallCoreService.class));
		LoginHelper.getInstance(context.getApplicationContext()).connect();
	}

	/***************************** 退出 *****************************/

	/**
	 * 关闭所有页面
	 */
	public static void clearActivities(Context context) {
		ActivityStack.getInstance().closeAllPages();
	}

	/**
	 * 退出登录，回到登录页（也在请求线程上调用，页面的部分放到主线程）
	 * @param forced true-被迫下线（帐号在别处登录或会话失效），提示用户
	 */
	public static void logOut(Context context, final boolean forced) {
		// The application context is used throughout because the caller's page is closed below
		// while the posted runnable still runs.
		final Context appContext = context.getApplicationContext();
		// The login state is cleared at once on the calling thread. The toast and page changes are
		// posted to the main looper because this method may run on a request thread.
		logOutSilently(appContext);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				MessageNotifier.getInstance().cancelNotification();
				if (forced) {
					Toast.makeText(appContext, "您的帐号已在其他设备登录，请重新登录", Toast.LENGTH_LONG).show();
				}
				ActivityStack.getInstance().closeAllPages();
				Intent intent = new Intent(appContext, LoginMainActivity.class);
				// All open pages are closed before this. NEW_TASK is needed because the start
				// comes from the application context, and CLEAR_TOP brings an existing login page
				// to the top instead of stacking another.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				appContext.startActivity(intent);
			}
		});
	}

	/**
	 * 退出登录，不打开任何页面：清除登录状态，注销通话，停止消息服务
	 */
	public static void logOutSilently(Context context) {
		// The logged-in flag and the session are cleared before the hang-up and the service
		// shutdown, so both already read as logged out while those run.
		UserInfoPrefs.setLoggedIn(context, false);
		UserInfoPrefs.setSessionId(context, "");
		LoginHelper.getInstance(context.getApplicationContext()).hangUp();
		// The instance is fetched only while the service runs, so a second logout skips the
		// shutdown.
		if (MyCallCoreService.isRunning()) {
			MyCallCoreService.getInstance().shutdown();
		}
	}
}
