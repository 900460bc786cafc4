/*
 * Adds a single VideoCommentEntity result to what BaseEntity carries; result is one object, not a
 * list, and is null until set.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity;

import com.fenmenix.mycall.entity.BaseEntity;

public class MyVideoCommentListResultEntity extends BaseEntity{

	private VideoCommentEntity result;

	public  VideoCommentEntity getResult() {
		return result;
	}

	public void setResult(VideoCommentEntity result) {
		this.result = result;
	}
}
