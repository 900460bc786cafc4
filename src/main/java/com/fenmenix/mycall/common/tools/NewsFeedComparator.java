/*
 * Orders feed items and circle messages by a timestamp, ascending, or reversed when desc is set.
 * Feed items use the create or update time chosen at construction, and circle messages always use
 * their create time.
 */
package com.fenmenix.mycall.common.tools;

import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;

import java.util.Comparator;

/**
 * 动态（及麦圈消息）按时间排序
 */
public class NewsFeedComparator implements Comparator<Object> {

	/** true-按创建时间，false-按更新时间 */
	private final boolean byCreateTime;
	/** true-新的在前，false-旧的在前 */
	private final boolean desc;

	/**
	 * 按创建时间排序
	 * @param desc true-新的在前
	 */
	public NewsFeedComparator(boolean desc) {
		this(true, desc);
	}

	/**
	 * @param byCreateTime true-按创建时间，false-按更新时间
	 * @param desc true-新的在前
	 */
	public NewsFeedComparator(boolean byCreateTime, boolean desc) {
		this.byCreateTime = byCreateTime;
		this.desc = desc;
	}

	private long getTime(Object item) {
		if (item instanceof NewsFeedEntity) {
			NewsFeedEntity entity = (NewsFeedEntity) item;
			return byCreateTime ? entity.getCreateTime() : entity.getUpdateTime();
		}
		// Any item that is not a NewsFeedEntity is cast to SocialCircleMessageEntity, so any other
		// type throws ClassCastException.
		return ((SocialCircleMessageEntity) item).getCreateTime();
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		long t1 = getTime(lhs);
		long t2 = getTime(rhs);
		// Comparing instead of subtracting keeps long times from overflowing an int. For example,
		// 100 against 200 gives -1, and with desc it gives 1, which puts 200 first.
		int result = t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
		return desc ? -result : result;
	}
}
