/*
 * Stores one paging record per pageFlag string in the xUtils table "sctime", holding create-time
 * and update-time bounds together with two last-activity timestamps. The key is supplied by
 * callers rather than generated, and hasPageFlag reports whether one has been set. Every time
 * field is a plain long that reads 0 until it is assigned.
 */
package com.fenmenix.mycall.db;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

import java.io.Serializable;

@Table(name = "sctime", execAfterTableCreated = "CREATE INDEX index_sctime ON sctime(pageFlag)")
public class ScTimeTable implements Serializable {
	private static final long serialVersionUID = -6487747205055111911L;

	public static final String PAGE_FLAG = "pageFlag";
	/**
	 * 分页加载的标识
	 */
	@Column(column = PAGE_FLAG)
	@Id
	@NotNull
	@Unique
	private String pageFlag;

	public static final String MAX_CREATETIME = "maxCreateTime";
	/**
	 * The create-time bounds and maxUpdateTime are raw longs with no ordering check, so nothing
	 * here keeps minCreateTime at or below maxCreateTime.
	 */
	@Column(column = MAX_CREATETIME)
	private long maxCreateTime;

	public static final String MIN_CREATETIME = "minCreateTime";
	@Column(column = MIN_CREATETIME)
	private long minCreateTime;

	public static final String MAX_UPDATETIME = "maxUpdateTime";
	@Column(column = MAX_UPDATETIME)
	private long maxUpdateTime;

	public static final String LAST_DOWNTIME = "lastDownTime";
	@Column(column = LAST_DOWNTIME)
	private long lastDownTime;

	public static final String LAST_UPTIME = "lastUpTime";
	@Column(column = LAST_UPTIME)
	private long lastUpTime;

	public long getLastDownTime() {
		return lastDownTime;
	}

	public long getLastUpTime() {
		return lastUpTime;
	}

	public long getMaxCreateTime() {
		return maxCreateTime;
	}

	public long getMaxUpdateTime() {
		return maxUpdateTime;
	}

	public long getMinCreateTime() {
		return minCreateTime;
	}

	public String getPageFlag() {
		return pageFlag;
	}
	
	public boolean hasPageFlag(){
		// Returns false for both null and "", so a freshly constructed record reports false until
		// setPageFlag gives it a non-empty value.
		return !TextUtils.isEmpty(pageFlag);
	}

	public void setLastDownTime(long lastDownTime) {
		this.lastDownTime = lastDownTime;
	}

	public void setLastUpTime(long lastUpTime) {
		this.lastUpTime = lastUpTime;
	}

	public void setMaxCreateTime(long maxCreateTime) {
		this.maxCreateTime = maxCreateTime;
	}

	public void setMaxUpdateTime(long maxUpdateTime) {
		this.maxUpdateTime = maxUpdateTime;
	}

	public void setMinCreateTime(long minCreateTime) {
		this.minCreateTime = minCreateTime;
	}

	public void setPageFlag(String pageFlag) {
		this.pageFlag = pageFlag;
	}

	@Override
	public String toString() {
		// Prints the key and all five timestamps, for logging.
		return "ScTimeTable [pageFlag=" + pageFlag + ", maxCreateTime="
				+ maxCreateTime + ", minCreateTime=" + minCreateTime
				+ ", maxUpdateTime=" + maxUpdateTime + ", lastDownTime="
				+ lastDownTime + ", lastUpTime=" + lastUpTime + "]";
	}

}
