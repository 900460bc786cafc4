/*
 * Describes one video from server replies and the local table: counts, flags, creator, tags and
 * picture list. The creator arrives as JSON text that getCreatorEntity parses on demand, and the
 * picture list is mirrored into a JSON string by the two setters, each filling the other form only
 * when given a non-empty value. Local rows key on myId while the server's id lives in column sid.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity;

import android.text.TextUtils;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.VideoCommentEntity.CommentUserInfo;
import com.google.gson.Gson;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

@Table(name="com_fenmenix_mycall_entity_myvideo_MyVideoInfo")
public class MyVideoInfo implements Serializable {

	/**
	 * Fixed so serialized instances stay readable while it is unchanged; changing it makes earlier
	 * serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = -25736553740850837L;

	/**
	 * myId is the local table's key, kept apart from the server id.
	 */
	@Id
	private Long myId;
	/**
	 * The server's id, stored in column sid rather than a column named after the field.
	 */
	@Column(column="sid")
	private Long id;
	private Long createDate;
	private Long modifyDate;
	private Long evaluationCount;
	private Long favoriteCount;
	private Long playCount;
	private String creatorId;
	private Long praiseCount;
	private Integer pixel;
	/**
	 * Derived from creator by getCreatorEntity, which overwrites this field on every call.
	 */
	private CommentUserInfo creatorEntity;
	/**
	 * JSON text for a CommentUserInfo, parsed by getCreatorEntity.
	 */
	private String creator;
	/**
	 * favorite and praise are primitives, so they read false until set.
	 */
	private boolean favorite;
	private boolean praise;
	private String description;
	private String failReason;
	private String flowStat;
	private String name;
	private String nameEn;
	private String playKey;
	private Integer orderNum;
	private String url;
	private Integer height;
	private Integer width;
	/**
	 * Only the two setters copy between videoPicList and its JSON form.
	 */
	private List<String> videoPicList;
	private String videoPicListJson;
	private String tag;
	private String useSate;

	public Long getCreateDate() {
		return createDate;
	}

	public String getCreator() {
		return creator;
	}

	/**
	 * 解析数据库存的creatorJson
	 */
	public CommentUserInfo getCreatorEntity() {
		// isEmpty covers both null and the empty string.
		if(!TextUtils.isEmpty(creator)){
			// Parsing again on each call means a value from setCreatorEntity is replaced the next
			// time this getter runs.
			creatorEntity = new Gson().fromJson(creator, CommentUserInfo.class);
		}else{
			// CommentUserInfo is an inner class, so a throwaway VideoCommentEntity is built to
			// create a blank one; each call returns a new object, so changes to it are not kept.
			creatorEntity = new VideoCommentEntity().new CommentUserInfo();
		}
		return creatorEntity;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public String getDescription() {
		return description;
	}

	public Long getEvaluationCount() {
		return evaluationCount;
	}

	public String getFailReason() {
		return failReason;
	}

	public Long getFavoriteCount() {
		return favoriteCount;
	}

	public String getFlowStat() {
		return flowStat;
	}

	public Integer getHeight() {
		return height;
	}

	public Long getId() {
		return id;
	}

	public Long getModifyDate() {
		return modifyDate;
	}

	public Long getMyId() {
		return myId;
	}

	public String getName() {
		return name;
	}

	public String getNameEn() {
		return nameEn;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public Integer getPixel() {
		return pixel;
	}

	public Long getPlayCount() {
		return playCount;
	}

	public String getPlayKey() {
		return playKey;
	}

	public Long getPraiseCount() {
		return praiseCount;
	}

	public String getTag() {
		return tag;
	}

	public String getUrl() {
		return url;
	}

	public String getUseSate() {
		return useSate;
	}

	public List<String> getVideoPicList() {
		return videoPicList;
	}

	public String getVideoPicListJson() {
		return videoPicListJson;
	}

	public Integer getWidth() {
		return width;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public boolean isPraise() {
		return praise;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setCreatorEntity(CommentUserInfo creatorEntity) {
		this.creatorEntity = creatorEntity;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEvaluationCount(Long evaluationCount) {
		this.evaluationCount = evaluationCount;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setFavoriteCount(Long favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public void setFlowStat(String flowStat) {
		this.flowStat = flowStat;
	}

	public void setHeight(Integer height) {
		this.height = height;

	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setModifyDate(Long modifyDate) {
		this.modifyDate = modifyDate;
	}

	public void setMyId(Long myId) {
		this.myId = myId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public void setPixel(Integer pixel) {
		this.pixel = pixel;
	}

	public void setPlayCount(Long playCount) {
		this.playCount = playCount;
	}

	public void setPlayKey(String playKey) {
		this.playKey = playKey;
	}

	public void setPraise(boolean praise) {
		this.praise = praise;
	}

	public void setPraiseCount(Long praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUseSate(String useSate) {
		this.useSate = useSate;
	}

	/**
	 * 同时将非空列表转为json，存入videoPicListJson
	 */
	public void setVideoPicList(List<String> videoPicList) {
		this.videoPicList = videoPicList;
		// A null or empty list leaves videoPicListJson as it was; a list of a.jpg and b.jpg
		// becomes ["a.jpg","b.jpg"].
		if(videoPicList != null && videoPicList.size() > 0){
			videoPicListJson = new Gson().toJson(videoPicList);
		}
	}

	/**
	 * 同时将非空的videoPicListJson解析为videoPicList
	 */
	public void setVideoPicListJson(String videoPicListJson) {
		this.videoPicListJson = videoPicListJson;
		// Null or empty JSON leaves videoPicList as it was.
		if(!TextUtils.isEmpty(videoPicListJson)){
			// Parsed with the raw List type, so elements are whatever Gson maps each JSON value
			// to, Strings for a JSON array of strings.
			videoPicList = new Gson().fromJson(videoPicListJson, List.class);
		}
	}

	public void setWidth(Integer width) {
		this.width = width;
	}
}
