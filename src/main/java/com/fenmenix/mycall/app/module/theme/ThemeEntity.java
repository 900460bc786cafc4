/*
 * Plain holder for one theme's name, package and external flag, where toString returns the name,
 * which is what list adapters display.
 */
package com.fenmenix.mycall.app.module.theme;

public class ThemeEntity {

	public ThemeEntity() {
	}

	public ThemeEntity(String name) {
		this.name = name;
		this.external = false;
	}

	/**
	 * True unless the name constructor ran, which sets it false.
	 */
	public boolean external = true;
	public String name;
	public String packageName;

	public String getPackageName() {
		return packageName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public String toString() {
		return name;
	}
}
