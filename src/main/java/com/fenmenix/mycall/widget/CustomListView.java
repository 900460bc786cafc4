/*
 * A ListView with a pull-to-refresh header. The header is measured and hidden with a negative top
 * padding equal to its height. While the first row is visible, onTouchEvent reveals the header by
 * half of the downward drag. refreshState moves between 1 (not pulled far enough) and 0 (far
 * enough). On release the state becomes 2, which shows the whole header and notifies the listener,
 * or 3, which hides the header again. Pulling is blocked in state 2 until onRefreshComplete sets
 * 3.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenmenix.mycall.R;

public class CustomListView extends ListView {

	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipsText;
	private LinearLayout headerView;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;
	@SuppressWarnings("unused")
	private int headerWidth;
	private int headerHeight;
	private OnPositionChangedListener sizeChangedListener;
	/**
	 * Called once each time a release happens in state 0.
	 */
	public ComposerListener refreshListener;

	/**
	 * pullingUp is true while the finger is above its down point. isTapping turns false once the
	 * finger has moved 10 px or more downward.
	 */
	public boolean pullingUp;
	public boolean pullingDown;
	public boolean isTapping;

	/**
	 * 3 is the idle state with the header hidden.
	 */
	private int refreshState = 3;
	private int touchDownY;
	private int touchMoveY;
	private int firstVisibleItem;

	private LayoutInflater inflater;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onComposerAction();
		}
	}

	private void initHeader(Context context) {
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.mylistview_head,
				null);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(50);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);

		// The header has to be measured before layout so its height is known for the negative
		// padding that hides it.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// 初始时隐藏头部
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		addHeaderView(headerView);
		// flipAnimation turns the arrow to -180 degrees on entering state 0, and
		// reverseFlipAnimation turns it back on state 1. fillAfter keeps the final angle.
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(250);
		reverseFlipAnimation.setFillAfter(true);
	}

	/**
	 * Only updates the header views, so callers set refreshState first.
	 */
	private void updateHeaderState() {
		switch (refreshState) {
		case 0:
			progressBar.setVisibility(View.GONE);
			arrowImage.setVisibility(View.VISIBLE);
			tipsText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipAnimation);
			tipsText.setText("\u677e\u5f00\u52a0\u8f7d");
			break;
		case 1:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(reverseFlipAnimation);
			tipsText.setText("\u4e0b\u62c9\u52a0\u8f7d");
			break;
		case 2:
			// Zero padding shows the whole header for the duration of the refresh.
			headerView.setPadding(0, 0, 0, 0);
			headerView.invalidate();

			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("\u6b63\u5728\u52a0\u8f7d...");
			break;
		case 3:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerView.invalidate();

			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			// Resets the arrow image, so the header looks the same for the next pull.
			arrowImage.setImageResource(R.drawable.header_arrow);
			arrowImage.setVisibility(View.VISIBLE);
			tipsText.setText("\u4e0b\u62c9\u52a0\u8f7d");
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;

		// Pull handling runs only while adapter position 0 (the header) is the first visible row.
		firstVisibleItem = this.getFirstVisiblePosition();

		if (firstVisibleItem == 0 && refreshState != 2) {

			switch (ev.getAction()) {

			case MotionEvent.ACTION_DOWN:
				isTapping = true;
				pullingUp = false;
				pullingDown = false;
				touchDownY = (int) ev.getY();
				// A plain tap also enters state 1, so its ACTION_UP falls into the else branch and
				// sets state 3.
				refreshState = 1;
				break;
			case MotionEvent.ACTION_MOVE:
				pullingUp = (touchDownY - ev.getY()) > 0;
				touchMoveY = (int) ev.getY();

				// Worked example with a header height of 80: dragging 100 px gives padding -80 +
				// 50 = -30, which is state 1. Dragging 160 px gives padding 0, which is state 0.
				// offset / 2 is integer division.
				int offset = touchMoveY - touchDownY;
				if (offset > 0) {
					if (offset >= 10)
						isTapping = false;
					pullingDown = true;
					// 头部随手指下拉距离的一半露出
					headerView.setPadding(0, (int) (-1 * headerHeight + offset / 2), 0, 0);
					headerView.invalidate();

				} else {
					pullingDown = false;
				}
				// The state changes only when it differs from the current one, so the arrow
				// animation is not restarted on every move event.
				if ((headerView.getPaddingTop() >= 0) && (refreshState != 0)) {
					refreshState = 0;
					updateHeaderState();
				} else if ((headerView.getPaddingTop() < 0)
						&& (refreshState != 1)) {
					refreshState = 1;
					updateHeaderState();
				}
				break;

			case MotionEvent.ACTION_UP:
				pullingDown = false;
				if (refreshState == 0) {
					refreshState = 2;
					updateHeaderState();
					notifyRefresh();
				} else {
					refreshState = 3;
					updateHeaderState();
				}
				break;
			}

			// 下拉头部时不交给列表处理
			if (!pullingDown) {
				handled = super.onTouchEvent(ev);
			}
		} else {
			// When not at the top, or while refreshing, the events go straight to the list, and
			// touchDownY is refreshed so a later pull measures from a recent point.
			isTapping = true;
			touchDownY = (int) ev.getY();
			handled = super.onTouchEvent(ev);
		}

		return handled;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChangedListener != null) {
			sizeChangedListener.onPositionChanged(w, h, oldw, oldh);
		}
	}

	/**
	 * Measures the header with no parent size. A fixed positive height is used exactly; otherwise
	 * the height is unconstrained, so getMeasuredHeight returns the content's natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setOnSizeChangedListener(OnPositionChangedListener listener) {
		this.sizeChangedListener = listener;
	}

	public void setonRefreshListener(ComposerListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * Ends a refresh; the header is hidden again and pulling works once more.
	 */
	public void onRefreshComplete() {
		// Setting state 3 restores the hidden padding and also lets onTouchEvent accept pulls
		// again, which it refuses in state 2.
		refreshState = 3;
		updateHeaderState();
	}
}
