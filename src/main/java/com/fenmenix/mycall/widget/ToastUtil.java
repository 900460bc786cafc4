/*
 * Builds centred custom toasts from one shared layout, showing either an error icon or a success
 * icon beside the message. Each int overload resolves the string resource and delegates to the
 * matching String overload, so both paths render the same way.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;

public class ToastUtil {

	/**
	 * 显示失败提示信息
	 * 
	 * @param context
	 *            上下文
	 * @param msgResId
	 *            提示信息资源Id
	 * @param duration
	 *            显示时间
	 */
	public static void showErrorToast(Context context, int msgResId, int duration) {
		// getString throws if msgResId is not a string resource, before any toast is built.
		showErrorToast(context, context.getResources().getString(msgResId), duration);
	}

	/**
	 * 显示失败提示信息
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            提示信息
	 * @param duration
	 *            显示时间
	 */
	public static void showErrorToast(Context context, String msg, int duration) {
		// A new view with no parent is inflated on every call and handed to the toast through
		// setView, so successive toasts share no views.
		View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);

		TextView textView = (TextView) toastRoot.findViewById(R.id.toast_text);
		ImageView image = (ImageView) toastRoot.findViewById(R.id.toast_bar);
		image.setImageResource(R.drawable.icon_toast_error);

		textView.setText(msg);
		Toast toast = new Toast(context);
		// duration goes straight to Toast, which expects LENGTH_SHORT or LENGTH_LONG.
		toast.setDuration(duration);
		// Gravity.CENTER with zero offsets places the toast in the middle of the screen instead of
		// at the default position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(toastRoot);
		toast.show();
	}

	/**
	 * 显示成功提示信息
	 * 
	 * @param context
	 *            上下文
	 * @param msgResId
	 *            提示信息资源Id
	 * @param duration
	 *            显示时间
	 */
	public static void showSuccessToast(Context context, int msgResId, int duration) {
		showSuccessToast(context, context.getResources().getString(msgResId), duration);
	}

	/**
	 * 显示成功提示信息
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            提示信息
	 * @param duration
	 *            显示时间
	 */
	public static void showSuccessToast(Context context, String msg, int duration) {
		View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);
		TextView textView = (TextView) toastRoot.findViewById(R.id.toast_text);
		ImageView image = (ImageView) toastRoot.findViewById(R.id.toast_bar);
		image.setImageResource(R.drawable.icon_toast_succeed);
		textView.setText(msg);
		Toast toast = new Toast(context);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(toastRoot);
		toast.show();
	}

}
