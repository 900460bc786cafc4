/*
 * Plain bean; a fresh instance has id 0, a null title and checked false. TagView reads the title
 * and checked flag only inside setTag, so later changes show only after another setTag.
 */
package com.fenmenix.mycall.widget.tagview;

import java.io.Serializable;

/**
 * One tag shown by a TagListView: its id, its title and whether it is checked.
 */
public class Tag implements Serializable {

	private int id;
	private String title;
	private boolean checked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
