/*
 * Draws 27 index letters in equal rows and maps a touch's vertical position to one of them. Each
 * touch event updates touchedIndex and calls the listener only when the index changes, while up or
 * cancel clears it. onDraw reads touchedIndex to choose the background and the highlighted letter,
 * so every change is followed by invalidate.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Alphabet side bar of the contact lists: A to Z and '#', one row each over the view's height.
 * Touching or sliding over it reports each newly touched letter to the listener; while touched
 * it gets a translucent background and the touched letter is highlighted.
 */
public class LetterView extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private LetterSelectListener listener;
	/**
	 * Index of the letter under the finger, -1 while not touched.
	 */
	private int touchedIndex = -1;
	private Paint paint = new Paint();

	public LetterView(Context context) {
		super(context);
	}

	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(LetterSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Rows share the height inside the vertical padding; the text size is 80% of a row or of
		// the width, whichever is smaller.
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int width = getWidth();
		float rowHeight = (float) height / LETTERS.length;
		if (touchedIndex != -1) {
			canvas.drawColor(Color.argb(0x40, 0, 0, 0));
		}
		paint.setAntiAlias(true);
		paint.setTextSize(Math.min(rowHeight * 0.8f, width * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			if (i == touchedIndex) {
				paint.setColor(Color.rgb(0x3a, 0x98, 0xe8));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				paint.setColor(Color.rgb(0x66, 0x66, 0x66));
				paint.setTypeface(Typeface.DEFAULT);
			}
			// x halves the spare width; y puts the baseline so that ascent and descent sit evenly
			// in row i, and because ascent is negative, subtracting it adds the text height.
			float x = (width - paint.measureText(LETTERS[i])) / 2;
			float y = getPaddingTop() + rowHeight * i + (rowHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// For example, with height 540 and no padding each row is 20 px, so a touch at y 105 gives
		// index 5, the letter F; touches above or below are clamped to the first or last letter,
		// and a zero height gives -1, which the clamp turns into 0.
		int index = height > 0 ? (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length) : -1;
		if (index < 0) {
			index = 0;
		} else if (index >= LETTERS.length) {
			index = LETTERS.length - 1;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchedIndex = -1;
			invalidate();
			break;
		default:
			// Sliding within one row reports nothing; the same letter is reported again only after
			// a release.
			if (index != touchedIndex) {
				touchedIndex = index;
				if (listener != null) {
					listener.onLetterSelected(LETTERS[index]);
				}
				invalidate();
			}
			break;
		}
		// Always claims the touch, so the whole gesture keeps coming here after ACTION_DOWN.
		return true;
	}
}
