/*
 * Stacks a ListView and a header in a FrameLayout and pulls both down by scrolling the layout
 * itself. onInterceptTouchEvent takes over a touch once a move passes touchSlop while the list is
 * at its top or already pulled. processTouchEvent then moves the content by half the finger's
 * movement. On release, release() either springs the content to the header height in the
 * refreshing state or springs it back to zero through PullDownFlingRunnable. The footer's text and
 * click listener change through loadMore, onLoadMoreComplete and onLoadMoreFailed, guarded by
 * loadingMore.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView that can be pulled down from its top: past the header's height a release shows a
 * refresh until onRefreshComplete. At the bottom the footer shows a load of more: by itself when
 * the list comes to rest there, by a tap, and by a tap on "retry" after onLoadMoreFailed. While
 * the list handles a touch, a long press on an item ends that touch so the release is not taken
 * as a tap.
 */
public class PullDownLayout extends FrameLayout {

	/** Pull states: idle, pulling, pulled far enough, springing back, refreshing. */
	static final int STATE_IDLE = -1;
	static final int STATE_PULL = 0;
	static final int STATE_RELEASE = 1;
	static final int STATE_BACK = 2;
	static final int STATE_REFRESHING = 3;

	private static final int FLING_DURATION = 300;

	ListView listView;
	int pullState = STATE_IDLE;
	/**
	 * How far the content is pulled down, in pixels; never negative.
	 */
	private int offset = 0;
	/**
	 * 50 dp converted to pixels in initView, for example 150 px at density 3; it is both the
	 * header's height and the pull needed to refresh.
	 */
	private int headerHeight;
	private LinearLayout header;
	private TextView headerText;
	private ProgressBar headerProgress;
	private PullDownFlingRunnable flingRunnable;
	private float lastY;
	/**
	 * True from the move that takes over the touch until that touch ends.
	 */
	private boolean pulling = false;
	private int touchSlop;

	/**
	 * Copy of the last down event, recycled when the next down arrives.
	 */
	MotionEvent downEvent;
	boolean longPressPerformed = false;
	Runnable longPressRunnable = new PullDownSimulatedLongPress(this);
	private Runnable longPressPoster = new PullDownLongPressPoster(this);

	boolean autoLoadMore = true;
	boolean canLoadMore = true;
	boolean reachedBottom = false;
	private boolean loadingMore = false;
	private LinearLayout footer;
	private TextView footerText;
	private ProgressBar footerProgress;

	public PullDownLayout(Context context) {
		super(context);
		initView(context);
	}

	public PullDownLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		flingRunnable = new PullDownFlingRunnable(this);

		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		header.addView(headerProgress);
		headerText = new TextView(context);
		headerText.setText("下拉刷新");
		header.addView(headerText);
		// Added after the list so it draws above it; onLayout places it above the top edge.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));

		footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		// The footer keeps at least the header's height even when its text is empty.
		footer.setMinimumHeight(headerHeight);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footer.addView(footerProgress);
		footerText = new TextView(context);
		footer.addView(footerText);
		footer.setOnClickListener(new PullDownClickListener(this));
		showFooterNormal();
		listView.addFooterView(footer);
		listView.setOnScrollListener(new PullDownAutoLoadScrollListener(this));
	}

	/**
	 * Ends a refresh; the header springs back.
	 */
	public void onRefreshComplete() {
		// Only a running refresh is ended; in any other state the call does nothing.
		if (pullState == STATE_REFRESHING) {
			pullState = STATE_BACK;
			headerProgress.setVisibility(View.GONE);
			headerText.setText("下拉刷新");
			// Springs back by the whole offset, for example -150 from 150 px, bringing the content
			// to rest.
			flingRunnable.fling(-offset, FLING_DURATION);
		}
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		// loadingMore is cleared first, because showFooterNormal does nothing while it is set.
		showFooterNormal();
	}

	public void onLoadMoreFailed() {
		loadingMore = false;
		footerProgress.setVisibility(View.GONE);
		footerText.setText("加载失败，点击重试");
		// The retry listener replaces the normal one until showFooterNormal puts the normal one
		// back.
		footer.setOnClickListener(new PullDownRetryClickListener(this));
	}

	private void showFooterNormal() {
		if (loadingMore) {
			return;
		}
		footerProgress.setVisibility(View.GONE);
		// With autoLoadMore on, the idle footer shows no text.
		footerText.setText(autoLoadMore ? "" : "点击加载更多");
		footer.setOnClickListener(new PullDownClickListener(this));
	}

	/**
	 * Starts loading the next items, unless a load is running or no more may be loaded.
	 */
	void loadMore() {
		if (loadingMore || !canLoadMore) {
			return;
		}
		// The flag blocks further calls until onLoadMoreComplete or onLoadMoreFailed clears it.
		loadingMore = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText("正在加载...");
	}

	/**
	 * Moves the list and the header above it by delta pixels; the content never goes above its
	 * rest position. A move by the finger also updates the pull state.
	 */
	void scrollContent(int delta, boolean fromFling) {
		offset += delta;
		if (offset < 0) {
			offset = 0;
		}
		// Scrolling the layout to a negative y shows the list and header moved down by offset.
		scrollTo(0, -offset);
		if (!fromFling && pullState != STATE_REFRESHING) {
			// The switch point is headerHeight: with headerHeight 150, an offset of 151 means
			// release and an offset of 150 means pull.
			if (offset > headerHeight) {
				pullState = STATE_RELEASE;
				headerText.setText("松开刷新");
			} else {
				pullState = STATE_PULL;
				headerText.setText("下拉刷新");
			}
		}
	}

	private boolean isListAtTop() {
		// An empty list counts as being at its top, so it can always be pulled.
		if (listView.getChildCount() == 0) {
			return true;
		}
		// The first item must be shown with its top not above the padding, so any scroll into the
		// list blocks the pull.
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	private void removeLongPressCallbacks() {
		// Removes both the delayed poster and an already posted long press, so neither runs for a
		// touch that has moved or ended.
		removeCallbacks(longPressPoster);
		removeCallbacks(longPressRunnable);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The header lies just above the list and comes into view as the content is pulled down.
		header.layout(0, -headerHeight, right - left, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pulling = false;
			longPressPerformed = false;
			if (downEvent != null) {
				downEvent.recycle();
			}
			// Kept as a copy made with obtain, since the original event object may be reused after
			// dispatch.
			downEvent = MotionEvent.obtain(ev);
			removeLongPressCallbacks();
			// A later move past touchSlop, an up or a cancel removes this before it runs.
			postDelayed(longPressPoster, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			// Small moves are ignored so that taps and long presses stay with the list.
			if (Math.abs(dy) > touchSlop) {
				removeLongPressCallbacks();
				// Takes over when pulling down at the top, or in either direction once the content
				// is pulled, so pushing back up also stays here; never after a long press or
				// during a refresh.
				if (!longPressPerformed && pullState != STATE_REFRESHING && ((dy > 0 && isListAtTop()) || offset > 0)) {
					pulling = true;
					// Resets lastY so the first handled move starts from this point, not from the
					// down point.
					lastY = ev.getY();
					return true;
				}
			}
			break;
		default:
			removeLongPressCallbacks();
			break;
		}
		// Otherwise the list keeps the touch.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		processTouchEvent(ev);
		// Always consumes the event, so the rest of the gesture keeps coming here.
		return true;
	}

	/**
	 * Handles one event of the layout's own gesture. A cancel that arrives while the list owns the
	 * touch is handed on to the list.
	 */
	void processTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (pulling) {
				float dy = ev.getY() - lastY;
				lastY = ev.getY();
				// Halving makes the content follow at half the finger's speed; for example, a 60
				// px move pulls 30 px.
				scrollContent((int) (dy / 2), false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeLongPressCallbacks();
			if (pulling) {
				pulling = false;
				release();
			} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
				// A cancel outside a pull is forwarded so that the list also ends its gesture.
				listView.dispatchTouchEvent(ev);
			}
			break;
		}
	}

	private void release() {
		// Past the header height the content stays open at exactly headerHeight; for example, from
		// offset 200 with a 150 px header the fling is -50.
		if (pullState == STATE_RELEASE) {
			pullState = STATE_REFRESHING;
			headerProgress.setVisibility(View.VISIBLE);
			headerText.setText("正在刷新...");
			flingRunnable.fling(headerHeight - offset, FLING_DURATION);
		} else {
			// Short pulls spring fully back without refreshing.
			pullState = STATE_BACK;
			flingRunnable.fling(-offset, FLING_DURATION);
		}
	}
}
