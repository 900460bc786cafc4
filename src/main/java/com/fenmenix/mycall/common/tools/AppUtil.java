/*
 * Drives the in-app update flow through static state shared with its listener classes.
 * checkVersion stores the Context and an optional progress dialog, posts the installed version
 * name and code to the version-query endpoint, and hands the reply to UpdateCheckCallback, which
 * may call showUpdateDialog. The dialog's update button leads to downloadApk, whose DownloadTask
 * reports to DownloadFinishListener. Every later step reads AppUtil.context, so checkVersion must
 * run first, and that Context must be an Activity because the dialog methods cast it.
 */
package com.fenmenix.mycall.common.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.NewVersionPrefs;
import com.fenmenix.mycall.entity.CheckVersionEntity;
import com.fenmenix.mycall.entity.DownloadEntity;
import com.fenmenix.mycall.net.DownloadTask;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.QueryAppVersionApi;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.io.File;
import java.util.Map;

/** 版本更新相关 */
public class AppUtil 
{
	/** 返回当前的版本号 */
	public static String getVersionName(Context context) 
	{
		// Stays empty if the package lookup throws, so callers never get null from here.
		String version = "";
		try 
		{
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		return version;
	}

	/** 版本更新 */
	static LoadingDialog progressDialog;
	/**
	 * Set by checkVersion and read by every later step and listener class; it is replaced on each
	 * new check.
	 */
	static Context context;

	public static void checkVersion(Context context, int type, boolean isShowDialog) 
	{
		AppUtil.context = context;
		if (isShowDialog) 
		{
			// Created only when isShowDialog is true; UpdateCheckCallback dismisses it before
			// handling the reply.
			progressDialog = ViewHelper.createProgressDialog(context, context.getResources().getString(R.string.setting_qingshaodeng), true, true);
			progressDialog.show();
		}
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(121);
		request.setUrl(QueryAppVersionApi.queryAppVersionUrl);
		request.setMethod("post");

		Map<String, Object> map = ServerUrlConfig.buildSessionParams(context);
		map.put("version", getVersionName(context));
		map.put("versionCode", getVersionCode(context));
		map.put("os", "android");
		request.setParams(map);

		// isShowDialog also tells the callback to dismiss the progress dialog; type decides
		// whether the up-to-date and type-0 results are shown.
		NetworkHelper.sendRequest(context, request, new UpdateCheckCallback(isShowDialog, type));
	}

	/** 下载apk */
	static void downloadApk(CheckVersionEntity entity) 
	{
		String sdState = Environment.getExternalStorageState();
		if (!sdState.equals(Environment.MEDIA_MOUNTED)) 
		{
			showInstallHintDialog();
		} 
		else 
		{
			// The text after the last separator becomes the file name, so a URL ending in
			// /pkg/app-2.apk gives app-2.apk. The downloading flag is set before the task starts,
			// so a later tap on update only shows a toast.
			String downloadFile = entity.getUrl().substring(entity.getUrl().lastIndexOf(File.separator) + 1);
			// 设置现在已经在下载
			NewVersionPrefs.setDownloading(context, true);
			DownloadEntity downloadEntity = new DownloadEntity(1199, AppConstants.downloadDir, downloadFile, entity.getUrl(), context.getResources().getString(R.string.app_name));
			DownloadTask dTask = new DownloadTask(context, downloadEntity, new DownloadFinishListener());
			// API 10 and below use plain execute(); newer levels pass the thread pool executor
			// explicitly.
			if (Build.VERSION.SDK_INT <= 10) 
			{
				dTask.execute();
			} 
			else 
			{
				dTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	/** 获取versionCode */
	public static int getVersionCode(Context context) 
	{
		// Stays 0 if the package lookup throws.
		int versionCode = 0;
		try 
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		return versionCode;
	}

	/** 更新提示框
	 * @param type 1:可选更新 2:强制更新
	 * @param label 提示语, 为空时使用默认提示
	 * @param entity 检查版本实体*/
	static void showUpdateDialog(final int type, String label, final CheckVersionEntity entity) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Not cancelable, so the user must pick a button; for a forced update both buttons end the
		// app's activities.
		builder.setCancelable(false);
		builder.setTitle(context.getResources().getString(R.string.setting_tishi));
		// UpdateCheckCallback always passes null, so its dialogs show the default message.
		if (TextUtils.isEmpty(label)) 
		{
			builder.setMessage(context.getResources().getString(R.string.setting_qinmaikeyouqinbanben));
		} 
		else 
		{
			builder.setMessage(label);
		}
		// 设置更新
		builder.setPositiveButton(context.getResources().getString(R.string.setting_gengxin), new UpdateDialogClickListener(entity, type));
		// 设置取消
		builder.setNegativeButton(context.getResources().getString(R.string.setting_quxiao), new CancelClickListener(type));
		// The dialog is skipped if the Activity is finishing.
		if (!((Activity) context).isFinishing()) 
		{
			builder.show();
		}
	}

	/** SD卡不可用时的提示框 */
	private static void showInstallHintDialog() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.setting_gengxintishi));
		builder.setMessage(context.getResources().getString(R.string.setting_gengxintishi_tips));
		builder.setPositiveButton(context.getResources().getString(R.string.setting_queding), new DismissClickListener());
		if (!((Activity) context).isFinishing()) 
		{
			builder.show();
		}
	}
}
