/*
 * A list footer inflated from a layout that shows either a hint text or a progress bar, depending
 * on state. Its content view can be collapsed to zero height or restored to wrap its content. Its
 * bottom margin can be read and set.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;

public class XListViewFooter extends LinearLayout {
	/**
	 * State codes for setState; any other value shows the normal hint.
	 */
	private final static int STATE_READY = 1;
	private final static int STATE_LOADING = 2;

	private View content;
	private View progressBar;
	private TextView hintTextView;
	private Context context;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		// These params are set after addView and replace whatever addView gave the inflated view,
		// so it fills the footer's width.
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

		content = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintTextView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	public void hideContent(){
		// Assumes the content view's parent is a LinearLayout, since its params are cast to
		// LinearLayout.LayoutParams. Height 0 hides it without changing its visibility.
		LinearLayout.LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height=0;
		content.setLayoutParams(lp);
	}


	public void showContent(){
		LinearLayout.LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height=LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(lp);
	}


	public int getBottomMargin(){
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		return lp.bottomMargin;

	}

	/**
	 * 设置footerView的底边边距（负数被忽略）
	 */
	public void setBottomMargin(int height){
		if(height>= 0){
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			lp.bottomMargin = height;
			content.setLayoutParams(lp);
		}
	}

	public void setState(int state){
		// Both views are hidden first, so each branch only turns on the one it needs.
		hintTextView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintTextView.setVisibility(View.INVISIBLE);
		if(state == STATE_READY){
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText(R.string.xlistview_footer_hint_ready);
		}else if(state == STATE_LOADING){
			progressBar.setVisibility(View.VISIBLE);
		}else{
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

}
