/*
 * Hides a target view when an animation ends, but only if the host's expanded flag is false at
 * that moment. The start, cancel and repeat callbacks do nothing.
 */
package com.fenmenix.mycall.widget;

import android.view.View;

class HideOnAnimationEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

	final AnimationHost host;
	private View target;

	public HideOnAnimationEndListener(AnimationHost host, View target) {
		super();
		this.host = host;
		this.target = target;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		if (!host.expanded) {
			// INVISIBLE rather than GONE, so the view keeps its space in the layout.
			target.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

	}
}
