package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to the videos-by-subject request (envelope only).
 */
public class MyVideoFindBySubject extends BaseEntity {
}
