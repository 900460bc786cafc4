/*
 * Shows an adapter's item views in a row inside a horizontal scroller and slides a framed
 * highlight image to the focused item. setAdapter inflates the layout, finds the highlight image
 * and item row, registers a data observer and fills the row. setFocusIndex then scrolls so the
 * item keeps a margin from either edge and animates the highlight from the old item to the new
 * one. Layout and scroll callbacks forward the current horizontal offset to an optional
 * ScrollListener. Until setAdapter has run, setFocusIndex does nothing, because the frame bitmap
 * is still null.
 */
package com.norromex.libview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.norromex.facesdk.R;

public class CustomHorizontalListView extends HorizontalScrollView {

    private ImageView highlightView;
    private HorizontalScrollView scrollView;
    private LinearLayout itemContainer;

    private Bitmap highlightBitmap, frameBitmap, selectedBitmap;

    private ListAdapter adapter;
    /**
     * Index of the focused item, or -1 while nothing has been focused; setFocusIndex treats -1 as
     * a special start state.
     */
    private int focusIndex = -1;

    /**
     * Horizontal shift applied to the highlight so it lines up over an item; 0 means not yet
     * measured, and onLayout computes it.
     */
    private int centerOffset = 0;

    public Context context;

    /**
     * Set when focus is asked for an item whose view does not exist yet; populateItems then
     * schedules a delayed focus runnable.
     */
    private boolean pendingScroll = false;
    public ScrollListener scrollListener = null;

    private DataSetObserver dataSetObserver = new HorizontalListDataObserver(this);

    /**
     * Static accessors that reach populateItems, pendingScroll and focusIndex through a view
     * reference.
     */
    static public void populateItemsFor(CustomHorizontalListView clv){
        clv.populateItems();
    }
    static public void setPendingScroll(CustomHorizontalListView clv, boolean value){
        clv.pendingScroll = value;
    }
    static public int getFocusIndex(CustomHorizontalListView clv){
        return clv.focusIndex;
    }
    public CustomHorizontalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Rebuilds every child from the adapter, passing a null convertView so no old view is reused;
     * an empty adapter leaves the row empty.
     */
    private void populateItems(){
        itemContainer.removeAllViews();
        int num = adapter.getCount();
        for (int i = 0; i < num; i ++){
            View btn = adapter.getView(i, null, itemContainer);
            itemContainer.addView(btn);
        }
        if (pendingScroll)
            postDelayed(new HorizontalListFocusRunnable(this), 100);
    }

    /**
     * Returns the width of the scroller's first child, the inflated layout holding the row;
     * setFocusIndex uses it as the full scrollable width.
     */
    public int getItemWidth(){
        return scrollView.getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (itemContainer == null)
            return;
        View v = itemContainer.getChildAt(0);
        // Runs only on the first layout that has an item. Example: highlight 60 wide, item 50
        // wide, density 2 gives 120 - 100 = 20, so centerOffset becomes 11.
        if (centerOffset == 0 && v!= null) {
            float dp = getResources().getDisplayMetrics().density;
            int btnWidth = (int) (highlightView.getWidth()*dp + 0.5f) - (int)(v.getWidth()*dp + 0.5f);
            centerOffset = btnWidth / 2 + 1;
        }

        if (scrollListener != null)
            scrollListener.onScrolled(scrollView.getScrollX());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null)
            scrollListener.onScrolled(l);
    }

    /**
     * The adapter must not be null, because its observer is registered without a check. Any
     * previous adapter is unregistered first, so its changes stop refreshing this view.
     */
    public void setAdapter(ListAdapter adapter) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_camera_horizontal_listview, this);

        frameBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sticker_shooter_frame);
        highlightBitmap = frameBitmap;
        selectedBitmap = frameBitmap;

        highlightView = (ImageView) findViewById(R.id.btnHighlight);
        highlightView.bringToFront();
        scrollView = this;

        scrollView.setAlwaysDrawnWithCacheEnabled(true);
        scrollView.setPersistentDrawingCache(ViewGroup.PERSISTENT_ALL_CACHES);
        scrollView.setDrawingCacheEnabled(true);
        scrollView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        itemContainer = (LinearLayout) findViewById(R.id.btnArea);

        highlightView.setImageBitmap(frameBitmap);

        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(dataSetObserver);

        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);

        populateItems();
    }

    public void setFocusIndex(int index){
        if (frameBitmap == null || frameBitmap.isRecycled())
            return;

        // With no prior focus, focus is set to 0 and the call repeated, so the first highlight
        // slides in from item 0; asking for -1 here leaves nothing focused.
        if (focusIndex == -1){
            if (index != -1){
                focusIndex = 0;
                setFocusIndex(index); // relay to self
            }
            return;
        }

        clearAnimation();
        View pressed = itemContainer.getChildAt(index);
        // The item view is not created yet, so the index is remembered and a pending scroll
        // flagged for populateItems.
        if (pressed == null) {
            pendingScroll = true;
            focusIndex = index;
            return;
        }
        Rect rect = new Rect();
        rect.set(pressed.getLeft(), pressed.getTop(), pressed.getRight(), pressed.getBottom());

        // move the list view if it needs to be scrolled.
        int scrollTarget = -1;
        int scrollLeft = scrollView.getScrollX();
        // Example with items 100 wide and scrollX 300: an item at left 350 is within one item of
        // the left edge, so the target is 250 and one item stays visible before it. The first item
        // scrolls to its own left.
        if (rect.left < scrollLeft + rect.width()){
            if(rect.left < rect.width())
                scrollTarget = pressed.getLeft();
            else
                scrollTarget = pressed.getLeft() - rect.width();
        } else if (rect.left > scrollLeft + scrollView.getWidth() - rect.width()*2){
            // Near the right edge, the item is placed two item widths from the right, or the
            // scroll is clamped to the end of the content when the item lies within two widths of
            // that end.
            int viewWidth = getItemWidth();
            if (rect.left >= viewWidth - rect.width()*2 - 1)
                scrollTarget = viewWidth - scrollView.getWidth();
            else
                scrollTarget = pressed.getLeft() - scrollView.getWidth() + rect.width() * 2;
        }

        // A target of -1 means the item is already well inside the viewport, so no scroll is
        // animated.
        if (scrollTarget >= 0) {
            ScrollAnimation a = new ScrollAnimation(scrollView, scrollView.getScrollX(), scrollTarget);
            a.setInterpolator(new AccelerateInterpolator());
            a.setDuration(400);
            scrollView.startAnimation(a);
        }

        // animate for the highlighted button image view
        int highlighOriginalLeft = -centerOffset;
        // Starts from the previously focused item if its view still exists, otherwise from
        // -centerOffset.
        if (focusIndex != -1 && focusIndex < itemContainer.getChildCount())
            highlighOriginalLeft = itemContainer.getChildAt(focusIndex).getLeft() - centerOffset;

        int highlightTargetLeft = itemContainer.getChildAt(index).getLeft() - centerOffset;

        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, highlighOriginalLeft,
                Animation.ABSOLUTE, highlightTargetLeft, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        // Fill-after keeps the highlight at the target position once the animation ends.
        animation.setFillAfter(true);
        highlightView.startAnimation(animation);
        animation.setAnimationListener(new FocusAnimationListener(this));

        scrollView.invalidate();

        // Stored last so the start position above is taken from the old focus.
        focusIndex = index;
    }

}
