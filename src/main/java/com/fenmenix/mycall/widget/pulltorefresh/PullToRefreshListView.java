/*
 * Supplies a plain ListView and tells the base when the list sits at its top or end, judged from
 * the adapter and child positions. This class is the list's only scroll listener; it forwards to
 * the listener set through setOnScrollListener and uses the idle and fling states to start loads.
 * The extra footer's state follows hasMoreData and the load state through setHasMoreData,
 * startLoading and onPullUpRefreshComplete.
 */
package com.fenmenix.mycall.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * PullToRefreshBase around a ListView. With scroll load enabled the list gets a loading footer of
 * its own and loads more by itself when it comes to rest at its end, while there is more data.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private ListView listView;
	private AbsListView.OnScrollListener scrollListener;
	private boolean scrollLoadEnabled = false;
	private LoadingLayout loadMoreFooter;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Pull-up by finger stays off; loading more comes from scroll load instead.
		setPullLoadEnabled(false);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// Runs inside the base constructor, before this class's field initializers. listView has
		// no initializer, so the value set here stays; adding one would wipe it.
		listView = new ListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	/**
	 * Turns the list's own loading footer on or off.
	 */
	public void setScrollLoadEnabled(boolean enabled) {
		if (scrollLoadEnabled == enabled) {
			return;
		}
		scrollLoadEnabled = enabled;
		if (enabled) {
			if (loadMoreFooter == null) {
				loadMoreFooter = new LoadingLayout(getContext(), false, null, null, null);
				// Added once as a non-selectable list footer; later calls only show or hide it.
				listView.addFooterView(loadMoreFooter.root, null, false);
			}
			loadMoreFooter.root.setVisibility(View.VISIBLE);
			loadMoreFooter.setState(hasMoreData() ? STATE_RESET : STATE_NO_MORE_DATA);
		} else if (loadMoreFooter != null) {
			// Hidden with GONE but still in the list.
			loadMoreFooter.root.setVisibility(View.GONE);
		}
	}

	@Override
	public void setHasMoreData(boolean hasMoreData) {
		super.setHasMoreData(hasMoreData);
		if (loadMoreFooter != null) {
			loadMoreFooter.setState(hasMoreData ? STATE_RESET : STATE_NO_MORE_DATA);
		}
	}

	@Override
	protected void startLoading() {
		if (scrollLoadEnabled && loadMoreFooter != null) {
			loadMoreFooter.setState(STATE_REFRESHING);
		}
		super.startLoading();
	}

	@Override
	public void onPullUpRefreshComplete() {
		super.onPullUpRefreshComplete();
		if (loadMoreFooter != null) {
			loadMoreFooter.setState(hasMoreData() ? STATE_RESET : STATE_NO_MORE_DATA);
		}
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	protected boolean isReadyForPullDown() {
		Adapter adapter = listView.getAdapter();
		// An empty or unfilled list counts as being at both ends, so a pull in either direction
		// can start.
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		// Once footers are added, getAdapter returns ListView's wrapping adapter, so this count
		// includes them and the last position is the load-more footer.
		int lastItemPosition = adapter.getCount() - 1;
		if (listView.getLastVisiblePosition() < lastItemPosition) {
			return false;
		}
		View lastChild = listView.getChildAt(listView.getChildCount() - 1);
		return lastChild != null && lastChild.getBottom() <= listView.getBottom();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollLoadEnabled && hasMoreData() && !isPullLoading()
				&& (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
				&& isReadyForPullUp()) {
			startLoading();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
