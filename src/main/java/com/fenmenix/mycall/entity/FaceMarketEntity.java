/*
 * Describes one sticker pack offered in the sticker market, as a serialisable bean whose @Id field
 * zipFileid keys it for the xUtils database. The int constants name the codes for fee type,
 * recommendation, sort direction, download state and online status, and the setters store values
 * without checking them. Two fields start with defaults: isDownLoaded starts as not downloaded and
 * faceSdPath starts as an empty string.
 */
package com.fenmenix.mycall.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**表情包中心 Instance**/
public class FaceMarketEntity extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 5472773719574301640L;
	
	/**
	 * Codes for feeType; an unset feeType is 0 and so reads as free.
	 */
	public static final int FEETYPE_FREE = 0;
	public static final int FEETYPE_CHARGE = 1;
	public static final int FEETYPE_LIMITED = 2;
	
	/**
	 * Codes for commend; an unset commend is 0 and so reads as not recommended.
	 */
	public static final int COMMEND_NO = 0;
	public static final int COMMEND_YES = 1;
	
	public static final int SORT_ORDER = 0;// 正序
	public static final int SORT_INVERTED_ORDER = 1;// 倒序
	
	/**
	 * Download codes start at 1, not 0, so an unset int would match neither; the isDownLoaded
	 * field avoids that by starting at IS_NO_DOWNLOADED.
	 */
	public static final int IS_DOWNLOADED = 1;
	public static final int IS_NO_DOWNLOADED = 2;
	
	/**
	 * Status codes; 0 means online, so a status that was never set reads as online.
	 */
	public static final int STATUS_ONLINE = 0;
	public static final int STATUS_OFFLINE = 1;
	
	/** 表情包名*/
	private String name;
	/** 表情包描述*/
	private String desc;
	/** 表情包预览logo*/
	private String previewLogo;
	/** 表情包小logo*/
	private String miniLogo;
	/** 表情包背景logo*/
	private String bgLogo;
	/** 版权信息*/
	private String copyright;
	/** zip文件大小*/
	private int zipSize;
	/** zipid*/
	@Id
	private String zipFileid;
	/** 表情包类型*/
	private String tag;
	/** 作者id*/
	private int authorid;
	/** 作者名*/
	private String authorName;
	/** 收费类型*/
	private int feeType;
	/** 表情数量*/
	private int faceCount;
	/** 表情包价格*/
	private float price;
	/** 编码*/
	private String code;
	/** 创建时间*/
	private long createTime;
	/** 是否推荐*/
	private int commend;
	/** 开始时间*/
	private long xmStartDate;
	/** 结束时间*/
	private long xmEndDate;
	/** 修改时间*/
	private long updateTime;
	/** 排序*/
	private int sort;
	/** 状态*/
	private int status;
	
	/** 是否下载过 */
	private int isDownLoaded = IS_NO_DOWNLOADED;
	/** 下载表情包路径 */
	private String faceSdPath = "";

	public String getAuthorName() {
		return authorName;
	}

	public int getAuthorid() {
		return authorid;
	}

	public String getBgLogo() {
		return bgLogo;
	}

	/**
	 * Overrides the superclass getter, so code holding a BaseEntity gets this pack's code field;
	 * setCode below is its matching override.
	 */
	@Override
	public String getCode() {
		return code;
	}

	public int getCommend() {
		return commend;
	}

	public String getCopyright() {
		return copyright;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDesc() {
		return desc;
	}

	public int getFaceCount() {
		return faceCount;
	}

	/**
	 * Returns an empty string rather than null until a path is set, because the field starts
	 * empty.
	 */
	public String getFaceSdPath() {
		return faceSdPath;
	}

	public int getFeeType() {
		return feeType;
	}

	/**
	 * Returns IS_NO_DOWNLOADED (2) until a value is set.
	 */
	public int getIsDownLoaded() {
		return isDownLoaded;
	}

	public String getMiniLogo() {
		return miniLogo;
	}

	public String getName() {
		return name;
	}

	public String getPreviewLogo() {
		return previewLogo;
	}

	public float getPrice() {
		return price;
	}

	public int getSort() {
		return sort;
	}

	public int getStatus() {
		return status;
	}

	public String getTag() {
		return tag;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getXmEndDate() {
		return xmEndDate;
	}

	public long getXmStartDate() {
		return xmStartDate;
	}

	public String getZipFileid() {
		return zipFileid;
	}

	public int getZipSize() {
		return zipSize;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setAuthorid(int authorid) {
		this.authorid = authorid;
	}

	public void setBgLogo(String bgLogo) {
		this.bgLogo = bgLogo;
	}

	@Override
	public void setCode(String code) {
		this.code = code;
	}

	public void setCommend(int commend) {
		this.commend = commend;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFaceCount(int faceCount) {
		this.faceCount = faceCount;
	}

	public void setFaceSdPath(String faceSdPath) {
		this.faceSdPath = faceSdPath;
	}

	public void setFeeType(int feeType) {
		this.feeType = feeType;
	}

	/**
	 * Takes the raw int; IS_DOWNLOADED and IS_NO_DOWNLOADED are the named values, and nothing
	 * rejects others.
	 */
	public void setIsDownLoaded(int isDownLoaded) {
		this.isDownLoaded = isDownLoaded;
	}

	public void setMiniLogo(String miniLogo) {
		this.miniLogo = miniLogo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPreviewLogo(String previewLogo) {
		this.previewLogo = previewLogo;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setXmEndDate(long xmEndDate) {
		this.xmEndDate = xmEndDate;
	}

	public void setXmStartDate(long xmStartDate) {
		this.xmStartDate = xmStartDate;
	}

	public void setZipFileid(String zipFileid) {
		this.zipFileid = zipFileid;
	}

	public void setZipSize(int zipSize) {
		this.zipSize = zipSize;
	}
}
