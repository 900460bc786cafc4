/*
 * Draws one circle per page of a ViewPager, plus a filled circle over the current page. The
 * constructor reads style attributes with their defaults. setViewPager makes this view the pager's
 * listener, and the scroll and select callbacks store the page and offset and then invalidate.
 * onMeasure sizes the view from the page count, read fresh from the adapter each time, and onDraw
 * places circles three radii apart along the long axis, swapping x and y for the vertical
 * orientation.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenmenix.mycall.Styleables;

/**
 * One circle per page of a ViewPager, the current page's circle filled. Colours, radius, stroke,
 * orientation and centring come from the vpiCirclePageIndicatorStyle attributes; with snap off
 * the fill follows the pager while it scrolls.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private int currentPage;
	private float pageOffset;
	private float radius;
	private boolean centered;
	private boolean snap;
	private int orientation;
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sizes default to density-scaled pixels: a 1dp stroke and a 3dp radius.
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, Styleables.vpiCirclePageIndicatorStyle);
		centered = a.getBoolean(Styleables.vpiCirclePageIndicatorStyle_centered_spu, true);
		orientation = a.getInt(Styleables.vpiCirclePageIndicatorStyle_android_orientation, LinearLayout.HORIZONTAL);
		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(a.getColor(Styleables.vpiCirclePageIndicatorStyle_pageColor, Color.TRANSPARENT));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(a.getColor(Styleables.vpiCirclePageIndicatorStyle_strokeColor, Color.rgb(0xdd, 0xdd, 0xdd)));
		strokePaint.setStrokeWidth(a.getDimension(Styleables.vpiCirclePageIndicatorStyle_strokeWidth, density));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(a.getColor(Styleables.vpiCirclePageIndicatorStyle_fillColor, Color.rgb(0x99, 0x99, 0x99)));
		radius = a.getDimension(Styleables.vpiCirclePageIndicatorStyle_radius_sup, 3 * density);
		snap = a.getBoolean(Styleables.vpiCirclePageIndicatorStyle_snap, false);
		if (a.hasValue(Styleables.vpiCirclePageIndicatorStyle_android_background)) {
			setBackgroundDrawable(a.getDrawable(Styleables.vpiCirclePageIndicatorStyle_android_background));
		}
		a.recycle();
	}

	/**
	 * Follows the given pager from its first page on; set it after the pager's adapter.
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// ViewPager keeps only one listener set this way, so this replaces any listener set
		// earlier. The indicator starts at page 0 whatever page the pager is showing.
		viewPager.setOnPageChangeListener(this);
		currentPage = 0;
		pageOffset = 0;
		invalidate();
	}

	/**
	 * Measures and draws again for a changed page count.
	 */
	public void notifyDataSetChanged() {
		// requestLayout runs onMeasure again, which reads the page count from the adapter again.
		requestLayout();
		invalidate();
	}

	private int getPageCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// After the adapter shrinks, the stored page can exceed the count, so it is clamped before
		// use.
		if (currentPage >= count) {
			currentPage = count - 1;
		}
		int longSize, longPaddingBefore, longPaddingAfter, shortPaddingBefore;
		if (orientation == LinearLayout.HORIZONTAL) {
			longSize = getWidth();
			longPaddingBefore = getPaddingLeft();
			longPaddingAfter = getPaddingRight();
			shortPaddingBefore = getPaddingTop();
		} else {
			longSize = getHeight();
			longPaddingBefore = getPaddingTop();
			longPaddingAfter = getPaddingBottom();
			shortPaddingBefore = getPaddingLeft();
		}
		float step = radius * 3;
		float shortOffset = shortPaddingBefore + radius;
		float longOffset = longPaddingBefore + radius;
		if (centered) {
			// Each circle takes its diameter plus a one-radius gap, so step is 3r. For example,
			// width 200, no padding, r 4 and 5 pages give an offset of 4 + 100 - 30 = 74, and
			// centres at 74, 86, 98, 110 and 122.
			longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * step) / 2.0f);
		}
		float pageRadius = radius;
		if (strokePaint.getStrokeWidth() > 0) {
			// A stroke is drawn centred on its radius, so the page fill is shrunk by half the
			// stroke width to end at the ring's inner edge. For example, r 4 with a stroke of 1
			// gives 3.5.
			pageRadius -= strokePaint.getStrokeWidth() / 2.0f;
		}
		for (int i = 0; i < count; i++) {
			float along = longOffset + (i * step);
			drawCircle(canvas, along, shortOffset, pageRadius, pagePaint);
			if (pageRadius != radius) {
				drawCircle(canvas, along, shortOffset, radius, strokePaint);
			}
		}
		// With snap on, the fill jumps from page to page. Otherwise the offset places it between
		// circles: page 1 at offset 0.5 lands 1.5 steps along, halfway to circle 2. It is drawn
		// last, so it covers the page circle.
		float fillAlong = (snap ? currentPage : currentPage + pageOffset) * step;
		drawCircle(canvas, longOffset + fillAlong, shortOffset, radius, fillPaint);
	}

	private void drawCircle(Canvas canvas, float along, float across, float r, Paint paint) {
		if (orientation == LinearLayout.HORIZONTAL) {
			canvas.drawCircle(along, across, r, paint);
		} else {
			canvas.drawCircle(across, along, r, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (orientation == LinearLayout.HORIZONTAL) {
			setMeasuredDimension(measureLong(widthMeasureSpec, getPaddingLeft() + getPaddingRight()),
					measureShort(heightMeasureSpec, getPaddingTop() + getPaddingBottom()));
		} else {
			setMeasuredDimension(measureShort(widthMeasureSpec, getPaddingLeft() + getPaddingRight()),
					measureLong(heightMeasureSpec, getPaddingTop() + getPaddingBottom()));
		}
	}

	private int measureLong(int measureSpec, int padding) {
		int count = getPageCount();
		// Adds count diameters, count-1 gaps, the padding and 1 pixel against truncation. For
		// example, 5 pages at r 4 with no padding want 40 + 16 + 1 = 57, and resolveSize then
		// applies the parent's limit.
		int wanted = (int) (padding + (count * 2 * radius) + (count - 1) * radius + 1);
		return resolveSize(wanted, measureSpec);
	}

	private int measureShort(int measureSpec, int padding) {
		// One diameter plus padding plus 1 pixel, for example 9 for r 4 with no padding.
		int wanted = (int) (2 * radius + padding + 1);
		return resolveSize(wanted, measureSpec);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the leftmost visible page and positionOffset its scrolled fraction from 0 to
		// 1, so the fill moves continuously while the pager scrolls.
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		// Clears the offset so the fill rests on the selected circle.
		pageOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
