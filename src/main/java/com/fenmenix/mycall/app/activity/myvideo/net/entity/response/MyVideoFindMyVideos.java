/*
 * Carries one MyVideoInSubject page in result on top of BaseEntity's fields; it is null until a
 * reply fills it.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInSubject;
import com.fenmenix.mycall.entity.BaseEntity;

/**
 * Reply of the my-video server to a user's video list: one page of videos.
 */
public class MyVideoFindMyVideos extends BaseEntity {

	private MyVideoInSubject result;

	public MyVideoInSubject getResult() {
		return result;
	}
}
