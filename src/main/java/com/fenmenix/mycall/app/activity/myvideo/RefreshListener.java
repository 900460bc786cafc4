package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements com.handmark.pulltorefresh.library.l<ScrollView> {
	final MyVideoActivity activity;
	RefreshListener(MyVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void a(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadPage(true);
		activity.refreshLayout.j();
	}

	@Override
	public void b(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadPage(false);
		activity.refreshLayout.j();
	}
}
