package com.fenmenix.mycall.app.activity.myvideo.entity;

import com.lidroid.xutils.db.annotation.Table;

/**
 * 推荐视频信息排序类
 */
@Table(name = "com_fenmenix_mycall_entity_myvideo_MyVideoRemmendSortEntity")
public class MyVideoRemmendSortEntity {

	/**
	 * ID
	 */
	private long id;
	// 升序降序
	private String ascending;
	// 方向
	private String direction;
	// 是否忽略大小写
	private String ignoreCase;
	// 空值处理
	private String nullHandling;
	// 属性
	private String property;

	/**
	 * 获取ascending
	 * 
	 * @return
	 */
	public String getAscending() {
		// All sort settings are held as strings. Any parsing or meaning is up to the code that
		// reads them.
		return ascending;
	}

	/**
	 * 获取direction
	 * 
	 * @return
	 */
	public String getDirection() {
		return direction;
	}

	/**
	 * 获取id
	 * 
	 * @return
	 */
	public long getId() {
		// Defaults to 0 until setId is called.
		return id;
	}

	/**
	 * 获取ignoreCase
	 * 
	 * @return
	 */
	public String getIgnoreCase() {
		return ignoreCase;
	}

	/**
	 * 获取nullHandling
	 * 
	 * @return
	 */
	public String getNullHandling() {
		return nullHandling;
	}

	/**
	 * 获取property
	 * 
	 * @return
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * 设置ascending
	 * 
	 * @param _ascending
	 */
	public void setAscending(String _ascending) {
		this.ascending = _ascending;
	}

	/**
	 * 设置direction
	 * 
	 * @param _direction
	 */
	public void setDirection(String _direction) {
		this.direction = _direction;
	}

	/**
	 * 设置id
	 * 
	 * @param _id
	 */
	public void setId(long _id) {
		this.id = _id;
	}

	/**
	 * 设置ignoreCase
	 * 
	 * @param _ignoreCase
	 */
	public void setIgnoreCase(String _ignoreCase) {
		this.ignoreCase = _ignoreCase;
	}

	/**
	 * 设置nullHandling
	 * 
	 * @param _nullHandling
	 */
	public void setNullHandling(String _nullHandling) {
		this.nullHandling = _nullHandling;
	}

	/**
	 * 设置property
	 * 
	 * @param _property
	 */
	public void setProperty(String _property) {
		this.property = _property;
	}

}
