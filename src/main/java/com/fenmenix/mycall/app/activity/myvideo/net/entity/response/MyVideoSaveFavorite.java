package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to saving or deleting a favourite (success and message only).
 */
public class MyVideoSaveFavorite extends BaseEntity {
}
