/*
 * Keeps one process-wide, synchronized list of open activities in push order, plus two maps that
 * register one page per user id. Every close path goes through finishPage, which drops the page
 * from the list and both maps before finishing it. Classes match by exact runtime class, not by
 * subclass.
 */
package com.fenmenix.mycall.app.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面管理：记录打开的Activity，按类关闭页面，判断页面是否在最上层
 */
public class ActivityStack {

	private static ActivityStack instance;

	private final List<Activity> pages = new ArrayList<Activity>();
	/** 按用户id登记的资料页 */
	private final Map<String, Activity> namedPages = new HashMap<String, Activity>();
	/** 按用户id登记的主页 */
	private final Map<String, Activity> tempPages = new HashMap<String, Activity>();

	/**
	 * Package-private, so code outside this package reaches the stack only through getInstance.
	 */
	ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 压入页面；single为true时先关闭同一类的旧页面
	 */
	public synchronized void pushPage(boolean single, Activity page) {
		if (page == null) {
			return;
		}
		if (single) {
			// Iterates over a copy because finishPage removes from pages while the loop runs.
			for (Activity old : new ArrayList<Activity>(pages)) {
				if (old != page && old.getClass() == page.getClass()) {
					finishPage(old);
				}
			}
		}
		// Removing first moves a page pushed twice to the top instead of listing it twice.
		pages.remove(page);
		pages.add(page);
	}

	/**
	 * 移出并关闭页面
	 */
	public synchronized void closePage(Activity page) {
		if (page == null) {
			return;
		}
		finishPage(page);
	}

	public synchronized void closePageByClass(Class<?> cls) {
		for (Activity page : new ArrayList<Activity>(pages)) {
			if (page.getClass() == cls) {
				finishPage(page);
			}
		}
	}

	/**
	 * 关闭除给定类以外的所有页面
	 */
	public synchronized void closePagesExcept(Class<?>... keep) {
		List<Class<?>> keepList = new ArrayList<Class<?>>();
		for (Class<?> cls : keep) {
			keepList.add(cls);
		}
		closePagesNotIn(keepList);
	}

	public synchronized void closeOthersPages(Class<?> keep) {
		closePagesExcept(keep);
	}

	public synchronized void closePagesNotIn(List<?> keep) {
		for (Activity page : new ArrayList<Activity>(pages)) {
			// A null keep list closes every page.
			if (keep == null || !keep.contains(page.getClass())) {
				finishPage(page);
			}
		}
	}

	public synchronized void closeAllPages() {
		for (Activity page : new ArrayList<Activity>(pages)) {
			finishPage(page);
		}
		// The maps can hold pages that were never pushed; those are dropped here without being
		// finished.
		pages.clear();
		namedPages.clear();
		tempPages.clear();
	}

	public synchronized boolean hasPage(Class<?> cls) {
		for (Activity page : pages) {
			// Pages already finishing are skipped, since a page that finishes by itself stays in
			// the list.
			if (page.getClass() == cls && !page.isFinishing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 最上层（最后打开且未关闭）的页面是否为给定类
	 */
	public synchronized boolean isTopPage(Context context, Class<?> cls) {
		// Scans from the newest page down and decides on the first one that is not finishing.
		for (int i = pages.size() - 1; i >= 0; i--) {
			Activity page = pages.get(i);
			if (!page.isFinishing()) {
				return page.getClass() == cls;
			}
		}
		return false;
	}

	/**
	 * 以用户id登记页面，同一id已登记的旧页面被关闭
	 */
	public synchronized void putNamedPage(String key, Activity page) {
		putKeyedPage(namedPages, key, page);
	}

	public synchronized void putTempPage(String key, Activity page) {
		putKeyedPage(tempPages, key, page);
	}

	private void putKeyedPage(Map<String, Activity> map, String key, Activity page) {
		// The new page replaces the old one in the map before the old one is finished, so
		// finishPage's removal by value leaves the new entry alone.
		Activity old = map.put(key, page);
		if (old != null && old != page) {
			finishPage(old);
		}
	}

	private void finishPage(Activity page) {
		pages.remove(page);
		namedPages.values().remove(page);
		tempPages.values().remove(page);
		if (!page.isFinishing()) {
			page.finish();
		}
	}
}
