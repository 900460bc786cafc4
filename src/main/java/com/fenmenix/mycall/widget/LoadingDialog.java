/*
 * A progress dialog that can switch to a success or failure result and then close itself. init
 * inflates the layout and binds its text, bar and two result icons. setMessage shows the text
 * line. showResult hides the bar, shows one icon, and posts a DismissRunnable for the delay.
 */
package com.fenmenix.mycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;

public class LoadingDialog extends Dialog {

	private ProgressBar loadingBar;
	private TextView loadingText;
	private ImageView successImage;
	private ImageView failImage;
	private Context context;

	public LoadingDialog(Context context) {
		super(context, R.style.confirm_dialog);
		this.context = context;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_loadingdialog, null);
		loadingText = (TextView) view.findViewById(R.id.loading_text);
		loadingBar = (ProgressBar) view.findViewById(R.id.loading_bar);
		successImage = (ImageView) view.findViewById(R.id.img_success);
		failImage = (ImageView) view.findViewById(R.id.img_fail);

		setContentView(view);
	}
	
	public void setMessage(String message){
		if(loadingText.getVisibility() != View.VISIBLE){
			loadingText.setVisibility(View.VISIBLE);
		}
		// A message that fails the isEmpty check leaves the current text in place, but the line is
		// still made visible.
		if(!FileSizeFormatter.isEmpty((Object)message)){
			loadingText.setText(message);
		}
	}


	/**
	 * 显示提示信息
	 *
	 * @param result 成功或失败
	 * @param message    提示信息
	 * @param delayTime  延时时间（毫秒），不大于零时立即消失。
	 */
	public void showResult(boolean result, String message, int delayTime) {
		// With no delay the dialog closes now. The views still update, and a dismiss is still
		// posted.
		if(delayTime <= 0 ){
			dismiss();
		}
		if (FileSizeFormatter.isEmpty((Object)message)) {
			setMessage(result ? "成功" : "失败");
		} else {
			setMessage(message);
		}
		loadingBar.setVisibility(View.GONE);

		successImage.setVisibility(result ? View.VISIBLE : View.GONE);
		failImage.setVisibility(result ? View.GONE : View.VISIBLE);
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the UI thread.
		new Handler().postDelayed(new DismissRunnable(this),delayTime);
	}

	@Override
	public void show() {
		super.show();
	}

}
