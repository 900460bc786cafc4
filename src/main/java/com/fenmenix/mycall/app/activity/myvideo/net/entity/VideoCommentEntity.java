/*
 * Most fields are read-only after parsing; only type and commentCount have setters, which lets a
 * caller build the count entry by hand. getUserInfo parses creator once and caches the result in
 * userInfo.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity;

import android.text.TextUtils;

import com.fenmenix.mycall.entity.ImageEntity;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A comment on a video, as the my-video server sends it. The comment list of the details page
 * also holds one entry of type 0 that only carries the comment count; real comments are type 1.
 */
public class VideoCommentEntity implements Serializable {

	private String id;
	/**
	 * The author as a JSON string, parsed by getUserInfo.
	 */
	private String creator;
	private String content;
	/**
	 * Milliseconds since the epoch, as text.
	 */
	private String createDate;
	private long commentCount;
	/**
	 * Defaults to 1, so a parsed comment counts as real unless the reply says otherwise; Gson
	 * keeps field initializers when a no-argument constructor exists.
	 */
	private int type = 1;
	private CommentUserInfo userInfo;

	public String getId() {
		return id;
	}

	public String getCreator() {
		return creator;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public long getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The author parsed from creator; an empty creator gives an empty CommentUserInfo.
	 */
	public CommentUserInfo getUserInfo() {
		if (userInfo == null) {
			// Parsed once and then cached. Malformed creator JSON makes Gson throw here, because
			// nothing catches it.
			if (!TextUtils.isEmpty(creator)) {
				userInfo = new Gson().fromJson(creator, CommentUserInfo.class);
			} else {
				userInfo = new CommentUserInfo();
			}
		}
		return userInfo;
	}

	/**
	 * A user as the my-video server describes authors and creators: uid, name and head image.
	 */
	public class CommentUserInfo implements Serializable {
		private String uid;
		private String name;
		private ImageEntity image;

		public String getUid() {
			return uid;
		}

		public String getName() {
			return name;
		}

		/**
		 * Never null: a missing image gives an empty ImageEntity.
		 */
		public ImageEntity getImageEntity() {
			// The empty ImageEntity is kept, so repeated calls return the same instance.
			if (image == null) {
				image = new ImageEntity();
			}
			return image;
		}
	}
}
