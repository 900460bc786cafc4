/*
 * Opens the video player for one feed video. On tap it wraps the video and its entry in a
 * VideoPlayerEntity, adds it to an Intent under the key VideoPlayerEntity, and starts
 * VideoPlayerActivity from the adapter's context.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.video.VideoPlayerActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.VideoPlayerEntity;

class VideoClickListener implements View.OnClickListener {

    final NewsFeedAdapter2 adapter;
    final SCVideoEntity video;
    final NewsFeedEntity entity;

    VideoClickListener(NewsFeedAdapter2 adapter, SCVideoEntity video,
            NewsFeedEntity entity) {
        this.adapter = adapter;
        this.video = video;
        this.entity = entity;
    }

	@Override
	public void onClick(View view) {
		VideoPlayerEntity vpe;
        // The adapter's isUserHomepage flag picks HOMEPAGE_USER, otherwise HOMEPAGE_FRIEND. The
        // flag is read when the tap happens, not when the listener is built.
        if (adapter.isUserHomepage) {
            vpe = new VideoPlayerEntity(VideoPlayerEntity.VideoPlayModel.HOMEPAGE_USER);
        } else {
            vpe = new VideoPlayerEntity(VideoPlayerEntity.VideoPlayModel.HOMEPAGE_FRIEND);

        }
        vpe.setVideo(video);
        vpe.setData(entity);
        Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
        intent.putExtra("VideoPlayerEntity", vpe);
        adapter.context.startActivity(intent);
		
	}

}
