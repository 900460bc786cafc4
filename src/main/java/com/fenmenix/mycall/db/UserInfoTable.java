/*
 * Holds a user's profile as an xUtils row keyed by uid, plus display and relationship state marked
 * @Transient that the database skips. The three nested objects (friend mark, head picture and
 * recent pictures) are @Transient as well, but each has a String twin holding its Gson JSON. Each
 * setter keeps the pair in step: setting the object re-encodes the string, and setting the string
 * re-parses the object. Getters also compose display values, such as getDisplay's fallback chain
 * and getBgPicImg's image-server prefix.
 */
package com.fenmenix.mycall.db;

import android.text.TextUtils;

import com.fenmenix.mycall.app.FlagUtils;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.FriendMark;
import com.fenmenix.mycall.entity.ImageEntity;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.google.gson.Gson;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.Arrays;

/**
 * 用户信息的实体类
 */
@Table(name = "com_fenmenix_entity_UserInfoEntity")
public class UserInfoTable extends BaseEntity {

	private static final long serialVersionUID = -7435110746952595522L;

	@Id
	private String uid;// - 用户编号
	private String birthday;// - 生日
	private String phone;// - 手机号
	private String status;// - 状态
	private String bgPic;// - 背景图片
	private String msgNum;// - 发布总条数
	private String signatrue;// - 签名
	/**
	 * The database skips headPicObj; its JSON form lives in headPicObjJson and is turned back into
	 * an object by setHeadPicObjJson.
	 */
	@Transient
	private ImageEntity headPicObj;// - 头像对象
	private String registerTime;// - 注册时间
	/**
	 * city and province start out non-null, so string calls on them do not throw for a new
	 * instance.
	 */
	private String city = "";// - 地区-城市
	private String province = "";// - 地区-省份
	private String msgTotal;// - 动态总数量
	private String name;// - 用户姓名
	@Transient
	private FriendMark friendMark;// - 好友标记信息
	private String gender;// - 性别
	private String isCommonContact;// - 是否是通用联系人
	@Transient
	private ImageEntity[] recentPicList;// - 最近的照片
	/**
	 * Defaults to true, so every contact alerts on new messages until setNewMsgAlert(false) is
	 * called.
	 */
	private boolean isNewMsgAlert = true;// - 通讯录中是否新消息提醒，默认都为提醒
	/**
	 * A string flag rather than a boolean: "1" shows the phone number, "0" hides it, and a new
	 * instance starts at "1".
	 */
	private String isShowPhone = "1";// - 是否显示电话号码；1-显示；0-不显示
	@Transient
	private boolean isTitle;// - 是否显示类容为Title
	@Transient
	private String title;// - Title的内容
	@Transient
	private String pinyin;// - 姓名拼音，用于排序

	@Transient
	private String isShowSignatrueUpdate;// - 是否显示签名档更新UI
	@Transient
	private String isShowHeadPicUpdate;// - 是否显示头像档更新UI
	@Transient
	private String isCloseComment;// - 是否关闭评论
	@Transient
	private String isCanAddFriend;// - 是否可以添加朋友
	@Transient
	private boolean isMyChatBlack;// - 是否黑名单单聊
	@Transient
	private boolean isMyCircleBlack;// - 是否黑名单圈聊

	@Transient
	private boolean isRegisterUser;// - 是否注册用户,用于搜索用户使用

	/***** 是否是我的朋友 *****/
	@Transient
	private transient int friend;
	/***** 是否是被友情推荐出来的 *****/
	@Transient
	private transient int recommended;
	/***** 最近照片列表的Json字符串 *****/
	private transient String recentPicListJson;
	/***** 好友标记信息的Json字符串 *****/
	private transient String friendMarkJson;
	/***** 标识头像信息的Json结果 *****/
	private transient String headPicObjJson;
	/***** 是否是我的朋友 *****/
	private transient boolean isMyFriend = false;
	/***** 标识检索状态码 *****/
	private String smc = FlagUtils.defaultFlags;

	public String getBgPic() {
		return bgPic;
	}

