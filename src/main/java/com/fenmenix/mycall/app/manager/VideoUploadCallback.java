/*
 * Tracks a short-video upload for one message through UploadCallback events. It mirrors progress
 * and status into the video entity through updateMessageContent. While the upload runs, the
 * manager is registered in MessageManager.videoManagers under the message's mid. State 1 records
 * the server video ID and registers the manager. State 3 unregisters it, serializes the entity
 * into the message and sends it with sendShortVideoMessage. Cancel and error both unregister the
 * manager and set message status 3. Error also resets progress and status, and tells the listener
 * the upload failed.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.app.callback.StatusCallback;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.VideoUploaderEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.google.gson.Gson;

final class VideoUploadCallback implements UploadCallback {
    final MyCallMessage message;
    final UploadProgressListener progressListener;
    final VideoMsgEntity videoEntity;
    final MyCallVideoManager manager;
    final StatusCallback chatListener;
    /**
     * msgType and mid are read once in the constructor, and every later update uses these copies.
     */
    private int msgType;
    private String mid;
    /**
     * Holds the same listener as progressListener; the progress and error handlers read this copy.
     */
    private UploadProgressListener listener;


    VideoUploadCallback(MyCallMessage message, UploadProgressListener progressListener, VideoMsgEntity videoEntity, MyCallVideoManager manager, StatusCallback chatListener) {
        this.message = message;
        this.progressListener = progressListener;
        this.videoEntity = videoEntity;
        this.manager = manager;
        this.chatListener = chatListener;
        this.msgType = this.message.getType();
        this.mid = this.message.getMid();
        this.listener = progressListener;
    }

    @Override
    public void onStatus(VideoUploaderEntity entity, int state) {
        switch (state) {
            // Any state other than 1 or 3 is ignored.
            case 1:
                videoEntity.setVideoid(entity.getVideoId());
                videoEntity.setUploadProgress(0);
                videoEntity.setUploadStatus(1);
                MessageManager.updateMessageContent(msgType, mid, videoEntity, true);
                MessageManager.videoManagers.put(mid, manager);
                break;
            case 3:
                videoEntity.setUploadStatus(3);
                MessageManager.updateMessageContent(msgType, mid, videoEntity, true);
                MessageManager.videoManagers.remove(mid);

                // The entity now includes the video ID saved in state 1, so the message sent
                // carries it.
                String gos = new Gson().toJson(videoEntity);
                message.setContent(gos);
                MessageManager.sendShortVideoMessage(message, chatListener);
                break;
        }
    }

    @Override
    public void onCancel(final String cancelId) {
        MessageManager.updateMessageStatus(msgType, mid, 3);
        MessageManager.videoManagers.remove(mid);
    }

    @Override
    public void onError(final String uploaderId, int code) {
        videoEntity.setUploadProgress(0);
        videoEntity.setUploadStatus(0);
        MessageManager.updateMessageContent(msgType, mid, videoEntity, true);
        MessageManager.updateMessageStatus(msgType, mid, 3);
        MessageManager.videoManagers.remove(mid);
        if (listener != null) {
            listener.onFailed(mid);
        }
    }

    @Override
    public void onProgress(final String uploaderId, long transferred, long tot) {
        // The multiplication is done in long before the division, so it cannot overflow int.
        // Example: 37 of 200 bytes gives 3700/200 = 18, which is skipped; 40 of 200 gives 20,
        // which is reported. Only exact multiples of 5 are reported, so a jump from 19 straight to
        // 21 reports nothing.
        int count = (int) ((transferred * 100) / tot);
        // 每隔5%通知一次进度
        if (listener != null && (count % 5 == 0)) {
            videoEntity.setUploadProgress(count);
            // This is the only updateMessageContent call here that passes false as the last
            // argument; the status changes above pass true.
            MessageManager.updateMessageContent(msgType, mid, videoEntity, false);
            listener.onStatusChanged(mid, count);
        }
    }
}
