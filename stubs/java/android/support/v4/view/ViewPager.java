/*
 * Replaces part of the Android Support Library v4 (view.ViewPager): a ViewGroup that lays its
 * adapter's pages side by side and pages between them by horizontal drags, flings and
 * setCurrentItem. It keeps the current page and offscreenPageLimit pages on each side, and tells
 * the listener about scrolls, page selection and scroll-state changes.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Saves no state, so the current page is not restored with the view hierarchy as in the library.
 * Arrow-key paging, page margins, edge glows and decor views are also absent.
 */
public class ViewPager extends ViewGroup {

    /** The listener the pager tells about scrolling and page selection. */
    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * These are private here, where the library exposes the same three values as public constants.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    private static final int MAX_SETTLE_DURATION = 600;

    private static class ItemInfo {
        Object object;
        int position;
        float widthFactor;
        float offset;
    }

    private PagerAdapter adapter;
    private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    private int curItem;
    private int offscreenPageLimit = 1;
    private OnPageChangeListener listener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    private Scroller scroller;
    private int scrollState = SCROLL_STATE_IDLE;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minimumVelocity;
    private int maximumVelocity;
    private float lastMotionX;
    private float initialMotionX;
    private float initialMotionY;
    private boolean isBeingDragged;
    private boolean isUnableToDrag;
    private boolean firstLayout = true;

