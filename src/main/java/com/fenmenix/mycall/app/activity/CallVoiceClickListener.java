/*
 * Routes clicks from the call screen's buttons and video surfaces, by view id, to actions on the
 * CallVoiceActivity and to the Mtc and ZmfVideo engines. It reads and writes shared activity
 * state. frontCamera picks the capture device. videoSwitched is true while the local preview sits
 * in remoteSurfaceContainer. Ids with no matching case are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.call.VideoRenderHelper;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.lemon.MtcNumber;
import com.zenrimex.zmf.ZmfVideo;

class CallVoiceClickListener implements View.OnClickListener {

    final CallVoiceActivity activity;

    CallVoiceClickListener(CallVoiceActivity paramCallVoiceActivity) {
        activity = paramCallVoiceActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_video_bottom_menu_back:
                activity.onCallPause();
                // moveTaskToBack only moves the task back; nothing here terminates the session.
                activity.moveTaskToBack(false);
                break;
            case R.id.activity_video_bottom_menu_shutspeak:
                // Reads the current mute state and writes its inverse. The button's selected flag
                // then mirrors the new state, so it shows selected while the mic is muted.
                boolean muted = Mtc.Mtc_SessGetMicMute(activity.sessionId);
                Mtc.Mtc_SessSetMicMute(activity.sessionId, !muted);
                activity.videoSilenceLayout.setSelected(!muted);
                break;
            case R.id.activity_video_bottom_menu_finish:
                // Reuses whatever the activity does when its finishLayout view is clicked.
                activity.onClick(activity.finishLayout);
                break;
            case R.id.activity_video_call_photo_view:
                activity.frontCamera = !activity.frontCamera;
                // Capture is stopped before restarting on the other camera, using the width,
                // height and frame rate Mtc returns through the MtcNumber out-parameters.
                ZmfVideo.captureStopAll();
                MtcNumber width = new MtcNumber();
                MtcNumber height = new MtcNumber();
                MtcNumber fps = new MtcNumber();
                Mtc.Mtc_MdmGetCaptureParms(width, height, fps);
                ZmfVideo.captureStart(activity.frontCamera ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK,
                        width.getValue(), height.getValue(), fps.getValue());
                // The two camera arguments are always opposite: the camera now chosen and the one
                // just left.
                ZmfVideo.renderReplace(activity.previewSurface, activity.frontCamera ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK,
                        activity.frontCamera ? ZmfVideo.CAPTURE_BACK : ZmfVideo.CAPTURE_FRONT);
                Mtc.Mtc_SessCameraAttach(activity.sessionId, activity.frontCamera ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK);
                // When the preview occupies remoteSurfaceContainer, its size is laid out again for
                // the new camera.
                if(activity.videoSwitched) {
                    activity.layoutVideoSize(activity.previewSurface, activity.remoteSurfaceContainer, true);
                }
                break;
            case R.id.videoCaptureSurface:
                // Swaps the two surfaces between containers. Both are emptied first because an
                // Android view can have only one parent, and addView fails otherwise.
                activity.previewSurfaceContainer.removeAllViews();
                activity.remoteSurfaceContainer.removeAllViews();
                // Whichever surface lands in previewSurfaceContainer is set on top in Z order and
                // the other below, so the former draws over the latter.
                if(activity.videoSwitched){
                    activity.remoteSurfaceContainer.addView(activity.remoteSurface);
                    activity.layoutVideoSize(activity.remoteSurface, activity.remoteSurfaceContainer, false);
                    activity.remoteSurface.setZOrderOnTop(false);

                    activity.previewSurfaceContainer.addView(activity.previewSurface);
                    activity.layoutVideo(activity.previewSurface, activity.previewSurfaceContainer);
                    activity.previewSurface.setZOrderOnTop(true);
                } else {
                    activity.remoteSurfaceContainer.addView(activity.previewSurface);
                    activity.layoutVideoSize(activity.previewSurface, activity.remoteSurfaceContainer, true);
                    activity.previewSurface.setZOrderOnTop(false);

                    activity.previewSurfaceContainer.addView(activity.remoteSurface);
                    activity.layoutVideo(activity.remoteSurface, activity.previewSurfaceContainer);
                    activity.remoteSurface.setZOrderOnTop(true);
                }

                VideoRenderHelper.refresh(activity.previewSurface);
                VideoRenderHelper.refresh(activity.remoteSurface);

                // Flipped last so the branch above acts on the old arrangement. For example, false
                // before means the preview moves into remoteSurfaceContainer and the flag becomes
                // true.
                activity.videoSwitched = !activity.videoSwitched;
                break;
            case R.id.videoSurface:
                activity.toggleVideoMenu();
                break;
            case R.id.layout_call_delete_video_layout:
                // Stops local and remote rendering before asking Mtc to update the session with
                // flags true and false.
                ZmfVideo.renderStop(activity.previewSurface);
                ZmfVideo.renderStop(activity.remoteSurface);
                Mtc.Mtc_SessUpdate(activity.sessionId, true, false);
                break;

        }
    }
}
