package com.fenmenix.mycall.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;
import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.settings.MycallPlusActivity;
import com.fenmenix.mycall.app.activity.socialcircle.PublishPicNewsFeedActivity;
import com.fenmenix.mycall.app.activity.socialcircle.PublishVideoNewsFeedActivity;
import com.fenmenix.mycall.app.activity.socialcircle.PublishVoiceNewsFeedActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SendCommentActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleSelectlistActivity;
import com.fenmenix.mycall.app.activity.video.VideoRecordingActivity;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.app.module.theme.ThemeEntity;
import com.fenmenix.mycall.app.module.theme.ThemeManager;
import com.fenmenix.mycall.common.tools.AnimUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.dao.NotifyData;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.util.Observer;

/**
 * This activity does the following things: <br>
 * 1. Creates SocialRequestManager instance. SocialRequestManager is used with
 * a RequestResultListener. <br>
 * 2. Registers and unregisters observer. <br>
 * 3. Controls theme changing. <br>
 * 4. Controls activity animation in/out. <br>
 * 
 * 
 */
public class BaseActivity extends Activity {

	private ThemeEntity currentTheme;
	private SocialRequestManager contactManager;
	private LoadingDialog loadingDialog;
	
	/** animation in of new activity */
	private int enterAnim = R.anim.anim_right_in;
	
	/** animation out of the current activity */
	private int exitAnim = R.anim.anim_left_out;
	
	/** animation in of the current activity */
	private int backEnterAnim = R.anim.anim_left_in;
	
	/** animation out of new activity */
	private int backExitAnim = R.anim.anim_right_out;

	/** observer */
	Observer socialCircleObserver = new UserUpdateObserver(this);
	
	/** Listener for contact manager callback */
	RequestResultListener managerListener = new ActivityCallbackAdapter(this);

	/**
	 * Any theme change since the last applyTheme counts, including the first resume, when
	 * currentTheme is still null.
	 */
	private boolean isThemeChanged() {
		return !ThemeManager.getInstance(this).getCurrentTheme().equals(
				currentTheme);
	}

	public void registerObserver() {
		SocialCircleDBUtils.getInstance().addObserver(socialCircleObserver);
	}

	/**
	 * finish current activity and set the custom animation of activity
	 * 
	 * @param enterAnim
	 *            set the resource of the anim of new activity on the screen
	 * @param exitAnim
	 *            set the resource of the anim of current activity exits on the
	 *            screen
	 */
	public void finishWithAnim(int enterAnim, int exitAnim) {
		// The transition must be overridden right after finish so that it replaces the default
		// animation.
		super.finish();
		AnimUtil.setAnim(enterAnim, exitAnim);
		overridePendingTransition(AnimUtil.enterAnim, AnimUtil.exitAnim);
	}

	/**
	 * Callback of the contact manager.
	 * 
	 * @param requestCode
	 *            the request code
	 * @param resultCode
	 *            the result code
	 * @param request
	 *            the request
	 * @param data
	 *            the data
	 * @param errorCode
	 *            the error code
	 * @param isNet
	 *            the is net
	 * @param extraData
	 *            the extra data
	 */
	public void onNetResult(int requestCode, int resultCode,
			HttpRequest2 request, Object data, int errorCode, int isNet,
			Object extraData) {
	}

	protected void showLoading(int info, boolean canCancel) {
		showLoadingDialog(getResources().getString(info), canCancel);
	}
	
	/**
	 * The animations are stored in AnimUtil first and then applied by applyBackAnimation, so the
	 * order of these two calls matters.
	 */
	public void startActivityWithAnim(Intent intent, int enterAnim,
			int exitAnim) {
		super.startActivity(intent);
		AnimUtil.setAnim(enterAnim, exitAnim);
		applyBackAnimation();
	}
	
	/**
	 * start activity for result and set the custom animation of activity
	 * 
	 * @param intent
	 *            intent
	 * @param requestCode
	 *            request code of request
	 * @param enterAnim
	 *            set the resource of the anim of new activity on the screen
	 * @param exitAnim
	 *            set the resource of the anim of current activity exits on the
	 *            screen
	 */
	public void startActivityForResultWithAnim(Intent intent, int requestCode,
			int enterAnim, int exitAnim) {
		super.startActivityForResult(intent, requestCode);
		AnimUtil.setAnim(enterAnim, exitAnim);
		applyBackAnimation();
	}
	
	/**
	 * Override this method to handle notification of database query.
	 * 
	 * @param notify
	 *            the notification data
	 */
	protected void onDataLoaded(NotifyData notify) {
	}
	
	/**
	 * Display a progress dialog and set it cancelable.
	 * 
	 * @param message
	 *            The text to be displayed.
	 * @param isCancelable
	 *            Set whether the progress dialog is cancelable or not.
	 */
	protected void showLoadingDialog(String message, boolean isCancelable) {
		// Every call builds a new dialog and overwrites the field, so any earlier dialog is
		// dismissed first.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = ViewHelper
				.createProgressDialog(this, message, true, isCancelable);
		loadingDialog.show();
	}

	public void unregisterObserver() {
		SocialCircleDBUtils.getInstance().deleteObserver(socialCircleObserver);
	}

	/**
	 * Gets the contact manager instance.
	 * 
	 * @return the contact manager
	 */
	public SocialRequestManager getContactManager() {
		// Built lazily, because onDestroy nulls this field, so later callers get a fresh manager.
		if (contactManager == null) {
			contactManager = new SocialRequestManager(getApplicationContext(),
					managerListener);
		}

		return contactManager;
	}

