/*
 * A pull-down header whose inflated container starts at zero height and grows from the bottom as
 * setVisiableHeight is called. setState moves between normal, ready and loading. It flips an arrow
 * with two 180 ms rotations, swaps the arrow for a progress bar while loading, and sets the hint
 * text. The last state is kept so each change can animate from where it was.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenmenix.mycall.R;

public class XListViewHeader extends LinearLayout {
	private final static int STATE_NORMAL = 0;
	private final static int STATE_READY = 1;
	private final static int STATE_LOADING = 2;

	private LinearLayout container;
	/**
	 * Last applied state, starting at normal. It is used to skip repeats and to choose the arrow
	 * animation.
	 */
	private int state = 0;

	private ImageView arrow;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	private TextView hintTextView;
	private ProgressBar progressBar;
	private final int animDuration = 180;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		// Height 0 keeps the header hidden until the list grows it. Bottom gravity keeps the
		// content pinned to the lower edge as it grows.
		addView(container, lp);
		setGravity(Gravity.BOTTOM);

		// These lookups also search the container, since it is now a child of this view.
		arrow = (ImageView)findViewById(R.id.xlistview_header_arrow);
		hintTextView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);

		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(animDuration);
		// Fill-after keeps the arrow at its final angle after each rotation.
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(animDuration);
		rotateDownAnimation.setFillAfter(true);
	}



	public int getVisiableHeight(){
		return container.getHeight();
	}

	public void setState(int state){
		// Repeating the current state does nothing, so the arrow animation is not restarted.
		if (state == this.state) return ;

		if (state == XListViewHeader.STATE_LOADING) {
			arrow.clearAnimation();
			arrow.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch(state){
			case XListViewHeader.STATE_NORMAL:
				// Coming from ready, the arrow rotates back down. Coming from loading, the arrow
				// was hidden, so any animation is just cleared.
				if (this.state == XListViewHeader.STATE_READY) {
					arrow.startAnimation(rotateDownAnimation);
				}
				if (this.state == XListViewHeader.STATE_LOADING) {
					arrow.clearAnimation();
				}
				hintTextView.setText("下拉加载");
				break;
			case XListViewHeader.STATE_READY:
				if (this.state != XListViewHeader.STATE_READY) {
					arrow.clearAnimation();
					arrow.startAnimation(rotateUpAnimation);
					hintTextView.setText("松开加载");
				}
				break;
			case XListViewHeader.STATE_LOADING:
				hintTextView.setText("加载中...");
				break;
			default:
		}

		this.state = state;
	}


	public void setVisiableHeight(int height){
		// Negative heights are clamped to 0; for example, -15 becomes 0 and the header is fully
		// hidden.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}


}
