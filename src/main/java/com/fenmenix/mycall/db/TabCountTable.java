/*
 * Keeps one count per tab, the number shown on that tab, in an xUtils table keyed by a TAB_* code
 * from 1 to 6 that the caller supplies. The constants are static, so they are never columns, and
 * only tag and count make up a row.
 */
package com.fenmenix.mycall.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * 标签页上显示数量的实体类
 */
@Table(name = "com_fenmenix_entity_TabCountEntity")
public class TabCountTable implements Serializable {

	private static final long serialVersionUID = -7886699495288304516L;

	/** 消息页 **/
	@Transient
	public static final int TAB_MESSAGE = 1;
	/** 联系人 **/
	@Transient
	public static final int TAB_CONTACT = 2;
	/** 社交 **/
	@Transient
	public static final int TAB_SOCIALCIRCLE = 3;
	/** 邮箱 **/
	@Transient
	public static final int TAB_EMAIL = 4;
	/** 设置页 **/
	@Transient
	public static final int TAB_SETTING = 5;
	/** 通话记录 **/
	@Transient
	public static final int TAB_CALLRECORDS = 6;

	@Id
	@NoAutoIncrement
	private int tag;

	/**
	 * count is an unannotated int that reads 0 until setCount is called.
	 */
	private int count;

	public int getCount() {
		return count;
	}

	public int getTag() {
		return tag;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

}
