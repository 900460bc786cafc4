/*
 * Adds a result field on top of BaseEntity's envelope; getResult stays null until a reply fills
 * it.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInRecommend;
import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to the recommended and favourite video lists: one page of videos.
 */
public class MyVideoFindByRecommend extends BaseEntity {

	private MyVideoInRecommend result;

	public MyVideoInRecommend getResult() {
		return result;
	}
}
