package com.fenmenix.mycall.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.Styleables;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;

/**
 * Two-state switch drawn at the right edge of a CompoundButton. The track drawable swaps between
 * the on and off images, and the thumb can be dragged or flung between the two ends.
 */
public class FenmenixSwitch extends CompoundButton {
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    private static final int TOUCH_MODE_IDLE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;
    
    private Context context;
    private Drawable thumbDrawable;
    private Drawable trackDrawable;
    private Drawable onDrawable;
    private Drawable offDrawable;
    private int thumbWidth;
    private CharSequence textOn;
    private CharSequence textOff;
    private int switchPadding;
    private int minSwitchWidth;
    private int thumbOffset;

    private Layout checkedLayout;
    private Layout uncheckedLayout;
    private ColorStateList textColors;
    private TextPaint textPaint;
    private int switchWidth;
    private int switchHeight;

    private int touchMode;
    private int touchSlop;
    private float touchX;
    private float touchY;
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int minFlingVelocity;
    private float thumbPosition;
    private ViewGroup mParentView;

    private final Rect padding = new Rect();
    
    private int textPadding; 
    
    private int switchLeft;
    private int switchTop;
    private int switchRight;
    private int switchBottom;

    /**
     * Construct a new Switch with default styling.
     *
     * @param context The Context that will determine this widget's theming.
     */
    public FenmenixSwitch(Context context) {
        // The chained constructor has already stored context; setting it again here leaves it
        // unchanged.
        this(context, null);
        this.context = context;
    }

