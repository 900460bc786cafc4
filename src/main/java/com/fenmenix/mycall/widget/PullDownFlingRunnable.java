/*
 * Animates a fling on PullDownLayout by driving a Scroller and reposting itself each frame. Each
 * frame scrolls the content by the change since the previous frame. A distance of 0 becomes -1, so
 * the scroll always moves.
 */
package com.fenmenix.mycall.widget;

import android.widget.Scroller;

class PullDownFlingRunnable implements Runnable {

	private int lastY;

	private Scroller scroller;

	final PullDownLayout layout;

	public PullDownFlingRunnable(PullDownLayout layout) {
		this.layout = layout;
		scroller = new Scroller(layout.getContext());
	}

	private void cancelFling() {
		layout.removeCallbacks(this);
	}

	public void fling(int velocityY, int duration) {
		if (velocityY == 0) {
			velocityY = velocityY - 1;
		}

		cancelFling();
		lastY = 0;
		scroller.startScroll(0, 0, 0, velocityY, duration);
		layout.post(this);
	}

	@Override
	public void run() {
		boolean finish = scroller.computeScrollOffset();
		int currentY = scroller.getCurrY();

		int delta = currentY - lastY;

		// computeScrollOffset returns true while the scroll is still running, so this branch
		// applies a step and reposts.
		if (finish) {
			layout.scrollContent(delta, true);
			lastY = currentY;
			layout.post(this);
		} else {
			layout.removeCallbacks(this);
			// When the scroll is done, a pullState of 2 is reset to -1; any other state is kept.
			if (layout.pullState == 2) {
				layout.pullState = -1;
			}
		}
	}

}
