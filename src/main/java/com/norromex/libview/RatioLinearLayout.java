/*
 * Forces its own size to a fixed width-to-height ratio read from XML attributes, deriving one side
 * from the size offered for the other and measuring children with both sides exact.
 */
package com.norromex.libview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norromex.facesdk.R;

public class RatioLinearLayout extends LinearLayout {

    private ViewGroup.LayoutParams cachedLayoutParams;
    private int widthRatio, heightRatio, ratioMode;

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cachedLayoutParams = null;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout);
        // Attributes are read by index 0, 1 and 2; the defaults are 100:100, which is square, and
        // mode 1, where width drives height.
        widthRatio = a.getInt(0, 100);
        heightRatio = a.getInt(1, 100);
        ratioMode = a.getInt(2, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // as the cachedLayoutParams may not necessarily be available during
        // construction ...
        if (cachedLayoutParams == null)
            cachedLayoutParams = getLayoutParams();

        int w, h;

        // Example: width 300 with ratios 4 and 3 gives height 225. Integer division truncates, and
        // a zero divisor ratio throws ArithmeticException.
        if (ratioMode == 1) {
            // width is master.
            w = MeasureSpec.getSize(widthMeasureSpec);
            h = w * heightRatio / widthRatio;
        } else {
            // height is master.
            h = MeasureSpec.getSize(heightMeasureSpec);
            w = h * widthRatio / heightRatio;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
