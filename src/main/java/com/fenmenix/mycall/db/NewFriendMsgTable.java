/*
 * Holds one new-friend notification for the xUtils database layer, keyed by uid, which is the
 * primary key, so the table holds at most one row per user. Only time, uid, mid, msg, isReaded,
 * addFrom and type are columns; userInfoJson and friend are marked @Transient and stay in memory.
 * The two friend setters keep those transient fields paired through Gson: setFriend serialises the
 * object to JSON, and setUserInfoJson parses JSON back into a UserInfoTable.
 */
package com.fenmenix.mycall.db;

import com.google.gson.Gson;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * 功能：新好友消息实体类
 */
@Table(name = "com_fenmenix_chatmsg_entity_NewFriendMsgEntity")
public class NewFriendMsgTable implements Serializable {
	private static final long serialVersionUID = -7165997355974220352L;
	/** 等我验证 */
	@Transient
	public static final int ADD_WAIT_MY_VERIFY = 0x01;
	/** 等对方验证 */
	@Transient
	public static final int ADD_WAIT_YOUR_VERIFY = 0x02;
	/** 已添加好友 */
	@Transient
	public static final int ADD_OK_VERIFY = 0x03;
	@Transient
	public static final int ADD_WAIT_MY_ADD = 0x04;


	/** 返回创建时间 */
	private String time;
	/** 返回用户id */
	@Id
	private String uid;
	/** 返回消息id */
	private String mid;
	/** 返回消息 */
	private String msg;
	/** 返回用户信息 */
	@Transient
	private String userInfoJson;
	/** 是否已读，默认为true */
	private boolean isReaded = true;

	/** 方便知道是从哪里的过来的 */
	private int addFrom;

	/** 通知的类型 */
	private int type;

	@Transient
	private UserInfoTable friend;

	public int getAddFrom() {
		return addFrom;
	}

	public UserInfoTable getFriend() {
		return friend;
	}

	public String getMid() {
		return mid;
	}

	public String getMsg() {
		return msg;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUserInfoJson() {
		return userInfoJson;
	}

	public boolean isReaded() {
		return isReaded;
	}

	public void setAddFrom(int addFrom) {
		this.addFrom = addFrom;
	}

	/** 设置好友，并同步保存其JSON形式 */
	public void setFriend(UserInfoTable friend) {
		this.friend = friend;
		// On null only friend is cleared, and userInfoJson keeps whatever JSON it last held.
		if (friend != null) {
			userInfoJson = new Gson().toJson(friend);
		}
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/** 设置用户信息JSON，并同步解析出好友对象 */
	public void setUserInfoJson(String userInfoJson) {
		this.userInfoJson = userInfoJson;
		// Likewise a null string leaves the previously parsed friend in place. Malformed JSON
		// makes Gson throw JsonSyntaxException before friend is replaced, although userInfoJson
		// has already been assigned by then.
		if (userInfoJson != null) {
			friend = new Gson().fromJson(userInfoJson, UserInfoTable.class);
		}
	}

	@Override
	public String toString() {
		return "NewFriendMsgTable [time=" + time + ", uid=" + uid + ", mid=" + mid + ", msg=" + msg
			+ ", userInfoJson=" + userInfoJson + ", isReaded=" + isReaded + ", type=" + type + ", friend=" + friend + "]";
	}
}
