/*
 * Moves a render surface into the activity's full-screen video layout and starts rendering into
 * it, keeping up to three overlay surfaces drawn above it.
 */
package com.fenmenix.mycall.app.activity;

import android.view.SurfaceView;
import android.view.ViewGroup;

import com.fenmenix.mycall.app.module.call.CallViewUtils;
import com.zenrimex.zmf.ZmfVideo;

class CallMoreVideoRenderRunnable implements Runnable {

    final CallMoreVideoActivity activity;
    final SurfaceView renderView;
    final SurfaceView overlayViewOne;
    final SurfaceView overlayViewTwo;
    final SurfaceView overlayViewThree;


    CallMoreVideoRenderRunnable(CallMoreVideoActivity phonesession,
                                SurfaceView surfaceview, SurfaceView surfaceview1,
                                SurfaceView surfaceview2, SurfaceView surfaceview3) {
        this.activity = phonesession;
        this.renderView = surfaceview;
        this.overlayViewOne = surfaceview1;
        this.overlayViewTwo = surfaceview2;
        this.overlayViewThree = surfaceview3;
    }


    @Override
    public void run() {
        // Resets the activity's elapsed time.
        activity.elapsedTime = 0L;
        // A view can have only one parent, so it is detached from any current container first;
        // addView would throw otherwise.
        ViewGroup parent = (ViewGroup) renderView.getParent();
        if (parent != null)
            parent.removeView(renderView);
        activity.fullVideoLayout.addView(renderView);
        // The main surface goes below the window while each non-null overlay is placed on top, so
        // the small views stay visible over the full-screen one.
        renderView.setZOrderOnTop(false);
        CallViewUtils.fadeOutAndRemove(renderView);
        if (overlayViewOne != null)
            overlayViewOne.setZOrderOnTop(true);
        if (overlayViewTwo != null)
            overlayViewTwo.setZOrderOnTop(true);
        if (overlayViewThree != null)
            overlayViewThree.setZOrderOnTop(true);
        ZmfVideo.renderStart(renderView);
    }

}
