/*
 * Holds face-pack helpers behind a single instance created on first use: parsing the face
 * description XML and starting background extraction of a downloaded zip. UnzipTask calls back
 * into stripExtension and parseFaceXml while it extracts.
 */
package com.fenmenix.mycall.common.tools;

import android.util.Xml;

import com.fenmenix.mycall.entity.FaceEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DownloadManager {

	private static DownloadManager instance;

	public static DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	/**
	 * Drops everything from the last dot, so "faces/pack.zip" becomes "faces/pack"; a name with no
	 * dot makes substring throw, and that or a null argument returns null.
	 */
	static String stripExtension(String str) {
		try {
			return str.substring(0, str.lastIndexOf("."));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/** 解析face配置文件 */
	public List<FaceEntity> parseFaceXml(InputStream xml) throws IOException, XmlPullParserException {
		// 取得XmlPullParser解析器
		XmlPullParser parser = Xml.newPullParser();
		// 将下载的face的xml输入到parse中
		parser.setInput(xml, "UTF-8");
		// The list is created on START_DOCUMENT, which the parser reports first, so XML without
		// item elements gives an empty list.
		List<FaceEntity> books = null;
		FaceEntity book = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				books = new ArrayList<FaceEntity>();
				break;
			case XmlPullParser.START_TAG:
				// Each item element starts a new entity and its end tag adds it to the list; for
				// zipFileid and Description the parser steps to the following text event so
				// getText returns the content.
				if (parser.getName().equals("items")) {
					// 根节点, 无需处理
				} else if (parser.getName().equals("item")) {
					book = new FaceEntity();
				} else if (parser.getName().equals("zipFileid")) {
					eventType = parser.next();
					book.setFileName(parser.getText());
				} else if (parser.getName().equals("Description")) {
					eventType = parser.next();
					book.setDescription(parser.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equals("item")) {
					books.add(book);
					book = null;
				}
				break;
			}
			eventType = parser.next();
		}
		return books;
	}

	public void unzipFaces(String tag, File zipFile, String zipPath, String zipFileId, FaceDownloadCallback callback)
	{
		// Uses the platform AsyncTask's execute(); the callback gets onStart first and onResult
		// after extraction.
		new UnzipTask(this, tag, zipFile, zipPath, zipFileId, callback).execute();
	}

}
