package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to another user's video list request (envelope only).
 */
public class MyVideoFindOtherVideos extends BaseEntity {
}
