/*
 * Carries the suggested tags in result; getResult returns the stored list itself, or null until a
 * reply fills it.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoTag;
import com.fenmenix.mycall.entity.BaseEntity;

import java.util.List;

/**
 * Reply of the my-video server to the tag list request.
 */
public class MyVideoFindTags extends BaseEntity {

	private List<MyVideoTag> result;

	public List<MyVideoTag> getResult() {
		return result;
	}
}
