package com.fenmenix.mycall.widget;

import android.view.View;

/**
 * Animation listener that hides the target when an animation ends while the host is collapsed.
 */
class HideOnAnimationEndListener implements com.nineoldandroids.a.b {

	final AnimationHost host;
	private View target;

	public HideOnAnimationEndListener(AnimationHost host, View target) {
		super();
		this.host = host;
		this.target = target;
	}

	@Override
	public void b(com.nineoldandroids.a.a_2 animation) {
		// The host's state is checked at the end, so a re-expand during the animation keeps the
		// view visible.
		if (!host.expanded) {
			target.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void a(com.nineoldandroids.a.a_2 animation) {

	}

	@Override
	public void c(com.nineoldandroids.a.a_2 animation) {

	}

	@Override
	public void d(com.nineoldandroids.a.a_2 animation) {

	}
}
