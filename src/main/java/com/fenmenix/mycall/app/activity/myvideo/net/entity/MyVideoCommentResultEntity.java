/*
 * Same shape as the list variant: BaseEntity plus one VideoCommentEntity result, declared after
 * its accessors and null until set.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity;

import com.fenmenix.mycall.entity.BaseEntity;

public class MyVideoCommentResultEntity extends BaseEntity {

	public VideoCommentEntity getResult() {
		return result;
	}

	public void setResult(VideoCommentEntity result) {
		this.result = result;
	}

	private VideoCommentEntity result;
}
