/*
 * Keeps, for each page flag, the time bounds of social-circle list fetches. It records the newest
 * creation time seen in new-data results, the oldest seen in history results, the largest update
 * time, and when each kind of request was last made. It is copied to and from an ScTimeTable row,
 * where the new-data request time is the lastDownTime column and the history request time is
 * lastUpTime.
 */
package com.fenmenix.mycall.entity;

import android.text.TextUtils;

import com.fenmenix.mycall.db.ScTimeTable;

import java.io.Serializable;

public class SocialCircleTimeEntity implements Serializable {

	private static final long serialVersionUID = -1830125293476109285L;

	/**
	 * 页面标识
	 */
	private String pageFlag = "";

	/**
	 * 最新数据请求结果的最大创建时间
	 */
	private long maxNewDataRequestResultCreateTime = 0;

	/**
	 * 历史数据请求结果的最小创建时间
	 */
	private long minHistoryRequestResultCreateTime = 0;

	/**
	 * 请求结果的最大更新时间
	 */
	private long maxRequestResultUpdateTime = 0;

	/**
	 * 最新数据最后一次请求时间
	 */
	private long lastRequestNewDataTime = 0;

	/**
	 * 历史数据最近一次请求时间
	 */
	private long lastRequestHistoryDataTime = 0;

	public SocialCircleTimeEntity() {
		super();
	}

	/**
	 * A null row leaves pageFlag empty and every time at 0, the same state the no-argument
	 * constructor gives.
	 */
	public SocialCircleTimeEntity(ScTimeTable mTimeTable) {
		if (mTimeTable != null) {
			this.pageFlag = mTimeTable.getPageFlag();
			// Column names differ from field names: maxCreateTime and minCreateTime hold the
			// newest new-data and oldest history creation times, and maxUpdateTime holds the
			// largest update time.
			this.maxNewDataRequestResultCreateTime = mTimeTable.getMaxCreateTime();
			this.minHistoryRequestResultCreateTime = mTimeTable.getMinCreateTime();
			this.maxRequestResultUpdateTime = mTimeTable.getMaxUpdateTime();
			this.lastRequestNewDataTime = mTimeTable.getLastDownTime();
			this.lastRequestHistoryDataTime = mTimeTable.getLastUpTime();
		}
	}

	/**
	 * Starts a record for one page with every time at 0.
	 */
	public SocialCircleTimeEntity(String pageFlag) {
		super();
		this.pageFlag = pageFlag;
	}

	/**
	 * Inverse of the row constructor: each field goes back to the column it was read from, so a
	 * round trip keeps all six values.
	 */
	public ScTimeTable getDBColumnsEntity() {
		ScTimeTable mTimeTable = new ScTimeTable();
		mTimeTable.setPageFlag(pageFlag);
		mTimeTable.setMaxCreateTime(maxNewDataRequestResultCreateTime);
		mTimeTable.setMinCreateTime(minHistoryRequestResultCreateTime);
		mTimeTable.setMaxUpdateTime(maxRequestResultUpdateTime);
		mTimeTable.setLastDownTime(lastRequestNewDataTime);
		mTimeTable.setLastUpTime(lastRequestHistoryDataTime);
		return mTimeTable;
	}

	public long getLastRequestHistoryDataTime() {
		return lastRequestHistoryDataTime;
	}

	public long getLastRequestNewDataTime() {
		return lastRequestNewDataTime;
	}

	public long getMaxNewDataRequestResultCreateTime() {
		return maxNewDataRequestResultCreateTime;
	}

	public long getMaxRequestResultUpdateTime() {
		return maxRequestResultUpdateTime;
	}

	public long getMinHistoryRequestResultCreateTime() {
		return minHistoryRequestResultCreateTime;
	}

	public String getPageFlag() {
		return pageFlag;
	}

	/**
	 * False for the default empty flag and for a null one set through setPageFlag.
	 */
	public boolean hasPageFlag() {
		return !TextUtils.isEmpty(pageFlag);
	}

	public void setLastRequestHistoryDataTime(long lastRequestHistoryDataTime) {
		this.lastRequestHistoryDataTime = lastRequestHistoryDataTime;
	}

	public void setLastRequestNewDataTime(long lastRequestNewDataTime) {
		this.lastRequestNewDataTime = lastRequestNewDataTime;
	}

	/**
	 * Despite the parameter name, this sets the maximum creation time of new-data results.
	 */
	public void setMaxNewDataRequestResultCreateTime(long lastNewDataRequestResultCreateTime) {
		this.maxNewDataRequestResultCreateTime = lastNewDataRequestResultCreateTime;
	}

	public void setMaxRequestResultUpdateTime(long maxRequestResultUpdateTime) {
		this.maxRequestResultUpdateTime = maxRequestResultUpdateTime;
	}

	/**
	 * Despite the parameter name, this sets the minimum creation time of history results.
	 */
	public void setMinHistoryRequestResultCreateTime(long lastHistoryRequestResultCreateTime) {
		this.minHistoryRequestResultCreateTime = lastHistoryRequestResultCreateTime;
	}

	public void setPageFlag(String pageFlag) {
		this.pageFlag = pageFlag;
	}

	@Override
	public String toString() {
		return "SocialCircleTimeEntity [pageFlag=" + pageFlag + ", lastNewDataRequestResultCreateTime="
				+ maxNewDataRequestResultCreateTime + ", lastHistoryRequestResultCreateTime="
				+ minHistoryRequestResultCreateTime + ", maxRequestResultUpdateTime=" + maxRequestResultUpdateTime
				+ ", lastRequestNewDataTime=" + lastRequestNewDataTime + ", lastRequestHistoryDataTime="
				+ lastRequestHistoryDataTime + "]";
	}

}
