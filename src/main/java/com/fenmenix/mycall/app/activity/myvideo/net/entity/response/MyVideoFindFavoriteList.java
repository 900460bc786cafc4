package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to the favourite list request (envelope only).
 */
public class MyVideoFindFavoriteList extends BaseEntity {
}
