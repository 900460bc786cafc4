/*
 * Tests whether a path names an existing regular file, so directories and missing paths give
 * false; isFileExists only delegates.
 */
package com.fenmenix.mycall.common;

import java.io.File;

/**
 * 文件检查
 */
public class FileCheckUtils {

	/**
	 * 路径是否为存在的文件
	 */
	public static boolean fileExists(String path) {
		File file = new File(path);
		return file.exists() && file.isFile();
	}

	public static boolean isFileExists(String path) {
		return fileExists(path);
	}
}
