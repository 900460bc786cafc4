/*
 * Static pass-through: getDisplayPath returns whatever SocialRequestManager.stripFilePrefix
 * returns for the path.
 */
package com.fenmenix.mycall.app.manager;

/**
 * The name PhotoBrowseImageSaver uses for SocialRequestManager.stripFilePrefix.
 */
public class LocalPathManager {

	public static String getDisplayPath(String path) {
		return SocialRequestManager.stripFilePrefix(path);
	}
}
