/*
 * Serializable record of an id, names and an icon, with getters only. Having no setters or
 * constructor, its fields can be filled only through serialization or reflection.
 */
package com.fenmenix.mycall.entity;

import java.io.Serializable;

/**
 * 广告（MyCall+ 组件）数据类
 */
public class AdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String enName;
	private String icon;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEnName() {
		return enName;
	}

	public String getIcon() {
		return icon;
	}
}