	public void dismissLoading() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * Applies the theme for the title bar.
	 */
	protected void applyTheme() {

		// The theme is cached so that onResume only calls applyTheme again after the global theme
		// has changed.
		currentTheme = ThemeManager.getInstance(this).getCurrentTheme();
		View rl = findViewById(R.id.top_bar_layout);
		if (rl != null)
			rl.setBackgroundDrawable(ThemeManager.getInstance(this)
					.getDrawable2(R.drawable.theme_bg_top_bar));
		else {
			// Some layouts name the title bar "topbar" instead of "top_bar_layout", so both ids
			// are tried; if neither exists, nothing is themed.
			rl = findViewById(R.id.topbar);
			if (rl != null)
				rl.setBackgroundDrawable(ThemeManager.getInstance(this)
						.getDrawable2(R.drawable.theme_bg_top_bar));
		}
	}

	/**
	 * Finishes the activity without the close animation.
	 */
	public void finishActivity() {
		super.finish();
	}

	@Override
	public void finish() {
		super.finish();
		// LoginMainActivity closes with the default transition.
		if (!(this instanceof LoginMainActivity)) {
			applyCloseAnimation();
		}

	}

	public void applyCloseAnimation() {
		// These screens open as modal pages, so they close by sliding out downward; every other
		// screen slides out to the right. Each check is an exact class match, so subclasses fall
		// to the default.
		if (getClass().equals(SelectContactChatMsgActivity.class)
				|| getClass().equals(ChatSelectorActivity.class)
				|| getClass().equals(AddContactActivity.class)
				|| getClass().equals(AddContactActivity.class)

				|| getClass().equals(PublishPicNewsFeedActivity.class)
				|| getClass().equals(PublishVideoNewsFeedActivity.class)
				|| getClass().equals(PublishVoiceNewsFeedActivity.class)
				|| getClass().equals(SocialCircleSelectlistActivity.class)
				|| getClass().equals(SendCommentActivity.class)

				|| getClass().equals(CallVoiceActivity.class)
				|| getClass().equals(CallVideoActivity.class)
				|| getClass().equals(CallMoreVoiceActivity.class)
				|| getClass().equals(CallMoreVideoActivity.class)
				|| getClass().equals(CallMoreSelectorActivity.class)
				|| getClass().equals(CallGroupSelectorActivity.class)

				|| getClass().equals(VideoRecordingActivity.class)
				|| getClass().equals(SelectContactCardActivity.class)
				|| getClass().equals(LocationSourceActivity.class)
				|| getClass().equals(ReportContentActivity.class)
				|| getClass().equals(CallSelectorActivity.class)
				) {			
			AnimUtil.setAnim(R.anim.anim_alpha_in,
					R.anim.anim_bottom_out);
		} else {
			AnimUtil.setAnim(R.anim.anim_left_in, R.anim.anim_right_out);
		}
		overridePendingTransition(AnimUtil.enterAnim, AnimUtil.exitAnim);
	}
	
	/**
	 * Applys the start animation.
	 */
	public void applyBackAnimation() {
		if (getClass().equals(MessageActivity.class)
				|| getClass().equals(CallRecordsActivity.class)
				|| getClass().equals(ContactActivity.class)
				|| getClass().equals(MycallPlusActivity.class)) {
			// These four classes run inside a parent activity, so the transition has to be set on
			// the parent for it to take effect.
			getParent().overridePendingTransition(AnimUtil.enterAnim, AnimUtil.exitAnim);

		} else {
			overridePendingTransition(AnimUtil.enterAnim, AnimUtil.exitAnim);
		}
	}

	/**
	 * Hides the keyboard using the input method manager.
	 */
	public void hideKeyboard() {
		// getCurrentFocus() returns null when no view has focus; the catch absorbs the resulting
		// NullPointerException.
		try {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The call screens are kept off the ActivityStack page list.
		if (!(this instanceof CallVoiceActivity)
				&& !(this instanceof CallVideoActivity)
				&& !(this instanceof CallMoreVoiceActivity)
				&& !(this instanceof CallMoreVideoActivity)) {
			ActivityStack.getInstance().pushPage(false, this);
		}
		contactManager = new SocialRequestManager(this, managerListener);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// References are dropped so callbacks that arrive after destruction do not reach this
		// activity.
		managerListener = null;
		contactManager = null;
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		ActivityStack.getInstance().closePage(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back on these four top-level tabs sends the user to the home screen instead of
			// finishing the tab.
			if (this instanceof MessageActivity
					|| this instanceof CallRecordsActivity
					|| this instanceof ContactActivity
					|| this instanceof MycallPlusActivity) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);

				// Request code 1991 is the marker that startActivityForResult uses to skip the
				// animation.
				startActivityForResult(intent, 1991);
				
				status = true;
			} else {
				status = super.onKeyDown(keyCode, event);
			}
		} else {
			status = super.onKeyDown(keyCode, event);
		}

		return status;
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		if (isThemeChanged())
			applyTheme();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Shows the keyboard using the input method manager.
	 * 
	 * @param view
	 *            The current view.
	 */
	public void showKeyBoard(View view) {
		try {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(view, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Every plain startActivity call replaces the stored animation pair with the default
		// right-in, left-out pair.
		AnimUtil.setAnim(R.anim.anim_right_in, R.anim.anim_left_out);
		applyBackAnimation();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		// the home screen request from onKeyDown gets no animation
		if(requestCode != 1991){
			AnimUtil.setAnim(R.anim.anim_right_in, R.anim.anim_left_out);
			applyBackAnimation();
		}
	}
}
