/*
 * Replaces part of Android-PullToRefresh (PullToRefreshBase): a vertical LinearLayout holding a
 * scrollable view between a header and a footer indicator. Pulling down while the view is at its
 * top (or up while it is at its bottom), as far as the mode allows, shows the indicator; released
 * far enough, it starts a refresh and tells the listener, until onRefreshComplete hides it.
 * Views added from XML go into the scrollable view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /** Told of a refresh pulled down from the start or pulled up from the end. */
    public static interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private TextView headerView;
    private TextView footerView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private final int touchSlop;
    private final int threshold;
    private float initialY;
    private float lastY;
    private boolean pullingFromStart;
    private boolean pullingFromEnd;
    private boolean refreshing;
    private boolean initialised;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release distance here is a fixed 60 dp, while the library takes it from the size of
        // its loading layout.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = createIndicator(context);
        footerView = createIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        initialised = true;
    }

    /** The scrollable view this layout wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the scrollable view shows its first content (a pull down may start). */
    protected abstract boolean isReadyForPullStart();

    /** True when the scrollable view shows its last content (a pull up may start). */
    protected abstract boolean isReadyForPullEnd();

    private static TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        return view;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Ends the refresh and hides the indicators. */
    public final void onRefreshComplete() {
        refreshing = false;
        pullingFromStart = false;
        pullingFromEnd = false;
        setIndicatorHeight(headerView, 0);
        setIndicatorHeight(footerView, 0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (initialised && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            // When the wrapped view is not a ViewGroup, the child goes into this layout here,
            // while the library throws UnsupportedOperationException instead.
            super.addView(child, index, params);
        }
    }

    private boolean allowsStart() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean allowsEnd() {
        return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                pullingFromStart = false;
                pullingFromEnd = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (dy > touchSlop && allowsStart() && isReadyForPullStart()) {
                    pullingFromStart = true;
                    initialY = lastY = event.getY();
                } else if (dy < -touchSlop && allowsEnd() && isReadyForPullEnd()) {
                    pullingFromEnd = true;
                    initialY = lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return pullingFromStart || pullingFromEnd;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return allowsStart() && isReadyForPullStart() || allowsEnd() && isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                if (!pullingFromStart && !pullingFromEnd) {
                    if (lastY - initialY > touchSlop && allowsStart() && isReadyForPullStart()) {
                        pullingFromStart = true;
                    } else if (initialY - lastY > touchSlop && allowsEnd() && isReadyForPullEnd()) {
                        pullingFromEnd = true;
                    }
                }
                if (pullingFromStart) {
                    int distance = (int) (Math.max(0, lastY - initialY) / FRICTION);
                    // These are fixed texts with no arrow or spinner, while the library's loading
                    // layouts take their labels from resources and show an image.
                    headerView.setText(distance >= threshold ? "松开刷新" : "下拉刷新");
                    setIndicatorHeight(headerView, distance);
                } else if (pullingFromEnd) {
                    int distance = (int) (Math.max(0, initialY - lastY) / FRICTION);
                    footerView.setText(distance >= threshold ? "松开加载" : "上拉加载更多");
                    setIndicatorHeight(footerView, distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullingFromStart || pullingFromEnd) {
                    boolean fromStart = pullingFromStart;
                    float distance = Math.abs(lastY - initialY) / FRICTION;
                    // Refreshing starts here even with no listener set, while the library enters
                    // its refreshing state only when a refresh listener exists.
                    if (distance >= threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        TextView indicator = fromStart ? headerView : footerView;
                        indicator.setText("正在刷新…");
                        setIndicatorHeight(indicator, threshold);
                        if (listener != null) {
                            if (fromStart) {
                                listener.onPullDownToRefresh(this);
                            } else {
                                listener.onPullUpToRefresh(this);
                            }
                        }
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Indicators jump straight to a height here, while the library scrolls its header and footer
     * into view and animates them back when a refresh ends.
     */
    private static void setIndicatorHeight(View indicator, int height) {
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            indicator.setLayoutParams(params);
        }
    }
}
