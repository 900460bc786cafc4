/*
 * Pulls a room's details out of one disco#info reply. The constructor takes the sender as the room
 * JID and reads four form fields, turning the creation field into epoch milliseconds. The getters
 * only return these stored values. The members field is kept as raw JSON text and is not parsed
 * here.
 */
package com.fenmenix.mycall.app.module.multitalk;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.jivesoftware.smackx.packet.DiscoverInfo;

/**
 * 群信息：从群的disco#info结果（muc#roominfo表单）中取出群JID、主题、群主、成员和创建时间。
 * 成员为JSON数组 [{"jid":"uid@...","name":"昵称",...}]
 */
public class XRoomInfo {

	public static final String FIELD_SUBJECT = "muc#roominfo_subject";
	public static final String FIELD_OWNER = "muc#roominfo_owner";
	public static final String FIELD_MEMBERS = "muc#roominfo_members";
	public static final String FIELD_CREATIONDATE = "x-muc#roominfo_creationdate";

	private String room;
	private String subject;
	private String owner;
	private String memberJson;
	private long creationdate;

	public XRoomInfo(DiscoverInfo info) {
		room = info.getFrom();
		subject = info.getFieldValue(FIELD_SUBJECT);
		owner = info.getFieldValue(FIELD_OWNER);
		memberJson = info.getFieldValue(FIELD_MEMBERS);
		// A missing or unreadable creation date becomes 0, so callers should treat 0 as unknown.
		creationdate = parseDate(info.getFieldValue(FIELD_CREATIONDATE));
	}

	/**
	 * 毫秒数，或 yyyyMMdd'T'HH:mm:ss 格式的UTC时间；无法识别时为0
	 */
	private static long parseDate(String value) {
		if (TextUtils.isEmpty(value)) {
			return 0;
		}
		try {
			// Numeric text is taken as epoch milliseconds, e.g. "1500000000000" is returned as is;
			// any other text falls through to the date pattern.
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
		}
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe; the
		// pattern is read as UTC.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return format.parse(value.trim()).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public String getRoom() {
		return room;
	}

	public String getSubject() {
		return subject;
	}

	public String getOwner() {
		return owner;
	}

	public String getMemberJson() {
		return memberJson;
	}

	public long getCreationdate() {
		return creationdate;
	}
}