    /**
     * Construct a new Switch with default styling, overriding specific style
     * attributes as requested.
     *
     * @param context The Context that will determine this widget's theming.
     * @param attrs Specification of attributes that should deviate from default styling.
     */
    public FenmenixSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, com.fenmenix.mycall.R.attr.switchStyle);
        this.context = context;
    }

    /**
     * Construct a new Switch with a default style determined by the given theme attribute,
     * overriding specific style attributes as requested.
     *
     * @param context The Context that will determine this widget's theming.
     * @param attrs Specification of attributes that should deviate from the default styling.
     * @param defStyle An attribute ID within the active theme containing a reference to the
     *                 default style for this widget. e.g. android.R.attr.switchStyle.
     */
    public FenmenixSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        
        onDrawable = context.getResources().getDrawable(
        		com.fenmenix.mycall.R.drawable.activity_userinfo_switch_on);
        offDrawable = context.getResources().getDrawable(
        		com.fenmenix.mycall.R.drawable.activity_userinfo_switch_off);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.Switch,
                defStyle, 0);
        thumbDrawable = a.getDrawable(0);
        // Starts with the on image; the setChecked call below replaces it with the image for the
        // actual state.
        trackDrawable = onDrawable;
        textOn = a.getText(1) != null ? a.getText(1) : "";
        textOff = a.getText(2) != null ? a.getText(2) : "";
        
        // Indexes into Styleables.Switch: 0 thumb, 1 on text, 2 off text, 3 text padding, 4 text
        // appearance, 5 minimum width, 6 switch padding.
        textPadding = a.getDimensionPixelSize(3, 0);
        minSwitchWidth = a.getDimensionPixelSize(5, 0);
        switchPadding = a.getDimensionPixelSize(6, 0);
        
        final int appearance = a.getResourceId(4, 0);
        if (appearance != 0) {
            setSwitchTextAppearance(context, appearance);
        }
        a.recycle();

        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        
        refreshDrawableState();
        // Reapplies the current state so thumbPosition and trackDrawable match it before the first
        // layout.
        setChecked(isChecked());
        
        thumbOffset = FileSizeFormatter.dip2px(context, 0.5f);
    }
    
    /**
     * Sets the switch text color, size and style from the specified
     * TextAppearance resource.
     */
    public void setSwitchTextAppearance(Context context, int resid) {
        this.context = context;
        TypedArray appearance = context.obtainStyledAttributes(resid,
                Styleables.TextAppearance);

        ColorStateList colors;
        int ts;

        colors = appearance.getColorStateList(0);
        if (colors != null) {
            textColors = colors;
        } else {
            // If no color set in TextAppearance, default to the view's textColor
            textColors = getTextColors();
        }

        // Index 1 of Styleables.TextAppearance is the text size; 0 means none was given, and the
        // paint size is left unchanged.
        ts = appearance.getDimensionPixelSize(1, 0);
        if (ts != 0) {
            if (ts != textPaint.getTextSize()) {
                textPaint.setTextSize(ts);
                requestLayout();
            }
        }
        // Index 3 selects a family (1 sans, 2 serif, 3 mono) and index 2 a style bitmask; -1 means
        // absent.
        setSwitchTypefaceStyle(appearance.getInt(3, -1), appearance.getInt(2, -1));

        appearance.recycle();
    }
    
    private void setSwitchTypefaceStyle(int typeface, int style) {
        Typeface tf = null;
        switch (typeface) {
            case 1:
                tf = Typeface.SANS_SERIF;
                break;

            case 2:
                tf = Typeface.SERIF;
                break;

            case 3:
                tf = Typeface.MONOSPACE;
                break;
        }

        setSwitchTypeface(tf, style);
    }

    /**
     * Sets the typeface and style in which the text should be displayed on the
     * switch, and turns on the fake bold and italic bits if the Typeface that
     * you provided does not have all the bits in the style that you specified.
     */
    public void setSwitchTypeface(Typeface tf, int style) {
        if (style > 0) {
            Typeface typeface;
            if (tf == null) {
                typeface = Typeface.defaultFromStyle(style);
            } else {
                typeface = Typeface.create(tf, style);
            }

            setSwitchTypeface(typeface);
            // now compute what (if any) algorithmic styling is needed
            int typefaceStyle = typeface != null ? typeface.getStyle() : 0;
            // Bits the chosen typeface cannot render are faked. For example, asking for
            // BOLD|ITALIC on a face that only has BOLD leaves ITALIC, which turns on a -0.25 skew.
            int need = style & ~typefaceStyle;
            textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
            textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            textPaint.setFakeBoldText(false);
            textPaint.setTextSkewX(0);
            setSwitchTypeface(tf);
        }
    }

    /**
     * Sets the typeface in which the text should be displayed on the switch.
     * Note that not all Typeface families actually have bold and italic
     * variants, so you may need to use
     * {@link #setSwitchTypeface(Typeface, int)} to get the appearance
     * that you actually want.
     */
    public void setSwitchTypeface(Typeface tf) {
        // Compares by reference, so only a different Typeface instance triggers a relayout.
        if (textPaint.getTypeface() != tf) {
            textPaint.setTypeface(tf);

            requestLayout();
            invalidate();
        }
    }

    /**
     * Set the drawable used for the track that the switch slides within.
     */
    public void setTrackDrawable(Drawable track) {
        trackDrawable = track;
        requestLayout();
    }

    /**
     * Set the text displayed when the button is in the checked state.
     */
    public void setTextOn(CharSequence textOn) {
        this.textOn = textOn;
        requestLayout();
    }

    /**
     * Set the text displayed when the button is not in the checked state.
     */
    public void setTextOff(CharSequence textOff) {
        this.textOff = textOff;
        requestLayout();
    }

    /**
     * Return the text displayed when the button is in the checked state.
     */
    public CharSequence getTextOn() {
        return textOn;
    }

    /**
     * Return the text displayed when the button is not in the checked state.
     */
    public CharSequence getTextOff() {
        return textOff;
    }

    /**
     * Sends a cancel through the base class so CompoundButton does not also treat the gesture as a
     * click that toggles the state.
     */
    private void cancelTouch(MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
    
    private void requestDisallowIntercept(boolean disallow) {
    	if(mParentView != null) {
    		mParentView.requestDisallowInterceptTouchEvent(disallow);
    	}
    }
    
    /**
     * The hit area is the thumb rectangle grown by touchSlop on every side, so a touch slightly
     * outside the thumb still starts a drag.
     */
    private boolean hitThumb(float x, float y) {
    	thumbDrawable.getPadding(padding);
        final int top = switchTop - touchSlop;
        final int left = switchLeft + (int) (thumbPosition + thumbOffset) - touchSlop;
        final int right = left + thumbWidth +
                padding.left + padding.right + touchSlop;
        final int bottom = switchBottom + touchSlop;
        return x > left && x < right && y > top && y < bottom;
    }
    
    private void stopDrag(MotionEvent ev) {
        touchMode = TOUCH_MODE_IDLE;

        // Up and not canceled, also checks the switch has not been disabled
        // during the drag
        final boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();
        // Cancel first, so the base class does not toggle the state as well; the new state is then
        // set explicitly below.
        cancelTouch(ev);

        if (commitChange) {
            velocityTracker.computeCurrentVelocity(1000);
            final float xvel = velocityTracker.getXVelocity();
            boolean newState;
            // A fast horizontal fling wins over position: rightward means checked. Slower releases
            // snap to whichever half the thumb sits in.
            if (Math.abs(xvel) > minFlingVelocity) {
                newState = xvel > 0;
            } else {
                newState = getTargetCheckedState();
            }
            setCheckedInternal(newState);
        } else {
            // Otherwise, return to current state
            setCheckedInternal(isChecked());
        }
    }

    private void setCheckedInternal(boolean checked) {
        setChecked(checked);
    }
    
    private boolean getTargetCheckedState() {
        // For example, a range of 60 px makes positions of 30 px and above resolve to checked.
        return thumbPosition >= getThumbScrollRange() / 2;
    }
    
    /**
     * The distance the thumb can travel inside the track padding. Returns 0 when there is no
     * track.
     */
    private int getThumbScrollRange() {
        if (trackDrawable == null) {
            return 0;
        }
        trackDrawable.getPadding(padding);

        // For example, a 120 px switch with a 50 px thumb and 5 px padding on each side gives a
        // range of 60 px.
        return switchWidth - thumbWidth - padding.left - padding.right;
    }
    
    /*
     * Populates the switch's text to speak the current 
     * state if it is available.
     */
    public void populateAccessibilityText(AccessibilityEvent event) {
        // Relies on onMeasure having built both layouts; calling this before the first measure
        // finds them null.
        if (isChecked()) {
            CharSequence text = checkedLayout.getText();
            if (TextUtils.isEmpty(text)) {
                // Use a default text.
                text = context.getString(R.string.switch_on);
            }
            event.getText().add(text);
        } else {
            CharSequence text = uncheckedLayout.getText();
            if (TextUtils.isEmpty(text)) {
                // Use a default text.
                text = context.getString(R.string.switch_off);
            }
            event.getText().add(text);
        }
    }
    
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Only sets up the text to speak; the event is not dispatched further
        populateAccessibilityText(event);
        return false;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        final int[] myDrawableState = getDrawableState();

        if (thumbDrawable != null) {
            thumbDrawable.setState(myDrawableState);
        }

        if (trackDrawable != null) {
            trackDrawable.setState(myDrawableState);
        }

        invalidate();
    }

    /**
     * Adds the switch graphics to the Switch's parent's total padding.
     */
    @Override
    public int getCompoundPaddingRight() {
        // Reserves room for the switch on the right, plus the gap only when the label text is
        // non-empty.
        int padding = super.getCompoundPaddingRight() + switchWidth;
        if (!TextUtils.isEmpty(getText())) {
            padding += switchPadding;
        }
        return padding;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so the checked state can be merged in without overflowing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
    
	@Override
	protected void onDraw(Canvas canvas) {
		//绘制背景
        super.onDraw(canvas);
        
        final Rect padding = this.padding;
        final int switchLeft = this.switchLeft;
        final int switchTop = this.switchTop;
        final int switchRight = this.switchRight;
        final int switchBottom = this.switchBottom;
        
        trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
        trackDrawable.draw(canvas);

        canvas.save();
        
        trackDrawable.getPadding(padding);
        
        final int switchInnerLeft = switchLeft + padding.left;
        final int switchInnerTop = switchTop + padding.top;
        final int switchInnerRight = switchRight - padding.right;
        final int switchInnerBottom = switchBottom - padding.bottom;
        // Clips horizontally to the inner track, so the thumb cannot draw over the track's side
        // padding.
        canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight,
        		switchBottom);
        
        thumbDrawable.getPadding(padding);
        
        int thumbLeft = switchInnerLeft - padding.left
                + (int) (thumbPosition + thumbOffset);
        int thumbRight = switchInnerLeft + (int) (thumbPosition + thumbOffset)
                + thumbWidth + padding.right;

        // Nudge the thumb bounds by a couple of pixels near the track edges
        if (thumbLeft < 10) {
            if (thumbRight - thumbLeft < thumbWidth / 2) {
                thumbRight = thumbWidth / 2 + thumbLeft + 2;
            } else {
                thumbRight += 2;
            }
        }
        if (thumbRight > thumbWidth - 10) {
            thumbLeft -= 2;
        }

        thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
        
        thumbDrawable.draw(canvas);
        
        // Draw the text on top of the fade out/in track if any
        if (textColors != null) {
            textPaint.setColor(textColors.getColorForState(getDrawableState(),
                    textColors.getDefaultColor()));
        }
        textPaint.drawableState = getDrawableState();

        // The label follows where the thumb is now, not the committed state, so it flips mid-drag
        // once the thumb passes the halfway point.
        final Layout switchText = getTargetCheckedState() ? this.checkedLayout : this.uncheckedLayout;
        int deltaY = (switchInnerTop + switchInnerBottom) / 2 - switchText.getHeight() / 2;
        // Centres the label on the thumb.
        int deltaX = (thumbRight + thumbLeft) / 2 - switchText.getWidth() / 2;
        
        canvas.translate(deltaX, deltaY);
        switchText.draw(canvas);
        
        canvas.restore();
	}

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Snaps the thumb to the end for the current state on every layout, which discards any
        // position left over from a drag.
        thumbPosition = (float) (isChecked() ? getThumbScrollRange() : thumbOffset);

        int width = getWidth();
        
        // The switch is always right-aligned inside the right padding, whatever the horizontal
        // gravity.
        final int off = (width - getPaddingRight()) - switchWidth;
        final int on = off + switchWidth;

        int switchTopT = 0;
        int switchBottomT = 0;
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
            case Gravity.TOP:
                switchTopT = getPaddingTop();
                switchBottomT = switchTopT + switchHeight;
                break;

            case Gravity.CENTER_VERTICAL:
                switchTopT = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 -
                        switchHeight / 2;
                switchBottomT = switchTopT + switchHeight;
                break;

            case Gravity.BOTTOM:
                switchBottomT = getHeight() - getPaddingBottom();
                switchTopT = switchBottomT - switchHeight;
                break;
        }

        switchLeft = off;
        switchTop = switchTopT;
        switchBottom = switchBottomT;
        switchRight = on;
    }

    /**
     * According to the text and the Width , adjust the size;
     * */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Layouts are built once and cached. setTextOn and setTextOff do not clear them, so new
        // text appears only if the layouts are rebuilt.
        if (checkedLayout == null) {
            checkedLayout = makeLayout(textOn);
        }
        if (uncheckedLayout == null) {
            uncheckedLayout = makeLayout(textOff);
        }

        trackDrawable.getPadding(padding);

        final int maxTextWidth = Math.max(checkedLayout.getWidth(), uncheckedLayout.getWidth());
        // Room for two labels. For example, 40 px text, 6 px textPadding and 5+5 track padding
        // give 40*2+24+10 = 114 px, unless minSwitchWidth is larger.
        final int switchWidth = Math.max(minSwitchWidth,
                maxTextWidth * 2 + textPadding * 4 +
                        padding.left + padding.right);
        final int trackHeight = trackDrawable.getIntrinsicHeight();

        // The thumb fits the widest label or half the track image, whichever is larger.
        thumbWidth = Math.max(maxTextWidth + textPadding * 2,
                trackDrawable.getIntrinsicWidth() / 2);

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                widthSize = Math.min(widthSize, switchWidth);
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                heightSize = Math.min(heightSize, trackHeight);
                break;
        }

        // The local widthSize and heightSize are adjusted but never passed on; only switchWidth
        // and switchHeight take effect.
        this.switchWidth = switchWidth;
        this.switchHeight = trackHeight;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measuredHeight = getMeasuredHeight();
        // Never measures shorter than the track image.
        if (measuredHeight < trackHeight) {
            setMeasuredDimension(getMeasuredWidth(), trackHeight);
        }
    }

    private Layout makeLayout(CharSequence text) {
        // The layout width is the text's single-line width, rounded up, so the label does not
        // wrap.
        return new StaticLayout(text, textPaint,
                (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// Asks the parent set through setDisallowInterceptView not to steal the gesture. This is
    	// done on every event, not only while dragging.
    	requestDisallowIntercept(true);
        
    	velocityTracker.addMovement(ev);
    	
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                if (isEnabled() && hitThumb(x, y)) {
                    touchMode = TOUCH_MODE_DOWN;
                    touchX = x;
                    touchY = y;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                switch (touchMode) {
                    case TOUCH_MODE_IDLE:
                        // Didn't target the thumb, treat normally.
                        break;

                    case TOUCH_MODE_DOWN: {
                        final float x = ev.getX();
                        final float y = ev.getY();
                        // Movement must pass touchSlop on either axis before it counts as a drag;
                        // until then the touch may still become a plain click.
                        if (Math.abs(x - touchX) > touchSlop ||
                                Math.abs(y - touchY) > touchSlop) {
                            touchMode = TOUCH_MODE_DRAGGING;
                            getParent().requestDisallowInterceptTouchEvent(true);
                            touchX = x;
                            touchY = y;
                            return true;
                        }
                        break;
                    }

                    case TOUCH_MODE_DRAGGING: {
                        final float x = ev.getX();
                        final float dx = x - touchX;
                        // Clamps the thumb to the range [0, scroll range].
                        float newPos = Math.max(0,
                                Math.min(thumbPosition + dx,
                                        getThumbScrollRange()));
                        if (newPos != thumbPosition) {
                            thumbPosition = newPos;
                            touchX = x;
                            invalidate();
                        }
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Only a real drag goes through stopDrag; taps fall through to the base class,
                // which toggles the state.
                if (touchMode == TOUCH_MODE_DRAGGING) {
                    stopDrag(ev);
                    return true;
                }
                touchMode = TOUCH_MODE_IDLE;
                velocityTracker.clear();
                break;
            }
        }

        return super.onTouchEvent(ev);
	}
    
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // Checked places the thumb at the far end, unchecked at 0. Note that onLayout uses
        // thumbOffset rather than 0 for the unchecked state.
        thumbPosition = (checked ? getThumbScrollRange() : 0);
        
        if (checked) {
        	trackDrawable = onDrawable;
        } else {
        	trackDrawable = offDrawable;
        }
        
        invalidate();
    }
    
    public void setDisallowInterceptView(ViewGroup view) {
    	this.mParentView = view;
    }
    
    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets the thumb and current track drawables schedule invalidation on this view.
        return super.verifyDrawable(who) || (who == thumbDrawable) || (who == trackDrawable);
    }
}
