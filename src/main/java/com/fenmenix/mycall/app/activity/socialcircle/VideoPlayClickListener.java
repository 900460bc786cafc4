/*
 * On click, starts full-screen playback of one video by sending VideoPlayerActivity a
 * VideoPlayerEntity in SOCIAL mode that holds the video and its news feed.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.video.VideoPlayerActivity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.VideoPlayerEntity;

class VideoPlayClickListener implements View.OnClickListener
{
   
   final NewsFeedDetailsActivity activity;
   
   final SCVideoEntity video;
   
   VideoPlayClickListener(NewsFeedDetailsActivity activity, SCVideoEntity video)
   {
      this.activity = activity;
      this.video = video;
   }
   
   @Override
   public void onClick(View view)
   {
      // 跳转全屏播放视频
      VideoPlayerEntity entity =
         new VideoPlayerEntity(VideoPlayerEntity.VideoPlayModel.SOCIAL);
      entity.setVideo(video);
      entity.setData(activity.newsFeed);
      
      Intent intent = new Intent(activity, VideoPlayerActivity.class);
      // The entity is stored under the key "VideoPlayerEntity"; putExtra with an object requires
      // its type to be Serializable or Parcelable.
      intent.putExtra("VideoPlayerEntity", entity);
      activity.startActivity(intent);
   }
}
