package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to deleting videos (success and message only).
 */
public class MyVideoDelInfo extends BaseEntity {
}
