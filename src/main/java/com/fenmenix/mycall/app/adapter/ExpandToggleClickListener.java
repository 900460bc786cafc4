package com.fenmenix.mycall.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.fenmenix.mycall.R;

/**
 * 点击展开按钮监听器
 * @param 调用者
 */
class ExpandToggleClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	
	/**
	 * 构造方法  初始化调用者
	 */
	ExpandToggleClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 以R.string.tag_key_view作为参数获取holder，获得tagLayout
	 * if tipLayout不等于 tagLayout
	 * 		调用hideTip()
	 * 给tipLayout设置值    留着隐藏时用
	 * if tagLayout不可见
	 * 		显示tagLayout 调用 requestLayout()
	 * else
	 * 		隐藏tagLayout
	 */
	@Override
	public void onClick(View v) {
		LinearLayout tagLayout = ((FeedDetailHolder) v.getTag(R.string.tag_key_view)).tagLayout;
		// Any panel left open in another row is closed first, so at most one panel is open at a
		// time.
		if (adapter.tipLayout != tagLayout) {
			adapter.hideTip();
		}
		// The panel is remembered so hideTip can close it later.
		adapter.tipLayout = tagLayout;
		if (tagLayout.getVisibility() != View.VISIBLE) {

			tagLayout.setVisibility(View.VISIBLE);
			// requestLayout makes the list measure the row again at its expanded height.
			tagLayout.requestLayout();
		} else {
			tagLayout.setVisibility(View.GONE);
		}
	}
}
