/*
 * Computes MD5 digests as lowercase hex, streaming files in 8 KB chunks so a large file is never
 * loaded whole. Failures are logged and turned into null. Several differently named methods only
 * delegate to getMd5 and checkMd5.
 */
package com.fenmenix.mycall.common.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（文件和字符串），结果为32位小写十六进制
 */
public class FileHashUtil {

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// A 16-byte digest gives 32 characters, each byte as two digits with a leading zero,
			// e.g. 10 becomes "0a".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 文件的MD5，读取失败时返回null
	 */
	public static String getMd5(File file) {
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			return toHex(digest.digest());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The finally block runs on success and on both failure paths; in stays null if the
			// file could not be opened.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String computeFileMd5(File file) {
		return getMd5(file);
	}

	public static String getFileHash(File file) {
		return getMd5(file);
	}

	public static String getHash(File file) {
		return getMd5(file);
	}

	/**
	 * 文件的MD5是否与给定值相同（不区分大小写）
	 */
	public static boolean checkMd5(File file, String md5) {
		String fileMd5 = getMd5(file);
		// An unreadable file never matches, and equalsIgnoreCase lets an uppercase expected value
		// match.
		return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
	}

	public static boolean checkFileMd5(File file, String md5) {
		return checkMd5(file, md5);
	}

	/**
	 * 字符串（UTF-8）的MD5
	 */
	public static String hash(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return toHex(digest.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
