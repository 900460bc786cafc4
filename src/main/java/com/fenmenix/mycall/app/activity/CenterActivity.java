/*
 * Shows a half-transparent screen with a radial menu of four call buttons, which expands when the
 * window gains or loses focus and collapses before closing. finish is delayed: it collapses the
 * menu and posts message 2, and handleDelayedMessage then runs the real finish after the
 * animation.
 */
package com.fenmenix.mycall.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.widget.ComposerLayout;

@SuppressLint("NewApi")
public class CenterActivity extends BaseActivity {

	/**
	 * Animation length passed to the menu; it is also the delay before message 1 is sent after
	 * creation.
	 */
	private int animDuration = 300;
	private int buttonRadius = 200;

	private ComposerLayout composerLayout;
	private Handler handler = new CenterHandler(this);
	private RelativeLayout rootLayout;

	@Override
	public void finish() {
		composerLayout.collapse();
		// The delay is buttonRadius + 150, which is 350 ms with the defaults, giving the collapse
		// time to play before the screen closes.
		handler.sendEmptyMessageDelayed(2, buttonRadius + 150);
	}

	/**
	 * Message 2: closes the screen once the menu has collapsed.
	 */
	final void handleDelayedMessage() {
		super.finish();
	}

	public void isThemeChanged() {
		rootLayout = (RelativeLayout) findViewById(R.id.rlparent);
		ImageView background = (ImageView) findViewById(R.id.background);
		// 获取控件
		composerLayout = (ComposerLayout) findViewById(R.id.center);

		// 获取屏幕宽度进行，距离计算
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// Horizontal offset of the menu centre; for example, a 1080-pixel-wide display gives 1080
		// / 2 - 100 = 440.
		int centerOffset = width / 2 - 100;
		composerLayout.init(new int[] { R.drawable.tab_button_mvoice_selector, R.drawable.tab_button_voice_selector, R.drawable.tab_button_video_selector, R.drawable.tab_button_mvideo_selector },
				getResources().getStringArray(R.array.center_icon), R.drawable.center, R.drawable.center_c, ComposerLayout.DEFAULT_ALIGN, centerOffset, animDuration, buttonRadius, background);

		background.setBackgroundColor(getResources().getColor(R.color.halfTransparent));
	}

	public void setupListeners() {
		CenterMenuClickListener listener = new CenterMenuClickListener(this);
		composerLayout.setButtonsOnClickListener(listener);
		// 背景点击事件
		rootLayout.setOnClickListener(new CenterBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_layout);
		isThemeChanged();
		handler.sendEmptyMessageDelayed(1, animDuration);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs on both gaining and losing focus; the isExpanded check keeps an open menu from
		// being expanded again.
		if (!composerLayout.isExpanded()) {
			composerLayout.expand();
		}
	}
}
