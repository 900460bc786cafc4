/*
 * Adds the comment page to BaseEntity's envelope; getResult returns the stored list itself, or
 * null until a reply fills it.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity.response;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.VideoCommentEntity;
import com.fenmenix.mycall.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Reply of the my-video server to a comment list request: the comments of one page.
 */
public class MyVideoFindEvaluationList extends BaseEntity {

	private ArrayList<VideoCommentEntity> result;

	public ArrayList<VideoCommentEntity> getResult() {
		return result;
	}
}
