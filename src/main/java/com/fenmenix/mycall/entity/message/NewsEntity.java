/*
 * Holds a news item's title, brief text, cover picture and url, all strings that stay null until
 * set.
 */
package com.fenmenix.mycall.entity.message;

public class NewsEntity {

	private String brief;
	private String coverPic;
	private String title;
	private String url;

	public String getBrief() {
		return brief;
	}

	public String getCoverPic() {
		return coverPic;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
