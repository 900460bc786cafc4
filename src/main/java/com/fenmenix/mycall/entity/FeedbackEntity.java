/*
 * Carries one feedback message with the mini and original picture paths that go with it, as a
 * BaseEntity bean with plain getters and setters and no checks.
 */
package com.fenmenix.mycall.entity;

public class FeedbackEntity extends BaseEntity {
	/** 用户反馈的信息 */
	private String feedback;

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;

	}

	private String miniPic;

	public String getMiniPic() {

		return miniPic;
	}

	public void setMiniPic(String miniPic) {
		this.miniPic = miniPic;
	}

	public void setOriginalPic(String originalPic) {
		this.originalPic = originalPic;
	}

	private String originalPic;

	public String getOriginalPic() {
		return originalPic;
	}

}
