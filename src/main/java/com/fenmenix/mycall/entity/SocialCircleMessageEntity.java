/*
 * Holds one social-circle notification, a comment (type 0) or a praise (type 1 or 2) sent from one
 * user to another. It converts that notification between three forms: the ScMessageTable database
 * row, a Gson JSON string, and the CommentEntity or PraiseEntity used elsewhere. The sender is
 * kept here as flat fields but stored in the row as a JSON UserSimpleteInfoEntity, so the row
 * constructor unpacks it and getDBColumnsEntity packs it again. getHeadPic and getDisplayTag add
 * MyCallConfig.backupUrl to relative paths when read, so values written back out carry that
 * prefix.
 */
package com.fenmenix.mycall.entity;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.db.ScMessageTable;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

public class SocialCircleMessageEntity implements Serializable {

	public static final String TAG = "SocialCircletipentity";

	private static final long serialVersionUID = -8891008897387663387L;

	public final static String KEY_CONTENT = "content";

	public final static String KEY_FROM_UID = "fromuid";

	public final static String KEY_MSGID = "msgid";

	public final static String KEY_TO_UID = "touid";

	public final static String KEY_TYPE = "type";

	/**
	 * Values for readState. The field starts at STATE_UNREAD; only the row and JSON constructors
	 * and setReadState change it.
	 */
	public static final int STATE_READ = 0;

	public static final int STATE_UNREAD = 1;

	private String msgId;// 消息id
	/**
	 * Database row id. It is filled only from ScMessageTable or set_id, and neither
	 * getDBColumnsEntity nor the JSON constructor carries it.
	 */
	private int _id;
	private String fromUid;// 发送tip的用户id
	private String toUid;// 接收tip的用户id
	private String name;// 发送tip用户昵称
	private String headPic;// 发送tip用户头像

	private String msguid;

	/**
	 * 社交圈tip对应的操作 0,评论  1、2,赞
	 */
	private int type = -1;
	/**
	 * Decides how displayTag is read: for 1 or 2, getDisplayTag treats it as a path under
	 * backupUrl, and any other value returns it unchanged.
	 */
	private int displayType = 0;
	private String content;// 内容（如果是评论显示评论内容）
	private String displayTag;
	private long createTime;// 创建时间
	private String commentid;// 评论主键
	private int readState = STATE_UNREAD;// 阅读状态

	public SocialCircleMessageEntity() {
		super();
	}

	/**
	 * Builds the entity from a stored row. The fromUser column holds a UserSimpleteInfoEntity as
	 * JSON; if that JSON is malformed, the exception is swallowed and fromUid, name and headPic
	 * stay null while the other columns are still copied.
	 */
	public SocialCircleMessageEntity(ScMessageTable mTable) {
		this._id = mTable.get_id();
		this.msgId = mTable.getMsgId();
		this.msguid = mTable.getMsgUserId();
		UserSimpleteInfoEntity from = null;
		try {
			from = new Gson().fromJson(mTable.getFromUser(), UserSimpleteInfoEntity.class);
		} catch (JsonSyntaxException e) {
		}
		if (from != null) {
			this.fromUid = from.getUid();
			// getDisplay prefers the friend remark name over the plain name, so name may hold a
			// remark rather than the sender's own nickname.
			this.name = from.getDisplay();
			// getHeadPicObj creates an empty ImageEntity when none was parsed, so this chain does
			// not stop on a missing picture object.
			this.headPic = from.getHeadPicObj().getMiniPic_IMG();
		}
		this.toUid = mTable.getToUid();
		this.createTime = mTable.getCreateTime();
		this.content = mTable.getContent();
		this.displayType = mTable.getDisplayType();
		this.displayTag = mTable.getDisplayTag();
		this.commentid = mTable.getCommentId();
		this.type = mTable.getType();
		this.readState = mTable.getReadState();
	}