    public ViewPager(Context context) {
        super(context);
        init(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        setFocusable(true);
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            for (ItemInfo ii : items) {
                adapter.destroyItem(this, ii.position, ii.object);
            }
            items.clear();
            removeAllViews();
            curItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    /**
     * The library also has a setCurrentItem(int, boolean) overload that lets the caller choose
     * whether to animate; it has no counterpart here.
     */
    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, !firstLayout, false, 0);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= adapter.getCount()) {
            item = adapter.getCount() - 1;
        }
        if (!always && curItem == item && !items.isEmpty()) {
            return;
        }
        boolean dispatchSelected = curItem != item;
        curItem = item;
        populate();
        int destX = (int) (getClientWidth() * offsetOf(item));
        if (smoothScroll) {
            smoothScrollTo(destX, velocity);
        } else {
            completeScroll();
            scrollTo(destX, 0);
            pageScrolled(destX);
        }
        if (dispatchSelected && listener != null) {
            listener.onPageSelected(item);
        }
    }

    // ---------------------------------------------------------------- pages

    private void populate() {
        // As the real pager: no pages before it is in a window; its first measure builds them.
        if (adapter == null || getWindowToken() == null) {
            return;
        }
        int count = adapter.getCount();
        int start = Math.max(0, curItem - offscreenPageLimit);
        int end = Math.min(count - 1, curItem + offscreenPageLimit);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if (ii.position < start || ii.position > end) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        Collections.sort(items, new Comparator<ItemInfo>() {
            @Override
            public int compare(ItemInfo a, ItemInfo b) {
                return a.position - b.position;
            }
        });
        for (ItemInfo ii : items) {
            ii.widthFactor = adapter.getPageWidth(ii.position);
            ii.offset = offsetOf(ii.position);
        }
        ItemInfo current = infoForPosition(curItem);
        if (current != null) {
            adapter.setPrimaryItem(this, curItem, current.object);
        }
        requestLayout();
    }

    private void dataSetChanged() {
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            } else {
                ii.position = newPos;
            }
        }
        int count = adapter.getCount();
        if (curItem >= count) {
            curItem = Math.max(0, count - 1);
        }
        populate();
        scrollTo((int) (getClientWidth() * offsetOf(curItem)), 0);
    }

    private float offsetOf(int position) {
        float offset = 0;
        for (int i = 0; i < position; i++) {
            offset += adapter.getPageWidth(i);
        }
        return offset;
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (firstLayout) {
            populate();
        }
        int childWidth = getClientWidth();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = adapter == null ? null : infoForChild(child);
            float widthFactor = ii == null ? 1.0f : ii.widthFactor;
            child.measure(MeasureSpec.makeMeasureSpec((int) (childWidth * widthFactor), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childWidth = getClientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = adapter == null ? null : infoForChild(child);
            // The library also places children marked as decor, such as a title strip, along an
            // edge; here every child that no page claims is left unplaced.
            if (ii == null) {
                continue;
            }
            int left = getPaddingLeft() + (int) (childWidth * ii.offset);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (firstLayout && adapter != null) {
            scrollTo((int) (childWidth * offsetOf(curItem)), 0);
        }
        firstLayout = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && adapter != null) {
            completeScroll();
            scrollTo((int) ((w - getPaddingLeft() - getPaddingRight()) * offsetOf(curItem)), 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    // ---------------------------------------------------------------- scrolling

    private void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        if (listener != null) {
            listener.onPageScrollStateChanged(newState);
        }
    }

    private void pageScrolled(float xpos) {
        int width = getClientWidth();
        if (listener == null || width <= 0 || items.isEmpty()) {
            return;
        }
        float scrollOffset = xpos / width;
        ItemInfo current = items.get(0);
        for (ItemInfo ii : items) {
            if (ii.offset <= scrollOffset + 0.0001f) {
                current = ii;
            }
        }
        float pageOffset = (scrollOffset - current.offset) / current.widthFactor;
        listener.onPageScrolled(current.position, pageOffset, (int) (pageOffset * width));
    }

    private void smoothScrollTo(int x, int velocity) {
        int sx = getScrollX();
        int dx = x - sx;
        if (dx == 0) {
            completeScroll();
            populate();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        int width = Math.max(1, getClientWidth());
        int duration;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            // Divides the raw pixel distance by the velocity, where the library first eases it
            // into a half-width-based distance, so fling settle times differ. For example, dx 500
            // px at 2000 px/s gives 4 × 250 = 1000 ms here, which is capped to 600.
            duration = 4 * Math.round(1000 * Math.abs((float) dx / velocity));
        } else {
            duration = (int) ((Math.abs((float) dx) / width + 1) * 100);
        }
        scroller.startScroll(sx, 0, dx, 0, Math.min(duration, MAX_SETTLE_DURATION));
        postInvalidateOnAnimation();
    }

    private void completeScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            scrollTo(scroller.getFinalX(), 0);
        }
        if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            if (x != getScrollX()) {
                scrollTo(x, 0);
                pageScrolled(x);
            }
            postInvalidateOnAnimation();
            return;
        }
        if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endDrag();
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN) {
            if (isBeingDragged) {
                return true;
            }
            if (isUnableToDrag) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = initialMotionX = ev.getX();
                initialMotionY = ev.getY();
                isUnableToDrag = false;
                if (scrollState == SCROLL_STATE_SETTLING) {
                    scroller.abortAnimation();
                    isBeingDragged = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else {
                    completeScroll();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The library first asks scrollable children whether they can take the horizontal
                // move and leaves it to them; this pager claims the move regardless.
                checkStartDrag(ev.getX(), ev.getY());
                if (isBeingDragged) {
                    performDrag(ev.getX());
                }
                break;
            default:
                break;
        }
        trackVelocity(ev);
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        // Reads only the first pointer's x, without the library's active-pointer tracking or its
        // ACTION_POINTER_UP handling.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastMotionX = initialMotionX = ev.getX();
                initialMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    checkStartDrag(ev.getX(), ev.getY());
                }
                if (isBeingDragged) {
                    performDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    int width = Math.max(1, getClientWidth());
                    float scrollOffset = (float) getScrollX() / width;
                    ItemInfo current = items.isEmpty() ? null : items.get(0);
                    for (ItemInfo ii : items) {
                        if (ii.offset <= scrollOffset + 0.0001f) {
                            current = ii;
                        }
                    }
                    int currentPage = current == null ? curItem : current.position;
                    float pageOffset = current == null ? 0 : (scrollOffset - current.offset) / current.widthFactor;
                    int totalDelta = (int) (ev.getX() - initialMotionX);
                    int nextPage;
                    // Uses touchSlop as the fling distance, where the library applies its own
                    // fixed minimum fling distance.
                    if (Math.abs(totalDelta) > touchSlop && Math.abs(velocity) > minimumVelocity) {
                        nextPage = velocity > 0 ? currentPage : currentPage + 1;
                    } else {
                        // Rounds at half a page in both directions. The library truncates with 0.4
                        // when the page under the left edge is at or past curItem, and with 0.6
                        // otherwise. For example, with curItem 2 and page 2 at offset 0.55, this
                        // gives 3, where the library gives 2.
                        nextPage = (int) (currentPage + pageOffset + 0.5f);
                    }
                    setCurrentItemInternal(nextPage, true, true, velocity);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    setCurrentItemInternal(curItem, true, true, 0);
                }
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void checkStartDrag(float x, float y) {
        float xDiff = Math.abs(x - initialMotionX);
        float yDiff = Math.abs(y - initialMotionY);
        if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
            isBeingDragged = true;
            lastMotionX = x > initialMotionX ? initialMotionX + touchSlop : initialMotionX - touchSlop;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        } else if (yDiff > touchSlop) {
            isUnableToDrag = true;
        }
    }

    private void performDrag(float x) {
        float deltaX = lastMotionX - x;
        lastMotionX = x;
        int width = getClientWidth();
        float scrollX = getScrollX() + deltaX;
        float leftBound = 0;
        float rightBound = 0;
        if (!items.isEmpty()) {
            leftBound = width * items.get(0).offset;
            ItemInfo last = items.get(items.size() - 1);
            rightBound = width * last.offset;
        }
        if (scrollX < leftBound) {
            scrollX = leftBound;
        } else if (scrollX > rightBound) {
            scrollX = rightBound;
        }
        scrollTo((int) scrollX, getScrollY());
        pageScrolled(scrollX);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void endDrag() {
        isBeingDragged = false;
        isUnableToDrag = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
