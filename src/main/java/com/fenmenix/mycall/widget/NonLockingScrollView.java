package com.fenmenix.mycall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * 不会锁死的ScrollView
 * 
 */
public class NonLockingScrollView extends ScrollView {
	// 是否正在拦截TouchEvent
	private boolean intercepting = false;

	// 本界面层级中的WebView
	private final ArrayList<View> webViews = new ArrayList<View>();

	// 是否可以获取焦点
	private boolean focusRequestable = true;

	// Scratch rect for calculations.
	private final Rect hitRect = new Rect();

	public NonLockingScrollView(Context context) {
		super(context);
	}

	public NonLockingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonLockingScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Compatibility wrapper for {@link MotionEvent#getActionMasked()}
	 * 
	 * @param event
	 * 
	 * @return The masked action
	 */
	private int getActionMasked(MotionEvent event) {
		// Drops the pointer index bits, so multi-touch downs and ups compare equal to ACTION_DOWN
		// and ACTION_UP.
		return event.getAction() & MotionEvent.ACTION_MASK;
	}

	/**
	 * Throughly search the view hierarchy to look for <tt>WebViews</tt>
	 * 
	 * @param view
	 *            , root view.
	 * 
	 */
	private void collectWebViews(View view) {
		// WebViews are collected once after inflation. Any WebView added later is not seen by the
		// touch test.
		if (view instanceof WebView) {
			/*
			 * is a webview already, don't go any further
			 */
			webViews.add(view);

		} else if (view instanceof ViewGroup) {
			/*
			 * is a viewgroup, look throughly for webviews
			 */
			final ViewGroup viewGroup = (ViewGroup) view;

			for (int i = 0, c = viewGroup.getChildCount(); i < c; i++) {
				collectWebViews(viewGroup.getChildAt(i));
			}
		}
	}

	/**
	 * Checks if a touch event is done on a visible view
	 * 
	 * @param ev
	 *            , touch event to check
	 * @param views
	 *            , views to check
	 */
	private boolean isTouchOnVisibleView(MotionEvent ev, ArrayList<View> views) {
		final int touchedIndex = getActionIndex(ev);
		// Adds the scroll offset because child hit rects are in content coordinates, not on-screen
		// coordinates.
		final float touchedX = ev.getX(touchedIndex) + getScrollX();
		final float touchedY = ev.getY(touchedIndex) + getScrollY();

		for (View view : views) {
			if (!isViewVisible(view)) {
				continue;
			}

			// Retrieve the view hitbox
			view.getHitRect(hitRect);

			if (hitRect.contains((int) touchedX, (int) touchedY)) {
				/*
				 * TouchEvent is done on this view
				 */
				return true;

			}
		}
		/*
		 * No visible views in on this touch coordinates, let the event go through
		 */
		return false;
	}

	/**
	 * Compatibility version for
	 * {@link MotionEvent#getActionIndex()}
	 * 
	 * @param event
	 * 
	 * @return the pointer index of the action
	 */
	@SuppressLint("InlinedApi")
	private static int getActionIndex(MotionEvent event) {
		// Pointer index bits 8 to 15. For example, action 0x0105 gives index 1.
		return (event.getAction() & 0xff00) >> 8;
	}

	/**
	 * Check if a view is visible or not
	 * 
	 * @param view
	 * 
	 * @return true, if visible
	 */
	private static boolean isViewVisible(View view) {
		/*
		 * The view must be marked as visible or be under an Animation
		 */
		return view.getVisibility() == View.VISIBLE
				|| view.getAnimation() != null;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		/*
		 * Collect the webviews in the view hierarchy of this ScrollView
		 */
		collectWebViews(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int actionMasked = getActionMasked(ev);

		// Should we stop to intercept any stuff
		final boolean shouldAbort = actionMasked == MotionEvent.ACTION_UP;

		// On finger up after a drag this view had claimed, it feeds the event to its own scroll
		// and consumes it.
		if (shouldAbort && intercepting) {
			/*
			 * Hey, we have done our job, reset...
			 */
			intercepting = false;

			/*
			 * Stop me please
			 */
			onTouchEvent(ev);
			return true;
		}

		// Over a WebView, the touch is still passed to the child; the scroll is driven by hand
		// here. This lets the WebView keep getting events while the page scrolls.
		if (intercepting || isTouchOnVisibleView(ev, webViews)) {
			/*
			 * Stop me...
			 */
			intercepting = super.onInterceptTouchEvent(ev);
			if (intercepting) {
				onTouchEvent(ev);
			}
			return false;

		} else {
			/*
			 * Anything else, feel free
			 */
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		// This runs only once per view lifetime: after the first visible WebView gets focus, later
		// requests fall back to the normal path.
		if (focusRequestable && (focused instanceof WebView)
				&& focused.getGlobalVisibleRect(new Rect())) {
			/*
			 * Do not allow anything to receive focus again, to prevent never
			 * ending recursive calls
			 */
			focusRequestable = false;

			/*
			 * The focused view should be this "child", this will
			 * apply tunnelling of not handled KeyEvents to it
			 */
			super.requestChildFocus(child, child);

			/*
			 * requestFocus on our parents
			 */
			final ViewParent parent = getParent();
			if (parent != null) {
				parent.requestChildFocus(this, focused);
			}
		} else {
			super.requestChildFocus(child, focused);
		}
	}
}
