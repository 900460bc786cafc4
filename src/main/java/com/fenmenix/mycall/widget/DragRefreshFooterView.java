/*
 * A list footer that wraps an inflated layout and never handles touches itself. The inner content
 * view can be collapsed to zero height or restored, and its bottom margin can be set or read.
 * setState picks which hint text shows and whether the progress view is visible. When
 * needMarginTop is on, every onDraw pushes the content down by the gap between the parent's
 * visible bottom and this view's bottom, so the content ends at the parent's edge.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;

public class DragRefreshFooterView extends LinearLayout {
	private View contentView;
	private View progressView;
	private TextView hintText;
	private Context context;
	private boolean needMarginTop;

	public DragRefreshFooterView(Context context) {
		super(context);
		initView(context);
	}

	public DragRefreshFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.drag_list_view_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
		setBackgroundColor(0x1ffffff);
	}

	/**
	 * Height 0 collapses the content, while the footer stays in the list.
	 */
	public void hideContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void showContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	/**
	 * Reads back the value that setBottomMargin stored.
	 */
	public int getBottomMargin() {
		return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (needMarginTop) {
			Rect listRect = new Rect();
			Rect viewRect = new Rect();

			((View) this.getParent()).getLocalVisibleRect(listRect);
			this.getLocalVisibleRect(viewRect);

			int[] pos = new int[2];
			((View) this.getParent()).getLocationInWindow(pos);

			listRect.top += pos[1];
			listRect.bottom += pos[1];

			this.getLocationInWindow(pos);
			viewRect.top += pos[1];
			viewRect.bottom += pos[1];

			// Worked example: a parent bottom of 800 and a footer bottom of 760 add 40 to the top
			// margin. setLayoutParams triggers a new layout, and the margin keeps accumulating on
			// later draws until the two bottoms match.
			if (listRect.bottom - viewRect.bottom != 0) {
				LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
				int margin = lp.topMargin;

				lp.topMargin = margin + listRect.bottom - viewRect.bottom;

				contentView.setLayoutParams(lp);
			}
		} else {
			// With needMarginTop off, any margin added earlier is removed.
			LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
			lp.topMargin = 0;

			contentView.setLayoutParams(lp);
		}

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Always false, so this view never claims a touch gesture.
		return false;
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored, and the previous margin stays.
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public void setNeedMarginTop(boolean needTop) {
		if (needMarginTop != needTop) {
			needMarginTop = needTop;
		}

		// Redraws even when the flag is unchanged, so onDraw recomputes the margin.
		invalidate();
	}

	/**
	 * State 1 shows the ready hint and state 2 shows the progress view with the loading hint. Any
	 * value other than 1 or 2 shows the normal hint, and every path first hides both views.
	 */
	public void setState(int state) {
		hintText.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
		if (state == 1) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			progressView.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_loading);
		} else if (state == 2) {
			progressView.setVisibility(View.GONE);
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_error);
		} else {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}
}
