/*
 * Holds one page of videos as a bean: the MyVideoInfo items, paging flags, page number, size and
 * totals, with sort kept as one String.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity;

import java.util.List;

public class MyVideoInSubject {

	/**
	 * Stays null until setContent runs; callers iterating it must check for null.
	 */
	private List<MyVideoInfo> content;
	/**
	 * The two first flags and the two last flags each have their own setter, so one of a pair can
	 * change without the other.
	 */
	private boolean first;
	private boolean firstPage;
	private boolean last;
	private boolean lastPage;
	/**
	 * Primitive ints, so number, size and the totals read 0 when never set.
	 */
	private int number;
	private int numberOfEnemets;
	private int size;
	/**
	 * A plain String here, unlike the list of sort entries on the recommend page.
	 */
	private String sort;
	private int totalElements;
	private int totalPages;

	public List<MyVideoInfo> getContent() {
		return content;
	}

	public int getNumber() {
		return number;
	}

	public int getNumberOfEnemets() {
		return numberOfEnemets;
	}

	public int getSize() {
		return size;
	}

	public String getSort() {
		return sort;
	}

	public int getTotalElements() {
		return totalElements;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public boolean isFirst() {
		return first;
	}

	public boolean isFirstPage() {
		return firstPage;
	}

	public boolean isLast() {
		return last;
	}

	public boolean isLastPage() {
		return lastPage;
	}

	public void setContent(List<MyVideoInfo> content) {
		this.content = content;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public void setFirstPage(boolean firstPage) {
		this.firstPage = firstPage;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public void setLastPage(boolean lastPage) {
		this.lastPage = lastPage;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setNumberOfEnemets(int numberOfEnemets) {
		this.numberOfEnemets = numberOfEnemets;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setTotalElements(int totalElements) {
		this.totalElements = totalElements;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
}
