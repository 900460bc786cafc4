/*
 * Runnable posted when the fade ends; it removes the listener's overlay view from the parent and
 * leaves the target view in place.
 */
package com.fenmenix.mycall.app.module.call;

class RemoveViewTask implements Runnable {
    
	final FadeOutAnimationListener listener;
	RemoveViewTask(FadeOutAnimationListener fadeOutAnimationListener) {
		this.listener=fadeOutAnimationListener;
    }

    @Override
    public void run() {
    	this.listener.parentGroup.removeView(this.listener.overlayView);
    }
}
