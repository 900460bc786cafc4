/*
 * Opens the video player for a video saved in a favorite. On click it puts the video and the
 * activity's current favorite entity into a player entity in FAVORITE play mode, then starts
 * VideoPlayerActivity with it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.video.VideoPlayerActivity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.VideoPlayerEntity;

class FavoriteVideoClickListener implements View.OnClickListener {

    /** Activity */
    final FavoriteContentDetailsActivity activity;
    /** 视频实体 */
    final SCVideoEntity video;

    /**
     * 构造函数
     * @param activity Activity
     * @param video 视频
     */
    FavoriteVideoClickListener(FavoriteContentDetailsActivity activity, SCVideoEntity video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // 视频参数
        VideoPlayerEntity videoPlayerEntity = new VideoPlayerEntity(VideoPlayerEntity.VideoPlayModel.FAVORITE);
        videoPlayerEntity.setVideo(video);
        // favoriteEntity is read at click time, not at construction, so the player gets whatever
        // favorite the activity holds when the user taps.
        videoPlayerEntity.setData(activity.favoriteEntity);
        // 播放视频
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        // The player activity can find the entity only under this exact extra key.
        intent.putExtra("VideoPlayerEntity", videoPlayerEntity);
        activity.startActivity(intent);
    }

}
