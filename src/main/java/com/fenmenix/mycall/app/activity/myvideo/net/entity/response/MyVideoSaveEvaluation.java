package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to saving a comment (envelope only).
 */
public class MyVideoSaveEvaluation extends BaseEntity {
}