	/**
	 * Parses a JSON string of this same class into a temporary instance, then copies its fields
	 * across. On malformed JSON every field keeps its default, so type stays -1 and readState
	 * stays STATE_UNREAD; _id is never copied.
	 */
	public SocialCircleMessageEntity(String jsonString) {
		SocialCircleMessageEntity entity = null;
		try {
			entity = new Gson().fromJson(jsonString, SocialCircleMessageEntity.class);
		} catch (JsonSyntaxException e) {
			entity = null;
		}
		if (entity != null) {
			// The copy goes through getters, so headPic and displayTag arrive with backupUrl
			// already added wherever those getters add it.
			this.commentid = entity.getCommentid();
			this.msgId = entity.getMsgId();
			this.msguid = entity.getMsguid();
			this.fromUid = entity.getFromUid();
			this.name = entity.getName();
			this.headPic = entity.getHeadPic();
			this.toUid = entity.getToUid();
			this.content = entity.getContent();
			this.type = entity.getType();
			this.createTime = entity.getCreateTime();
			this.displayTag = entity.getDisplayTag();
			this.displayType = entity.getDisplayType();
			this.readState = entity.getReadState();
		}
	}

	/**
	 * SocialCircleMessageEntity构造方法
	 * 
	 * @param msgId
	 *            消息id
	 * @param fromUid
	 *            发起用户ID
	 * @param toUid
	 *            被发起用户ID
	 * @param type
	 *            消息类型
	 * @param content
	 *            消息内容
	 * @param createTime
	 *            消息发送时间
	 * @param displayType
	 *            分类类型
	 * @param displayTag
	 *            显示标签
	 */
	public SocialCircleMessageEntity(String msgId, String fromUid, String toUid, int type, String content,
			long createTime, int displayType, String displayTag) {
		// Leaves name, headPic, commentid, msguid and _id unset and readState at STATE_UNREAD.
		super();
		this.msgId = msgId;
		this.fromUid = fromUid;
		this.toUid = toUid;
		this.type = type;
		this.content = content;
		this.createTime = createTime;
		this.displayType = displayType;
		this.displayTag = displayTag;
	}

	/**
	 * Gson skips the static constants and writes every instance field, including _id, so the
	 * String constructor can read the result back.
	 */
	public String formatToGsonString() {
		return new Gson().toJson(this);
	}

	public SpannableString getCommentContent(Context context) {
		// Only a comment (type 0, the value of STATE_READ) with non-empty content is rendered;
		// emoticon codes become image spans sized at 20 dp, converted to pixels for this context.
		if (TextUtils.isEmpty(content) || type != SocialCircleMessageEntity.STATE_READ) {
			return new SpannableString("");
		} else {
			return SmileyHelper.buildExpressionSpan(context, content, IUtil.dip2px(context, 20.0F));
		}
	}

	public CommentEntity getCommentEntity() {
		CommentEntity entity = null;
		// Built only for a comment that has a comment id; in every other case null is returned.
		if (type == SocialCircleMessageEntity.STATE_READ && !TextUtils.isEmpty(commentid)) {
			entity = new CommentEntity(commentid);
			entity.setContent(content);
			entity.setCreateTime(createTime);
			entity.setMsgId(msgId);
			UserSimpleteInfoEntity user = new UserSimpleteInfoEntity();
			user.setUid(fromUid);
			user.setName(name);
			ImageEntity headPicObj = new ImageEntity();
			// Goes through getHeadPic, so the mini picture path carries the backupUrl prefix.
			headPicObj.setMiniPic(getHeadPic());
			user.setHeadPicObj(headPicObj);
			UserSimpleteInfoEntity toUser = null;
			// An empty toUid or the string "0" means the comment replies to no one, and the
			// CommentEntity gets a null target user.
			if (!TextUtils.isEmpty(toUid) && !toUid.equalsIgnoreCase("0")) {
				toUser = new UserSimpleteInfoEntity();
				toUser.setUid(toUid);
			}
			entity.setFrom(user);
			entity.setTo(toUser);
		}
		return entity;
	}

