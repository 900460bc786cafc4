/*
 * Builds shared UI pieces: loading dialogs with chosen cancel behaviour, an OK/cancel confirm
 * builder, the search header, and full-screen guide images. Each guide image is shown once per
 * key, recorded in the "guide" preferences file.
 */
package com.fenmenix.mycall.common.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.widget.LoadingDialog;

/**
 * 界面工具：进度框、确认框、列表搜索头和首次使用的引导图
 */
public class ViewHelper {

	/** 引导图的页面 */
	public enum GuideType {
		Contact, Conversation, Feed
	}

	/**
	 * 创建进度框（未显示）
	 * @param message 提示信息，可为null
	 * @param cancelable 是否可以按返回键取消
	 * @param cancelOnTouchOutside 点击框外是否取消
	 */
	public static LoadingDialog createProgressDialog(Context context, String message, boolean cancelable,
			boolean cancelOnTouchOutside) {
		LoadingDialog dialog = new LoadingDialog(context);
		// A null message leaves whatever text LoadingDialog starts with.
		if (message != null) {
			dialog.setMessage(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		return dialog;
	}

	public static LoadingDialog createProgressDialog(Context context, String message) {
		// In this short form, back cancels the dialog and a tap outside does not.
		return createProgressDialog(context, message, true, false);
	}

	public static LoadingDialog createLoadingDialog(Context context, String message, boolean cancelable,
			boolean cancelOnTouchOutside) {
		return createProgressDialog(context, message, cancelable, cancelOnTouchOutside);
	}

	/**
	 * 确认框：确定按钮执行 listener，取消按钮关闭
	 */
	public static AlertDialog.Builder buildConfirmDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.base_ok, listener);
		// The null listener on cancel just dismisses the dialog. The builder is returned without
		// being shown, so callers can add to it.
		builder.setNegativeButton(R.string.base_cancel, null);
		return builder;
	}

	/**
	 * 列表的搜索头，其中的输入框为 R.id.edt_search
	 */
	public static RelativeLayout createSearchLayout(Activity activity) {
		// Inflated without a parent, so the XML root's layout params are not applied until the
		// caller adds the view. The cast expects the layout root to be a RelativeLayout.
		return (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_search_header, null);
	}

	public static View createSearchHeader(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.layout_search_header, null);
	}

	/**
	 * 第一次进入页面时显示引导图，点击后消失
	 */
	public static void showGuide(Activity activity, GuideType type) {
		// The feed page has its own image and the other types share the general one. The key is
		// "guide_" plus the constant name, for example "guide_Contact", so renaming a constant
		// shows its guide again.
		int resId = type == GuideType.Feed ? R.drawable.bg_socialcircle_guide : R.drawable.bg_layout_guide_general;
		showGuideOnce(activity, "guide_" + type.name(), resId);
	}

	public static void showShortVideoGuide(Activity activity) {
		showGuideOnce(activity, "guide_short_video", R.drawable.guide_short_video);
	}

	private static void showGuideOnce(Activity activity, String key, int resId) {
		SharedPreferences sprefs = activity.getSharedPreferences("guide", 0);
		if (sprefs.getBoolean(key, false)) {
			return;
		}
		// The flag is written before the view is added, so the guide appears at most once, even if
		// the page is left before the guide is tapped.
		sprefs.edit().putBoolean(key, true).commit();

		ImageView guideView = new ImageView(activity);
		guideView.setScaleType(ImageView.ScaleType.FIT_XY);
		guideView.setImageResource(resId);
		guideView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) v.getParent()).removeView(v);
			}
		});
		// Added full size over the activity's content; the click handler removes it from its
		// parent.
		activity.addContentView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
