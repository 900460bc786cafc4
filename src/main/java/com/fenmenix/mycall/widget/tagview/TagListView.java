/*
 * Lays its children out in rows. onMeasure measures each visible chip, starts a new row when the
 * next chip plus spacing would pass the available width, and sums the row heights. onLayout walks
 * the children again with the same wrap rule to place them. setTags rebuilds the children from a
 * list, each chip holding its Tag, and every chip's click comes back to onClick, which passes it
 * on.
 */
package com.fenmenix.mycall.widget.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.fenmenix.mycall.Styleables;

import java.util.List;

/**
 * Shows tags as chips that flow from left to right and wrap onto new rows. The gaps between
 * chips come from the FlowLayout horizontalSpacing and verticalSpacing attributes. A tap on a
 * chip goes to the OnTagClickListener.
 */
public class TagListView extends ViewGroup implements View.OnClickListener {

	private int horizontalSpacing;
	private int verticalSpacing;
	private OnTagClickListener onTagClickListener;

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8 dp in pixels, used for either spacing the attributes leave unset.
		int defaultSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		TypedArray a = context.obtainStyledAttributes(attrs, Styleables.FlowLayout);
		horizontalSpacing = a.getDimensionPixelSize(Styleables.FlowLayout_horizontalSpacing, defaultSpacing);
		verticalSpacing = a.getDimensionPixelSize(Styleables.FlowLayout_verticalSpacing, defaultSpacing);
		a.recycle();
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.onTagClickListener = listener;
	}

	/**
	 * Replaces the shown chips by one per tag, in list order.
	 */
	public void setTags(List<Tag> tags) {
		// Old chips are dropped first, so repeated calls do not pile up.
		removeAllViews();
		for (Tag tag : tags) {
			TagView tagView = new TagView(getContext());
			tagView.setTag(tag);
			tagView.setOnClickListener(this);
			addView(tagView);
		}
	}

	@Override
	public void onClick(View v) {
		if (onTagClickListener != null && v instanceof TagView) {
			// The cast holds because TagView.setTag stores the Tag as the view's tag.
			onTagClickListener.onTagClick((TagView) v, (Tag) v.getTag());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// With an unspecified width there is no limit to wrap against, so all chips share one row.
		boolean wrap = widthMode != MeasureSpec.UNSPECIFIED;
		int childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, wrap ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		int rowWidth = 0;
		int rowHeight = 0;
		int usedWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(childWidthSpec, childHeightSpec);
			int w = child.getMeasuredWidth();
			// The rowWidth > 0 test puts even a chip wider than the row on a row of its own, with
			// no empty row before it. Example: with maxWidth 300, spacing 8 and chips of 120, 120
			// and 100, the first two take 248; 248 + 8 + 100 = 356 does not fit, so the third
			// starts row two.
			if (wrap && rowWidth > 0 && rowWidth + horizontalSpacing + w > maxWidth) {
				usedWidth = Math.max(usedWidth, rowWidth);
				height += rowHeight + verticalSpacing;
				rowWidth = 0;
				rowHeight = 0;
			}
			rowWidth += (rowWidth > 0 ? horizontalSpacing : 0) + w;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		usedWidth = Math.max(usedWidth, rowWidth);
		height += rowHeight;
		// resolveSize keeps an EXACTLY size as given and caps the content size under AT_MOST.
		setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Same rule as onMeasure: x already includes the spacing after the previous chip, and
			// the first chip of a row never wraps.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += rowHeight + verticalSpacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + horizontalSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
