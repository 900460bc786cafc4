/*
 * Sets up process-wide state at start-up in this order: the static instance and context, DbHelper,
 * the stored server URLs, the optional download of server settings, and then the call module. The
 * settings download reports its progress only through onStateChanged, which writes appState.
 * appState is volatile so that threads waiting on it see the change. The Handler made here backs
 * post and postDelayed.
 */
package com.fenmenix.mycall.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.fenmenix.mycall.app.module.call.LoginHelper;
import com.fenmenix.mycall.common.tools.PrefsHelper;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.net.ServerSettingTask;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.net.SettingStateListener;
import com.lidroid.xutils.DbHelper;

import java.util.Locale;

/**
 * 应用程序：启动时初始化数据库、服务器地址和通话模块。
 * appState：0-启动中，1-正在读取服务器设置，2-就绪（等待它的线程此后才开始登录）
 */
public class MyCallApplication extends Application implements SettingStateListener {

	private static MyCallApplication instance;
	public static Context context;
	public static boolean debug = false;
	public static volatile int appState = 0;

	private Handler handler;

	public static MyCallApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		// onCreate runs on the main thread, so this Handler posts to the main looper; calling post
		// before onCreate would find it null.
		handler = new Handler();

		DbHelper.init(this);

		// 先用本地保存的服务器设置，接口地址在各接口类载入时确定
		ServerUrlConfig.refreshServerUrls();

		// 配置了服务器设置地址时下载最新设置，完成后进入状态2
		String settingUrl = PrefsHelper.getString(this, "setting_url");
		if (!TextUtils.isEmpty(settingUrl)) {
			new ServerSettingTask(this, this).execute(new String[] { settingUrl });
		} else {
			// With no saved setting URL, nothing is downloaded, so the state goes straight to 2
			// and waiting threads can continue.
			onStateChanged(2);
		}

		// 初始化通话模块，已登录时连接
		LoginHelper.getInstance(this).init();
	}

	@Override
	public void onStateChanged(int state) {
		appState = state;
	}

	/**
	 * 系统语言是否为中文
	 */
	public static boolean isChineseLocale() {
		return Locale.getDefault().getLanguage().startsWith("zh");
	}

	public static UserSimpleteInfoEntity getSimpleUserInfo(Context context) {
		return UserInfoPrefs.getSimpleUserInfo(context);
	}

	/**
	 * 当前登录用户的uid
	 */
	public String getUid2() {
		return UserInfoPrefs.getUserInfo(this).getUid();
	}

	public String getMyUid() {
		return getUid2();
	}

	/**
	 * 在主线程执行
	 */
	public void post(Runnable runnable) {
		handler.post(runnable);
	}

	public void postDelayed(Runnable runnable, long delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}
}