	public String getBgPicImg() {
		// Returns a null or empty bgPic unchanged; otherwise it prefixes the image server URL, so
		// "p/1.jpg" becomes ServerUrlConfig.currentImageUrl + "p/1.jpg". The URL is read on each
		// call, so changing it affects later calls.
		return TextUtils.isEmpty(bgPic) ? bgPic : ServerUrlConfig.currentImageUrl + bgPic;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	/**
	 * Picks the first non-empty value among remark name, name and phone, or "" if all are empty;
	 * for example, remark "" with name "Tom" and phone "123" gives "Tom". Going through
	 * getFriendMark creates an empty FriendMark when none is set, without updating friendMarkJson.
	 */
	public String getDisplay() {

		if (!TextUtils.isEmpty(getFriendMark().getRemarkName())) {
			return getFriendMark().getRemarkName();
		}

		if (!TextUtils.isEmpty(getName())) {
			return getName();
		}

		if (!TextUtils.isEmpty(getPhone())) {
			return getPhone();
		}

		return "";
	}

	public int getFriend() {
		return friend;
	}

	public FriendMark getFriendMark() {
		// Lazily creates an empty mark so callers never get null; the new object is not written
		// back to friendMarkJson.
		if (friendMark == null) {
			friendMark = new FriendMark();
		}

		return friendMark;
	}

	public String getFriendMarkJson() {
		return friendMarkJson;
	}

	public String getGender() {
		return gender;
	}

	public ImageEntity getHeadPicObj() {
		// Lazily creates an empty image so callers never get null; headPicObjJson stays as it was.
		if (headPicObj == null) {
			headPicObj = new ImageEntity();
		}

		return headPicObj;
	}

	public String getHeadPicObjJson() {
		return headPicObjJson;
	}

	public String getIsCanAddFriend() {
		return isCanAddFriend;
	}

	public String getIsCloseComment() {
		return isCloseComment;
	}

	public String getIsCommonContact() {
		return isCommonContact;
	}

	public String getIsShowHeadPicUpdate() {
		return isShowHeadPicUpdate;
	}

	public String getIsShowPhone() {
		return isShowPhone;
	}

	public String getIsShowSignatrueUpdate() {
		return isShowSignatrueUpdate;
	}
	
	public String getMsgNum() {
		return msgNum;
	}

	public String getMsgTotal() {
		return msgTotal;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getProvince() {
		return province;
	}

	public ImageEntity[] getRecentPicList() {
		// Unlike the friend-mark and head-picture getters, this returns null when no list has been
		// set.
		return recentPicList;
	}

	public String getRecentPicListJson() {
		return recentPicListJson;
	}

	public int getRecommended() {
		return recommended;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public String getSignatrue() {
		return signatrue;
	}

	public String getSmc() {
		return smc;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public boolean isMyChatBlack() {
		return isMyChatBlack;
	}

	public boolean isMyCircleBlack() {
		return isMyCircleBlack;
	}

	public boolean isMyFriend() {
		return isMyFriend;
	}

	public boolean isNewMsgAlert() {
		return isNewMsgAlert;
	}

	public boolean isRegisterUser() {
		return isRegisterUser;
	}

	public boolean isTitle() {
		return isTitle;
	}

	public void setBgPic(String bgPic) {
		this.bgPic = bgPic;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFriend(int friend) {
		this.friend = friend;
	}

	public void setFriendMark(FriendMark friendMark) {
		// A non-null value re-encodes friendMarkJson with a new Gson; null clears the object but
		// leaves the previous JSON string in place. Gson skips Java transient fields, so
		// friendMarkJson itself never appears when a whole UserInfoTable is converted to JSON.
		this.friendMark = friendMark;
		if (friendMark != null)
			friendMarkJson = new Gson().toJson(friendMark);
	}

	public void setFriendMarkJson(String friendMarkJson) {
		// The string is assigned before parsing, so malformed JSON makes Gson throw after
		// friendMarkJson has changed but before friendMark is replaced; null leaves the existing
		// object alone.
		this.friendMarkJson = friendMarkJson;
		if (friendMarkJson != null)
			friendMark = new Gson().fromJson(friendMarkJson, FriendMark.class);
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHeadPicObj(ImageEntity headPicObj) {
		// Same pairing as setFriendMark: non-null re-encodes headPicObjJson, and null keeps the
		// old JSON.
		this.headPicObj = headPicObj;
		if (headPicObj != null)
			headPicObjJson = new Gson().toJson(headPicObj);
	}

	public void setHeadPicObjJson(String headPicObjJson) {
		// Parses into a new ImageEntity; null keeps the current object, and malformed JSON throws
		// after the string field is already set.
		this.headPicObjJson = headPicObjJson;
		if (headPicObjJson != null)
			headPicObj = new Gson().fromJson(headPicObjJson, ImageEntity.class);
	}

	public void setIsCanAddFriend(String isCanAddFriend) {
		this.isCanAddFriend = isCanAddFriend;
	}

	public void setIsCloseComment(String isCloseComment) {
		this.isCloseComment = isCloseComment;
	}

	public void setIsCommonContact(String isCommonContact) {
		this.isCommonContact = isCommonContact;
	}

	public void setIsShowHeadPicUpdate(String isShowHeadPicUpdate) {
		this.isShowHeadPicUpdate = isShowHeadPicUpdate;
	}

	public void setIsShowPhone(String isShowPhone) {
		this.isShowPhone = isShowPhone;
	}

	public void setIsShowSignatrueUpdate(String isShowSignatrueUpdate) {
		this.isShowSignatrueUpdate = isShowSignatrueUpdate;
	}

	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}

	public void setMsgTotal(String msgTotal) {
		this.msgTotal = msgTotal;
	}

	public void setMyChatBlack(boolean isMyChatBlack) {
		this.isMyChatBlack = isMyChatBlack;
	}

	public void setMyCircleBlack(boolean isMyCircleBlack) {
		this.isMyCircleBlack = isMyCircleBlack;
	}

	public void setMyFriend(boolean isMyFriend) {
		this.isMyFriend = isMyFriend;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewMsgAlert(boolean isNewMsgAlert) {
		this.isNewMsgAlert = isNewMsgAlert;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRecentPicList(ImageEntity[] recentPicList) {
		// Encodes the array as JSON array text; passing null keeps the previous JSON string.
		this.recentPicList = recentPicList;
		if (recentPicList != null) {
			recentPicListJson = new Gson().toJson(recentPicList);
		}
	}

	public void setRecentPicListJson(String recentPicListJson) {
		// The string is stored first and then parsed when non-null; malformed JSON throws at that
		// point.
		this.recentPicListJson = recentPicListJson;

		if (recentPicListJson != null) {
			// RecentPicListTypeToken.getType() yields ImageEntity[], and Gson's generic return
			// type lets the result be assigned straight to the array field; "[]" yields an empty
			// array.
			recentPicList = new Gson().fromJson(recentPicListJson, new RecentPicListTypeToken(
					this).getType());
		}
	}

	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public void setRegisterUser(boolean isRegisterUser) {
		this.isRegisterUser = isRegisterUser;
	}

	public void setSignatrue(String signatrue) {
		this.signatrue = signatrue;
	}

	public void setSmc(String smc) {
		this.smc = smc;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * This overload sets the isTitle flag while setTitle(String) sets the heading text; Java picks
	 * between them by argument type.
	 */
	public void setTitle(boolean isTitle) {
		this.isTitle = isTitle;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		// Omits the three JSON twins, friend, recommended, isMyFriend and smc. It reads headPicObj
		// and friendMark directly rather than through the lazy getters, so unset ones print as
		// "null", as does an unset recentPicList through Arrays.toString.
		return "UserInfoEntity [uid=" + uid + ", birthday=" + birthday + ", phone=" + phone + ", status=" + status + ", bgPic=" + bgPic
				+ ", msgNum=" + msgNum + ", signatrue=" + signatrue + ", headPicObj=" + headPicObj + ", registerTime=" + registerTime
				+ ", city=" + city + ", province=" + province + ", msgTotal=" + msgTotal + ", name=" + name + ", friendMark=" + friendMark
				+ ", gender=" + gender + ", isCommonContact=" + isCommonContact + ", recentPicList=" + Arrays.toString(recentPicList)
				+ ", isNewMsgAlert=" + isNewMsgAlert + ", isShowPhone=" + isShowPhone + ", isTitle=" + isTitle + ", title=" + title
				+ ", pinyin=" + pinyin + ", isShowSignatrueUpdate=" + isShowSignatrueUpdate + ", isShowHeadPicUpdate=" + isShowHeadPicUpdate
				+ ", isCloseComment=" + isCloseComment + ", isCanAddFriend=" + isCanAddFriend + ", isMyChatBlack=" + isMyChatBlack
				+ ", isMyCircleBlack=" + isMyCircleBlack + ", isRegisterUser=" + isRegisterUser + "]";
	}

}
