/*
 * Serializable location message holding coordinates, city, description and time, with plain
 * accessors and toPublish to join them into one string.
 */
package com.fenmenix.mycall.entity.message;

import java.io.Serializable;

/**
 * 位置消息数据类
 */
public class LocationMsgEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private double lat;
	private double lon;
	private String city;
	private String desc;
	private String time;

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public String getCity() {
		return city;
	}

	public String getDesc() {
		return desc;
	}

	public String getTime() {
		return time;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 发布用的位置串，格式为：经度;纬度;城市;描述
	 */
	public String toPublish() {
		// Longitude comes before latitude, and a null city or description becomes empty. For
		// example, lon 120.5, lat 30.25, city "A" and a null desc give "120.5;30.25;A;".
		return lon + ";" + lat + ";" + (city == null ? "" : city) + ";" + (desc == null ? "" : desc);
	}
}
