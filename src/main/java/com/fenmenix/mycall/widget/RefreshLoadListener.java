/*
 * Callback pair for pull-to-refresh and load-more requests.
 */
package com.fenmenix.mycall.widget;

public interface RefreshLoadListener {
	/**
	 * 刷新listview的接口方法 监听下拉刷新
	 */
	public void onRefresh();

	/**
	 * 监听当listview滚到最后一个item时加载更多
	 */
	public void onLoadMore();

}
