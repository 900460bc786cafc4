/*
 * Holds one video tag, with local and English names, a default-show flag and create and modify
 * dates, as a bean mapped to the table named in its annotation.
 */
package com.fenmenix.mycall.app.activity.myvideo.entity;

import com.lidroid.xutils.db.annotation.Table;

/**
 * 视频标签实体对象
 */
@Table(name="com_fenmenix_mycall_entity_myvideo_TagsEntity")
public class TagsEntity {

	/**
	 * id and tagId are separate fields with separate setters; nothing here copies one into the
	 * other.
	 */
	private Long id;
	private Long createDate;
	private Long modifyDate;
	private Long tagId;
	private String nameEn;
	private String name;
	/**
	 * A Boolean wrapper, so it reads null until set and callers must handle null as well as true
	 * and false.
	 */
	private Boolean defaultShow;

	public Long getCreateDate() {
		return createDate;
	}

	public Boolean getDefaultShow() {
		return defaultShow;
	}

	public Long getId() {
		return id;
	}

	public Long getModifyDate() {
		return modifyDate;
	}

	public String getName() {
		return name;
	}

	public String getNameEn() {
		return nameEn;
	}

	public Long getTagId() {
		return tagId;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public void setDefaultShow(Boolean defaultShow) {
		this.defaultShow = defaultShow;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setModifyDate(Long modifyDate) {
		this.modifyDate = modifyDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}
}
