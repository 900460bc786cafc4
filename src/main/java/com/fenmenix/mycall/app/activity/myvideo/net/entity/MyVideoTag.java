/*
 * Holds one tag name, which stays null until setName is called or it is filled from a reply.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity;

import java.io.Serializable;

/**
 * One tag suggestion of the my-video server (tag list reply).
 */
public class MyVideoTag implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
