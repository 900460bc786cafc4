/*
 * Entry screen that either resumes a stored login or shows the guide pager with login and register
 * buttons. onCreate goes full screen, measures the display, loads the animations, reads the
 * third_flag extra and starts an AppReadyWaitThread. For a stored login, routeByLoginState saves
 * it, starts MyCallCoreService if it is not running, then opens TabsActivity for flag 999 or
 * finishes for 1000. Without a stored login it posts LoginMainRunnable on first run and
 * LoginMainRefreshRunnable otherwise. Flag 1000 is also forwarded to the login and register
 * screens and makes back return RESULT_OK.
 */
package com.fenmenix.mycall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.service.MyCallCoreService;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.common.tools.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginMainActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rootLayout = null;

	ViewPager guidePager;
	RelativeLayout bottomLayout;
	/** 切换动画 */
	Animation bottomInAnim, welcomeInAnim, welcomeOutAnim;
	/**
	 * initGuide creates one ImageView per entry, giving four guide pages.
	 */
	public int[] guideImages = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3,
			R.drawable.guide_4
	};

	List<View> guideViews = new ArrayList<View>();
	Handler handler;

	private void isThemeChanged() {
	}

	private Button loginButton;
	private Button registButton;
	private int screenWidth, screenHeight;

	private void initData() {
	}

	final void initGuide() {
		guidePager = (ViewPager) findViewById(R.id.viewpager_guide);
		// The pager is sized to the full-screen pixels measured in onCreate, so initGuide must run
		// after that.
		RelativeLayout.LayoutParams pagerLParams = (RelativeLayout.LayoutParams) guidePager.getLayoutParams();
		pagerLParams.width = screenWidth;
		pagerLParams.height = screenHeight;
		guidePager.setLayoutParams(pagerLParams);

		for (int i = 0; i < guideImages.length; i++) {
			ImageView imgView = new ImageView(this);
			imgView.setBackgroundResource(guideImages[i]);
			guideViews.add(imgView);
		}

		LoginPagerAdapter pagerAdapter = new LoginPagerAdapter(this);
		guidePager.setAdapter(pagerAdapter);
		// Keeps up to two pages on each side of the current one alive.
		guidePager.setOffscreenPageLimit(2);
		guidePager.setVisibility(View.VISIBLE);
		guidePager.setAnimation(welcomeInAnim);
		guidePager.setFocusable(true);
	}

	final void initBottom() {
		bottomLayout = (RelativeLayout) findViewById(R.id.loginmain_bottom);
		RelativeLayout.LayoutParams bottomLayoutLP = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
		bottomLayoutLP.width = screenWidth;
		// The bottom bar sits 200 px above the bottom edge of the screen; a 1920 px screen gives a
		// 1720 px top margin.
		bottomLayoutLP.topMargin = screenHeight - 200;
		bottomLayout.setLayoutParams(bottomLayoutLP);
		loginButton = (Button) findViewById(R.id.loginmain_loginbtn);
		registButton = (Button) findViewById(R.id.loginmain_registbtn);
		loginButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomLayout.startAnimation(bottomInAnim);
	}

	/**
	 * Static, so these are shared by all instances and overwritten on each routeByLoginState call.
	 */
	private static boolean loggedIn, firstRun;

	final void routeByLoginState() {
		loggedIn = UserInfoPrefs.isLogin(LoginMainActivity.this);
		firstRun = UserInfoPrefs.isFirstLogin(LoginMainActivity.this);		
		if (loggedIn) {
			// The stored user info is saved as the login before the core service check.
			LoginUtil.saveLoginInfo(getApplicationContext(), UserInfoPrefs.getUserInfo(getApplicationContext()));

			// The two branches differ only in starting the core service when it is not running.
			if(MyCallCoreService.isRunning())
			{
				// Flag 999 opens the tabs and 1000 just finishes; any other flag value does
				// nothing.
				if (thirdFlag == 999) {
					startActivityWithAnim(new Intent(LoginMainActivity.this, TabsActivity.class), 0, 0);
					MyCallApplication.debug = true;
				} else if (thirdFlag == 1000) {
					MyCallApplication.debug = true;
					finish();
				}				
			}
			else {
				// 启动后台服务
				LoginUtil.startCoreService(LoginMainActivity.this);
				
				if (thirdFlag == 999) {
					startActivityWithAnim(new Intent(LoginMainActivity.this, TabsActivity.class), 0, 0);
					MyCallApplication.debug = true;
				} else if (thirdFlag == 1000) {
					MyCallApplication.debug = true;
					finish();
				}								
			}
		} else {
			initData();
			if (firstRun) {
				// A zero delay makes the runnable run after the current message on this handler's
				// thread.
				new Handler().postDelayed(new LoginMainRunnable(this), 0);
			} else {
				new Handler().postDelayed(new LoginMainRefreshRunnable(this), 0);
			}
		}
	}

	private final int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Title removal must come before setContentView; the window is also made full screen.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);

		screenWidth = metric.widthPixels;
		// Full-screen pixel sizes used by initGuide and initBottom.
		screenHeight = metric.heightPixels;
		setContentView(R.layout.activity_loginmain);
		isThemeChanged();

		bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.login_bottom_push_down_in);
		welcomeInAnim = AnimationUtils.loadAnimation(this, R.anim.login_welcome_visiable);
		welcomeOutAnim = AnimationUtils.loadAnimation(this, R.anim.login_welcome_invisiable);
		handler = new LoginHandler(this);
		
		// A missing extra keeps the default 999.
		this.thirdFlag = getIntent().getIntExtra("third_flag", 999);

		new AppReadyWaitThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginmain_loginbtn: {
			// With flag 1000 the flag is forwarded and this screen finishes; otherwise this screen
			// stays on the back stack.
			if (thirdFlag == 1000) {
				Intent intent = new Intent(LoginMainActivity.this, LoginVerifyPhoneNumActivity.class);
				intent.putExtra("third_flag", 1000);
				startActivity(intent);	
				
				finish();
			} else {
				startActivity(new Intent(LoginMainActivity.this, LoginVerifyPhoneNumActivity.class));	
			}
			
			break;
		}
		case R.id.loginmain_registbtn: {
			if (thirdFlag == 1000) {
				Intent intent = new Intent(LoginMainActivity.this, RegisterUserActivity.class);
				intent.putExtra("third_flag", 1000);
				startActivity(intent);
				
				finish();
			} else {
				startActivity(new Intent(LoginMainActivity.this, RegisterUserActivity.class));				
			}
			
			break;
		}
		}
	}

	/**
	 * Overwritten in onCreate from the third_flag extra.
	 */
	private int thirdFlag = 999;

	private UserHelper helper = null;

	@Override
	public void onBackPressed() {
		if (this.thirdFlag == 1000) {
			// RESULT_OK is set before super.onBackPressed, whose default finishes the activity, so
			// the caller can receive it.
			this.setResult(Activity.RESULT_OK, new Intent());
		}
		super.onBackPressed();
		
		if (this.thirdFlag == 999) {
			this.finish();
		} else if (this.thirdFlag == 1000) {
			this.setResult(Activity.RESULT_OK, new Intent());
			this.finish();
		}
	}
}
