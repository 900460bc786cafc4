/*
 * Extends ListView with an XListViewHeader as its first header row and an XListViewFooter as its
 * last footer row. onTouchEvent grows the header's visible height while the list shows its first
 * row. On release it either starts loading or lets resetHeaderHeight animate the height through
 * the Scroller, which computeScroll applies frame by frame. The list is its own scroll listener
 * and forwards events to the one callers set. pullRefreshing and pullLoading keep each of the two
 * loads from starting twice.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * Message list with pull-down loading: pulling the top of the list down opens an XListViewHeader;
 * released past the header's full height it turns into the loading state and calls
 * RefreshLoadListener.onRefresh until stopRefresh. The footer (XListViewFooter) starts a load
 * more when tapped, until stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Pull distance is divided by this, so the header follows the finger at a third. */
	private static final float OFFSET_RATIO = 3.0f;
	private static final int SCROLL_DURATION = 400;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * -1 means no touch is being tracked, so the next event starts from its own raw y.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private OnScrollListener scrollListener;
	private RefreshLoadListener listViewListener;

	private XListViewHeader header;
	private View headerContent;
	/** Full height of the header content. */
	private int headerHeight;
	/**
	 * When false, pulling does nothing and the header content is invisible, though the header row
	 * remains.
	 */
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private XListViewFooter footer;
	private boolean footerAdded = false;
	private boolean pullLoading = false;

	/** Time of the last load, as the caller passes it (milliseconds as text). */
	private String lastTime;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Calls super because this class's own setOnScrollListener only stores the caller's
		// listener.
		super.setOnScrollListener(this);

		header = new XListViewHeader(context);
		// The pull opens the header's container; measured without limits it gives the content's
		// full height, the pull needed to load.
		headerContent = header.getChildAt(0);
		headerContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerContent.getMeasuredHeight();
		addHeaderView(header);

		footer = new XListViewFooter(context);
		footer.hideContent();
		footer.setOnClickListener(new XListViewFooterClickListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the adapter, so it stays the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		// INVISIBLE keeps the content's space, unlike GONE.
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setXListViewListener(RefreshLoadListener listener) {
		listViewListener = listener;
	}

	/**
	 * Ends the loading started by a pull; the header closes.
	 */
	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			// resetHeaderHeight then closes the header fully, since pullRefreshing is already
			// false.
			resetHeaderHeight();
		}
	}

	/**
	 * Ends the load more started from the footer.
	 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footer.setState(STATE_NORMAL);
		}
	}

	public void startLoadMore() {
		// A load that is already running makes this a no-op, so the listener is called once per
		// load.
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		footer.setState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	public void setLastTime(String time) {
		lastTime = time;
	}

	private void updateHeaderHeight(float delta) {
		// The visible height changes by delta truncated to an int; for example, a 30 px finger
		// move adds 10 px.
		header.setVisiableHeight((int) delta + header.getVisiableHeight());
		if (enablePullRefresh && !pullRefreshing) {
			// Crossing headerHeight switches between ready and normal only when no refresh is
			// running.
			header.setState(header.getVisiableHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the growing header in view.
		setSelection(0);
	}

	/**
	 * Closes the header, or while loading brings it back to its full height.
	 */
	private void resetHeaderHeight() {
		int height = header.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// While loading, a header no taller than its full height is left as it is.
		if (pullRefreshing && height <= headerHeight) {
			return;
		}
		int finalHeight = 0;
		// For example, while loading with height 180 and headerHeight 120 the header scrolls back
		// to 120; in every other case it scrolls to 0.
		if (pullRefreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		// The Scroller's y runs from the current height to the final one, and computeScroll
		// applies it.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		// invalidate leads to computeScroll, which keeps the animation going with postInvalidate
		// while the Scroller is active.
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no down seen, the first event becomes the reference point.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the list's own content shifts as the header
			// grows.
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Only at the first row: once the header is open, moves in either direction resize it,
			// while a closed header opens only on a downward move.
			if (enablePullRefresh && getFirstVisiblePosition() == 0
					&& (header.getVisiableHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RATIO);
			}
			break;
		default:
			// Any other action, such as up or cancel, ends the pull.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A release past the full height starts loading once; headerHeight > 0 keeps a
				// header that measured to zero from triggering it.
				if (enablePullRefresh && !pullRefreshing && headerHeight > 0
						&& header.getVisiableHeight() > headerHeight) {
					pullRefreshing = true;
					header.setState(STATE_LOADING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				// Runs on every release at the top: it closes the header, or trims it to full
				// height while loading.
				resetHeaderHeight();
			}
			break;
		}
		// The list's own scrolling and clicks still receive every event.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// The Scroller's y is the header height here, not a scroll position.
			header.setVisiableHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stored, not passed on, because the list itself must stay the real listener in order to
		// forward events.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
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
