/*
 * A list header whose content starts at zero height and grows through setVisiableHeight as the
 * list is dragged. Bottom gravity keeps the content against the lower edge while it grows. While
 * not refreshing, each height change turns the arrow in proportion to the change. setState(2)
 * swaps the arrow for a progress image that spins endlessly, and any other state brings the arrow
 * back.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;

public class DragRefreshHeaderView extends LinearLayout {
	private int state = 0;// 0:普通状态 1：准备刷新 2：正在刷新
	private TextView hintText;
	private ImageView progressImage;
	private ImageView arrowImage;
	private LinearLayout contentLayout;
	private RotateAnimation rotateAnimation;
	/**
	 * Accumulated arrow angle in degrees; it is never reset, so the arrow keeps its orientation
	 * between drags.
	 */
	private float rotation;

	public DragRefreshHeaderView(Context context) {
		super(context);
		initView(context);
	}

	public DragRefreshHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// 初始状态高度是0, 默认下拉滚动也是0
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
		contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.drag_list_view_header, null);
		contentLayout.setFocusable(false);
		addView(contentLayout, lp);
		// Bottom gravity makes the growing content reveal from its lower edge first.
		setGravity(Gravity.BOTTOM);
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressImage = (ImageView) findViewById(R.id.xlistview_header_progressbar);
		final LinearInterpolator lir = new LinearInterpolator();
		// Two full turns every 1200 ms, restarting without end until setState leaves state 2.
		rotateAnimation = new RotateAnimation(0, 720,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setInterpolator(lir);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	public int getVisiableHeight() {
		return contentLayout.getHeight();
	}

	public void setState(int s) {
		// Repeating the current state does nothing, so the spinner is not restarted.
		if (s == state)
			return;
		if (s == 2) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			progressImage.setVisibility(View.VISIBLE);
			progressImage.startAnimation(rotateAnimation);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressImage.clearAnimation();
			progressImage.setVisibility(View.GONE);
		}

		// Only states 0 and 2 change the hint text. State 1 only restores the arrow and hides the
		// progress image.
		switch (s) {
		case 0:
			if (state == 2) {
				arrowImage.clearAnimation();
			}
			hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case 2:
			hintText.setText(R.string.xlistview_header_hint_refresh);
			break;
		}

		state = s;
	}

	/**
	 * Negative heights are clamped to 0.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0)
			height = 0;

		LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
		if (state != 2) {
			// The angle grows by 180 degrees for each 50 of the value FileSizeFormatter.pxToDip
			// returns for the height change. Worked example: a return value of 25 adds 90 degrees,
			// and shrinking the height turns the arrow back.
			rotation = FileSizeFormatter.pxToDip(getContext(), height - lp.height)
					/ 50.0f * 180.0f + rotation;
			// View.setRotation exists only from API 11, so older devices keep the arrow unrotated.
			if (Build.VERSION.SDK_INT >= 11) {
				arrowImage.setRotation(rotation);
			}
		}
		lp.height = height;
		contentLayout.setLayoutParams(lp);
	}
}
