/*
 * Immutable pair of an int icon and a name for a menu item, both set only in the constructor.
 */
package com.fenmenix.mycall.entity;

/**
 * 顶部弹出菜单项：图标和名称
 */
public class TopBarMenuEntity {

	private int icon;
	private String name;

	public TopBarMenuEntity(int icon, String name) {
		this.icon = icon;
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}
}
