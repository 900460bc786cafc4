/*
 * Records one downloaded sticker pack for the xUtils database, keyed by its local storage path
 * (the @Id field) and carrying the pack's MD5 and a long add time, as a serialisable bean without
 * checks.
 */
package com.fenmenix.mycall.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/** 表情商城--已下载表情包 **/
public class FaceFavorityEntity extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 3415180565917358681L;
	/** 下载表情包的路径 */
	@Id
	private String faceSdPath;
	/** 下载表情包的MD5 */
	private String faceMD5;
	
	private long addTime;

	public long getAddTime() {
		return addTime;
	}

	public String getFaceMD5() {
		return faceMD5;
	}

	public String getFaceSdPath() {
		return faceSdPath;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setFaceMD5(String faceMD5) {
		this.faceMD5 = faceMD5;
	}

	public void setFaceSdPath(String faceSdPath) {
		this.faceSdPath = faceSdPath;
	}

}