	public String getCommentid() {
		return commentid;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	/**
	 * Packs the sender fields into a JSON UserSimpleteInfoEntity for the fromUser column, the
	 * reverse of the row constructor. _id is not written.
	 */
	public ScMessageTable getDBColumnsEntity() {
		ScMessageTable mTable = new ScMessageTable();
		mTable.setMsgId(msgId);
		mTable.setMsgUserId(msguid);
		UserSimpleteInfoEntity entity = new UserSimpleteInfoEntity();
		entity.setUid(fromUid);
		entity.setName(name);
		ImageEntity imageEntity = new ImageEntity();
		// Stored through getHeadPic, so a relative path is saved with backupUrl added. Reading it
		// back and calling getHeadPic again adds no second prefix because of the startsWith check.
		imageEntity.setMiniPic(getHeadPic());
		entity.setHeadPicObj(imageEntity);
		mTable.setFromUser(new Gson().toJson(entity));
		mTable.setToUid(toUid);
		mTable.setCreateTime(createTime);
		mTable.setType(type);
		mTable.setContent(content);
		mTable.setDisplayType(displayType);
		mTable.setDisplayTag(displayTag);
		mTable.setCommentId(commentid);
		mTable.setReadState(readState);
		return mTable;
	}

	public String getDisplayTag() {
		// Example: displayType 1 with displayTag "p/1.jpg" returns backupUrl followed by
		// "p/1.jpg". A tag that already starts with backupUrl, or any tag with displayType 0, is
		// returned as is.
		if (!TextUtils.isEmpty(displayTag)
				&& (displayType == 2 || displayType == 1)) {
			if (displayTag.startsWith(MyCallConfig.backupUrl)) {
				return displayTag;
			} else {
				return MyCallConfig.backupUrl + displayTag;
			}
		} else {
			return displayTag;
		}
	}

	public int getDisplayType() {
		return displayType;
	}

	public String getFromUid() {
		return fromUid;
	}

	public String getHeadPic() {
		// Empty or null paths are returned unchanged, so callers get null or "" rather than a bare
		// prefix.
		if (!TextUtils.isEmpty(headPic)) {
			if (headPic.startsWith(MyCallConfig.backupUrl)) {
				return headPic;
			} else {
				return MyCallConfig.backupUrl + headPic;
			}
		} else {
			return headPic;
		}
	}

	public String getMsgId() {
		return msgId;
	}

	public String getMsguid() {
		return msguid;
	}

	public String getName() {
		return name;
	}

	public PraiseEntity getPraiseEntity() {
		PraiseEntity entity = null;
		// A praise needs type 1 or 2 and a sender id. The switch shifts the type down by one, so
		// message type 1 becomes praise type 0 and type 2 becomes praise type 1.
		if ((type == 1 || type == 2)
				&& !TextUtils.isEmpty(fromUid)) {
			entity = new PraiseEntity();
			entity.setCreateTime(createTime);
			entity.setMsgId(msgId);
			entity.setUid(fromUid);
			switch (type) {
			case 1:
				entity.setType(0);
				break;
			case 2:
				entity.setType(1);
				break;
			default:
				break;
			}
		}
		return entity;
	}

	public int getReadState() {
		return readState;
	}

	public String getToUid() {
		return toUid;
	}

	public int getType() {
		return type;
	}

	public int get_id() {
		return _id;
	}

	public boolean hasCommentId() {
		return !TextUtils.isEmpty(commentid);
	}

	public boolean hasMsgId() {
		return !TextUtils.isEmpty(msgId);
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDisplayTag(String displayTag) {
		this.displayTag = displayTag;
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsguid(String msguid) {
		this.msguid = msguid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReadState(int readState) {
		this.readState = readState;
	}

	public void setToUid(String toUid) {
		this.toUid = toUid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String toJsonString() {
		return formatToGsonString();
	}

	@Override
	public String toString() {
		return "MsgId = " + msgId + " | FromUid = " + fromUid + " | Name = " + name + " | headPic = " + headPic
				+ " | ToUid = " + toUid + " | Type = " + type
				+ " | Content = " + content + " | DisplayType = " + displayType + " | DisplayTag = " + displayTag
				+ " | readState = " + readState;
	}
}
