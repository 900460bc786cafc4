/*
 * Builds a vertical stack of header, wrapped scrolling view and footer, then hides the header and
 * footer with negative padding so only the wrapped view shows. onInterceptTouchEvent claims a drag
 * once the subclass reports the view at its top or end. onTouchEvent then turns finger moves into
 * scroll offsets of this layout: negative offsets reveal the header and positive ones the footer.
 * headerState and footerState drive both what the LoadingLayout shows and what a release does. All
 * animation runs through one Scroller advanced in computeScroll, and listener callbacks are posted
 * to run after the settle scroll.
 */
package com.fenmenix.mycall.widget.pulltorefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.Styleables;

/**
 * Wraps a scrolling view T with a header above it and a footer below it. Pulling T down at its
 * top shows the header; released past the header's height it refreshes
 * (PullToRefreshListener.onPullDownToRefresh) until onPullDownRefreshComplete. With pull load
 * enabled, pulling T up at its end does the same with the footer and onPullUpToRefresh. The
 * PullToRefresh attributes set the backgrounds and the header's text colours.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Used by headerState, footerState and LoadingLayout.setState; LoadingLayout shows RESET and
	 * PULL_TO_REFRESH the same way.
	 */
	static final int STATE_RESET = 0;
	static final int STATE_PULL_TO_REFRESH = 1;
	static final int STATE_RELEASE_TO_REFRESH = 2;
	static final int STATE_REFRESHING = 3;
	static final int STATE_NO_MORE_DATA = 4;

	/** The header follows the finger at this fraction of its move. */
	private static final float OFFSET_RATIO = 2.5f;
	/**
	 * Milliseconds; both the length of each settle scroll and the delay before a refresh or load
	 * callback.
	 */
	private static final int SCROLL_DURATION = 250;

	private T refreshableView;
	private FrameLayout refreshableViewWrapper;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	private int headerHeight;
	private int footerHeight;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	/**
	 * Each holds one of the STATE_ constants; only footerState is ever set to STATE_NO_MORE_DATA,
	 * and then pull moves stop changing it.
	 */
	private int headerState = STATE_RESET;
	private int footerState = STATE_RESET;
	private PullToRefreshListener<T> refreshListener;
	/**
	 * Y of the last event used for a delta; both touch methods update it, so each move counts only
	 * the distance since the previous one.
	 */
	private float lastMotionY = -1;
	/**
	 * True once a drag has been taken from the child, so later moves go straight to onTouchEvent;
	 * cleared on DOWN, UP and CANCEL.
	 */
	private boolean intercepted = false;
	private int touchSlop;
	private Scroller scroller;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// One Scroller serves both header and footer; smoothScrollTo stops it before each new run.
		scroller = new Scroller(context, new DecelerateInterpolator());

		TypedArray a = context.obtainStyledAttributes(attrs, Styleables.PullToRefresh);
		Drawable headerBackground = a.getDrawable(Styleables.PullToRefresh_ptrHeaderBackground);
		ColorStateList textColor = a.getColorStateList(Styleables.PullToRefresh_ptrHeaderTextColor);
		ColorStateList subTextColor = a.getColorStateList(Styleables.PullToRefresh_ptrHeaderSubTextColor);
		Drawable viewBackground = a.getDrawable(Styleables.PullToRefresh_ptrRefreshableViewBackground);
		a.recycle();

		headerLayout = new LoadingLayout(context, true, headerBackground, textColor, subTextColor);
		// The footer reuses the header's background and text colours; only its arrow image and
		// hint texts differ.
		footerLayout = new LoadingLayout(context, false, headerBackground, textColor, subTextColor);
		// Called during this constructor, before any subclass constructor body or field
		// initializer has run.
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		if (viewBackground != null) {
			refreshableViewWrapper.setBackgroundDrawable(viewBackground);
		}

		addView(headerLayout.root, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// onSizeChanged replaces this height of 10 with the height of this view, so the wrapped
		// view fills it.
		addView(refreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10));
		addView(footerLayout.root, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Creates the view that scrolls inside this one.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Whether T shows its very top, so a pull down may start.
	 */
	protected abstract boolean isReadyForPullDown();

	/**
	 * Whether T shows its very end, so a pull up may start.
	 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(PullToRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	/**
	 * Shown under the header's hint, e.g. the time of the last refresh.
	 */
	public void setLastUpdatedLabel(CharSequence label) {
		headerLayout.setSubText(label);
	}

	protected boolean isPullRefreshing() {
		return headerState == STATE_REFRESHING;
	}

	protected boolean isPullLoading() {
		return footerState == STATE_REFRESHING;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Header and footer sit just outside the visible area; the wrapper takes the whole height.
		headerHeight = headerLayout.root.getMeasuredHeight();
		footerHeight = footerLayout.root.getMeasuredHeight();
		// Negative top padding equal to the header height puts the header above the top edge; a
		// scrollY of -headerHeight then shows all of it, and a scrollY of footerHeight shows the
		// footer.
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
		// The height is changed on the params directly, and requestLayout is posted rather than
		// called here, since onSizeChanged is reached from within a layout pass.
		if (lp.height != h) {
			lp.height = h;
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With both pulls off, every touch goes to the child.
		if (!pullRefreshEnabled && !pullLoadEnabled) {
			return false;
		}
		int action = ev.getAction();
		// Ending a gesture clears the claim so the next gesture starts fresh.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			intercepted = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && intercepted) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = ev.getY();
			intercepted = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - lastMotionY;
			// The slop check is skipped while refreshing or loading, so any move can grab the open
			// header or footer.
			if (Math.abs(deltaY) > touchSlop || isPullRefreshing() || isPullLoading()) {
				lastMotionY = ev.getY();
				if (pullRefreshEnabled && isReadyForPullDown()) {
					// Claims the drag when the layout is already scrolled or the finger moves down
					// more than half a pixel; when both ends report ready, the header branch wins.
					intercepted = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
				} else if (pullLoadEnabled && isReadyForPullUp()) {
					// Mirror for the footer: here an upward move claims the drag.
					intercepted = Math.abs(getScrollY()) > 0 || deltaY < -0.5f;
				}
			}
			break;
		}
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = ev.getY();
			intercepted = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - lastMotionY;
			lastMotionY = ev.getY();
			if (pullRefreshEnabled && isReadyForPullDown()) {
				// Example: a finger moving 25 px down gives a deltaY of 25 and a header pull of 10
				// px.
				pullHeaderLayout(deltaY / OFFSET_RATIO);
				return true;
			} else if (pullLoadEnabled && isReadyForPullUp()) {
				pullFooterLayout(deltaY / OFFSET_RATIO);
				return true;
			}
			// Neither end is ready, so the claim is dropped and later moves go back to the child.
			intercepted = false;
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!intercepted) {
				return false;
			}
			intercepted = false;
			// startRefreshing runs before resetHeaderLayout, so the reset sees STATE_REFRESHING
			// and holds the header open at -headerHeight instead of closing it.
			if (isReadyForPullDown()) {
				if (pullRefreshEnabled && headerState == STATE_RELEASE_TO_REFRESH) {
					startRefreshing();
				}
				resetHeaderLayout();
			} else if (isReadyForPullUp()) {
				if (pullLoadEnabled && footerState == STATE_RELEASE_TO_REFRESH) {
					startLoading();
				}
				resetFooterLayout();
			}
			return true;
		}
		return false;
	}

	private void pullHeaderLayout(float delta) {
		int oldScrollY = getScrollY();
		// A move toward the footer that would cross zero snaps to 0 instead. From scrollY -10, a
		// delta of -15 would give +5, so the header closes exactly and the footer never shows
		// during a header pull.
		if (delta < 0 && oldScrollY - delta >= 0) {
			scrollTo(0, 0);
			return;
		}
		// scrollBy takes the opposite sign: a downward delta of 10 makes scrollY 10 more negative.
		// The cast drops the fraction, so each step is in whole pixels.
		scrollBy(0, -(int) delta);
		if (!isPullRefreshing()) {
			// While refreshing, the state is kept, so dragging an open header does not undo the
			// refresh. Example: with headerHeight 60, scrollY -61 gives RELEASE_TO_REFRESH and -60
			// still gives PULL_TO_REFRESH.
			setHeaderState(Math.abs(getScrollY()) > headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
		}
	}

	private void pullFooterLayout(float delta) {
		int oldScrollY = getScrollY();
		// Mirror of the header rule: a downward move that would cross zero snaps to 0.
		if (delta > 0 && oldScrollY - delta <= 0) {
			scrollTo(0, 0);
			return;
		}
		scrollBy(0, -(int) delta);
		// A footer in STATE_NO_MORE_DATA keeps that state however far it is pulled, so releasing
		// it cannot start a load.
		if (!isPullLoading() && footerState != STATE_NO_MORE_DATA) {
			setFooterState(Math.abs(getScrollY()) > footerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
		}
	}

	private void resetHeaderLayout() {
		// A refreshing header stays fully open; otherwise it closes.
		smoothScrollTo(isPullRefreshing() ? -headerHeight : 0, SCROLL_DURATION);
	}

	private void resetFooterLayout() {
		smoothScrollTo(isPullLoading() ? footerHeight : 0, SCROLL_DURATION);
	}

	/**
	 * The only place headerState changes, so the stored state and the visible header stay in step.
	 */
	private void setHeaderState(int state) {
		headerState = state;
		headerLayout.setState(state);
	}

	private void setFooterState(int state) {
		footerState = state;
		footerLayout.setState(state);
	}

	/**
	 * Puts the header into the refreshing state and tells the listener.
	 */
	protected void startRefreshing() {
		// Calls made while already refreshing do nothing and send no second callback.
		if (isPullRefreshing()) {
			return;
		}
		setHeaderState(STATE_REFRESHING);
		if (refreshListener != null) {
			// The callback waits one SCROLL_DURATION, the length of the settle scroll that
			// resetHeaderLayout or doPullRefreshing starts alongside it.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
				}
			}, SCROLL_DURATION);
		}
	}

	/**
	 * Puts the footer into the loading state and tells the listener.
	 */
	protected void startLoading() {
		// Same guard as startRefreshing, for the footer.
		if (isPullLoading()) {
			return;
		}
		setFooterState(STATE_REFRESHING);
		if (refreshListener != null) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
				}
			}, SCROLL_DURATION);
		}
	}

	/**
	 * Ends a refresh: the header closes.
	 */
	public void onPullDownRefreshComplete() {
		// Does nothing unless a refresh is running, so extra or early calls have no effect.
		if (isPullRefreshing()) {
			setHeaderState(STATE_RESET);
			smoothScrollTo(0, SCROLL_DURATION);
		}
	}

	/**
	 * Ends a load more: the footer closes.
	 */
	public void onPullUpRefreshComplete() {
		if (isPullLoading()) {
			setFooterState(STATE_RESET);
			smoothScrollTo(0, SCROLL_DURATION);
		} else if (footerState == STATE_NO_MORE_DATA && getScrollY() > 0) {
			smoothScrollTo(0, SCROLL_DURATION);
		}
	}

	public void onRefreshComplete() {
		onPullDownRefreshComplete();
	}

	public void onLoadMoreComplete() {
		onPullUpRefreshComplete();
	}

	/**
	 * Opens the header and refreshes as if pulled, after delayMillis.
	 */
	public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// If a refresh is already running, startRefreshing returns early but the header
				// still scrolls open.
				startRefreshing();
				// headerHeight is read when this runs, so before onSizeChanged it is 0 and nothing
				// opens; with smoothScroll false, the zero duration jumps there at once.
				smoothScrollTo(-headerHeight, smoothScroll ? SCROLL_DURATION : 0);
			}
		}, delayMillis);
	}

	public void startRefreshDelayed(boolean smoothScroll, int delayMillis) {
		doPullRefreshing(smoothScroll, delayMillis);
	}

	/**
	 * With false the footer says there is nothing more and no pull up loads.
	 */
	public void setHasMoreData(boolean hasMoreData) {
		// Passing true only leaves NO_MORE_DATA, so a running load keeps its state.
		if (!hasMoreData) {
			setFooterState(STATE_NO_MORE_DATA);
		} else if (footerState == STATE_NO_MORE_DATA) {
			setFooterState(STATE_RESET);
		}
	}

	protected boolean hasMoreData() {
		return footerState != STATE_NO_MORE_DATA;
	}

	private void smoothScrollTo(int newScrollY, int duration) {
		// Stops any running scroll so computeScroll does not keep heading for the old target.
		scroller.forceFinished(true);
		int oldScrollY = getScrollY();
		if (duration <= 0) {
			scrollTo(0, newScrollY);
			return;
		}
		// Example: going from -60 to 0 gives a delta of 60, spread over 250 ms and slowing near
		// the end under the decelerate interpolator.
		scroller.startScroll(0, oldScrollY, 0, newScrollY - oldScrollY, duration);
		// invalidate leads to a draw, which calls computeScroll to take the first step.
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the Scroller's current Y and asks for another frame until the run
		// ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * The header or footer view: an arrow that turns when a release would act, a progress
	 * spinner while loading, a hint text and, in the header, the last update text.
	 */
	static class LoadingLayout {
		final LinearLayout root;
		private final boolean header;
		private final ImageView arrow;
		private final ProgressBar progress;
		private final TextView hint;
		private final TextView subText;
		private final Animation rotateUp;
		private final Animation rotateDown;
		/**
		 * Remembered so the reset case knows whether to turn the arrow back.
		 */
		private int state = STATE_RESET;

		LoadingLayout(Context context, boolean header, Drawable background, ColorStateList textColor,
				ColorStateList subTextColor) {
			this.header = header;
			// 10 dp in pixels, used around the layout and between the icon and the texts.
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
					context.getResources().getDisplayMetrics());
			root = new LinearLayout(context);
			root.setOrientation(LinearLayout.HORIZONTAL);
			root.setGravity(Gravity.CENTER);
			root.setPadding(padding, padding, padding, padding);
			if (background != null) {
				root.setBackgroundDrawable(background);
			}

			// Arrow and spinner share one centred box, so swapping them does not move the texts.
			FrameLayout iconBox = new FrameLayout(context);
			arrow = new ImageView(context);
			arrow.setImageResource(header ? R.drawable.ic_pulltorefresh_arrow : R.drawable.ic_pulltorefresh_arrow_up);
			iconBox.addView(arrow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			progress.setVisibility(View.GONE);
			iconBox.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			root.addView(iconBox);

			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setGravity(Gravity.CENTER_HORIZONTAL);
			texts.setPadding(padding, 0, 0, 0);
			hint = new TextView(context);
			hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			if (textColor != null) {
				hint.setTextColor(textColor);
			}
			texts.addView(hint);
			subText = new TextView(context);
			subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			subText.setVisibility(View.GONE);
			if (subTextColor != null) {
				subText.setTextColor(subTextColor);
			}
			texts.addView(subText);
			root.addView(texts);

			rotateUp = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateUp.setDuration(150);
			// Fill after keeps the arrow at its final angle once the 150 ms turn ends.
			rotateUp.setFillAfter(true);
			rotateDown = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateDown.setDuration(150);
			rotateDown.setFillAfter(true);
			setState(STATE_RESET);
		}

		void setSubText(CharSequence text) {
			subText.setText(text);
			// Empty or null text hides the line so it takes no space.
			subText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		}

		void setState(int newState) {
			int oldState = state;
			state = newState;
			switch (newState) {
			case STATE_RELEASE_TO_REFRESH:
				arrow.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				arrow.clearAnimation();
				// Turns the arrow from 0 to -180 degrees while a release would act.
				arrow.startAnimation(rotateUp);
				hint.setText(header ? "松开后刷新" : "松开后加载");
				break;
			case STATE_REFRESHING:
				arrow.clearAnimation();
				// INVISIBLE rather than GONE keeps the arrow's space.
				arrow.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
				hint.setText("正在加载...");
				break;
			case STATE_NO_MORE_DATA:
				arrow.clearAnimation();
				arrow.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.GONE);
				hint.setText("没有更多数据了");
				break;
			// Covers both STATE_RESET and STATE_PULL_TO_REFRESH.
			default:
				arrow.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				// Only a return from RELEASE_TO_REFRESH turns the arrow back; from other states
				// clearAnimation alone leaves it unturned.
				if (oldState == STATE_RELEASE_TO_REFRESH) {
					arrow.clearAnimation();
					arrow.startAnimation(rotateDown);
				} else {
					arrow.clearAnimation();
				}
				hint.setText(header ? "下拉可以刷新" : "上拉可以加载更多");
				break;
			}
		}
	}
}
