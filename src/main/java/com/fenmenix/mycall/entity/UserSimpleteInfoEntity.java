/*
 * Describes a user and offers display helpers: getDisplay picks the friend remark name over the
 * nickname, and background paths are resolved against ServerUrlConfig.currentImageUrl. The picture
 * object and the friend mark each have a JSON string twin, and the setters fill the paired form.
 * The getters for the picture object and friend mark create empty objects when unset, so callers
 * never get null from them.
 */
package com.fenmenix.mycall.entity;

import android.text.TextUtils;

import com.fenmenix.mycall.net.ServerUrlConfig;
import com.google.gson.Gson;

public class UserSimpleteInfoEntity extends BaseEntity {

	private static final long serialVersionUID = -5433774001845423888L;

	private String uid = "";
	private String name = "";
	private String signatrue = "";
	private String phone = "";
	private String bgPic = "";
	private ImageEntity headPicObj;
	private FriendMark friendMark;

	private boolean isMyFriend;

	/**
	 * ImageEntity转换的Json
	 */
	private String headPicObjJson;

	/**
	 * FriendMark转换的Json
	 */
	private String friendMarkJson;

	/**
	 * An empty or null bgPic is returned as is; any other value gets the current image server
	 * prefix, added afresh on every call.
	 */
	public String getBgPicImg() {
		if (TextUtils.isEmpty(bgPic)) {
			return bgPic;
		} else {
			return ServerUrlConfig.currentImageUrl + bgPic;
		}
	}

	/**
	 * Returns "" when both the remark name and the nickname are empty.
	 */
	public String getDisplay() {
		String userName = "";
		if (!TextUtils.isEmpty(getFriendMark().getRemarkName())) {
			userName = getFriendMark().getRemarkName();
		} else if (!TextUtils.isEmpty(getName())) {
			userName = getName();
		}
		return userName;
	}

	public FriendMark getFriendMark() {
		if (friendMark == null) {
			friendMark = new FriendMark();
		}
		return friendMark;
	}

	public String getFriendMarkJson() {
		return friendMarkJson;
	}

	public ImageEntity getHeadPicObj() {
		if (headPicObj == null) {
			headPicObj = new ImageEntity();
		}
		return headPicObj;
	}

	public String getHeadPicObjJson() {
		return headPicObjJson;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getSignatrue() {
		return signatrue;
	}

	public String getUid() {
		return uid;
	}

	public boolean hasBgPic() {
		// True only when the resolved URL has text after the prefix; an empty bgPic already fails
		// the first check.
		return !TextUtils.isEmpty(getBgPicImg()) && getBgPicImg().startsWith(ServerUrlConfig.currentImageUrl)
				&& getBgPicImg().length() > ServerUrlConfig.currentImageUrl.length();
	}

	public boolean isMyFriend() {
		return isMyFriend;
	}

	public boolean isMySelf(UserSimpleteInfoEntity param) {
		// Uids are compared without regard to case; a null param or an empty param uid gives
		// false.
		boolean result = param != null && !TextUtils.isEmpty(param.getUid()) && getUid() != null
				&& getUid().equalsIgnoreCase(param.getUid());
		return result;
	}

	public void setBgPic(String bgPic) {
		this.bgPic = bgPic;
	}

	public void setFriendMark(FriendMark friendMark) {
		this.friendMark = friendMark;
	}

	public void setFriendMarkJson(String friendMarkJson) {
		this.friendMarkJson = friendMarkJson;
		// Gson returns null for a null string, and getFriendMark later replaces that with an empty
		// FriendMark. Malformed JSON throws JsonSyntaxException to the caller.
		this.setFriendMark(new Gson().fromJson(friendMarkJson, FriendMark.class));
	}

	public void setHeadPicObj(ImageEntity headPicObj) {
		this.headPicObj = headPicObj;
		if (headPicObj != null) {
			// Keeps headPicObjJson matching the object just set.
			this.headPicObjJson = new Gson().toJson(headPicObj);
		}
	}

	public void setHeadPicObjJson(String headPicObjJson) {
		this.headPicObjJson = headPicObjJson;
		if (headPicObjJson != null) {
			// Replaces the previous picture object with a new ImageEntity parsed from the string.
			this.headPicObj = new Gson().fromJson(headPicObjJson, ImageEntity.class);
		}
	}

	public void setMyFriend(boolean isMyFriend) {
		this.isMyFriend = isMyFriend;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSignatrue(String signatrue) {
		this.signatrue = signatrue;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		// Calls getHeadPicObj, so printing creates an empty ImageEntity if none was set.
		return "UID = " + getUid() + " | Name = " + getName() + " | Phone = " + getPhone() + " | Signatrue = "
				+ getSignatrue() + " | HeadPic = " + getHeadPicObj() + " | BgPic = " + getBgPicImg();
	}

}
