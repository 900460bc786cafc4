package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to the one video's comment list request (envelope only).
 */
public class MyVideoFindOneVieoEvalutaionList extends BaseEntity {
}
