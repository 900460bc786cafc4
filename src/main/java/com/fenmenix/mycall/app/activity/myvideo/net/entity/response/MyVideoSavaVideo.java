package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to registering an uploaded video (success and message only).
 */
public class MyVideoSavaVideo extends BaseEntity {
}
