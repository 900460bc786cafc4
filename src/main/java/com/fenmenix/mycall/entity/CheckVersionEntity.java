/*
 * Version check reply. It extends BaseEntity, so it carries the server code and message, and it
 * adds the update type, download URL and latest version, all as strings with plain accessors.
 */
package com.fenmenix.mycall.entity;

/**
 * 版本检查结果
 */
public class CheckVersionEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 升级类型：空-最新版本，0/1-可选，2-强制 */
	private String updateType;
	/** 下载地址 */
	private String url;
	/** 最新版本号 */
	private String version;

	public String getUpdateType() {
		return updateType;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
