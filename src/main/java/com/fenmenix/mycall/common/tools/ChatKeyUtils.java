/*
 * Builds chat address strings and decides which group chat message types may be displayed.
 */
package com.fenmenix.mycall.common.tools;

import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.net.ImServerConfig;

public class ChatKeyUtils {

	/**
	 * Appends "@" and the group IM host from ImServerConfig to the given name.
	 */
	public static String getChatKey(String tonamne) {
		return tonamne + "@" + ImServerConfig.groupImHost;
	}

	/**
	 * Joins the parts as nick@host/keyId; for example "room", "conf" and "7" give "room@conf/7".
	 */
	public static String buildRoomId(String nick, String host, String keyId) {
		return nick + "@" + host + "/" + keyId;
	}

	/**
	 * 判断消息是否是可以显示的消息
	 * 
	 * @param msg 群聊消息
	 */
	public static boolean isValidMessage(GroupChatMsgTable msg) {
		// True only for an exact, case-sensitive match on one of the fifteen listed types; any
		// other type gives false.
		boolean result = false;
		if (msg.getMsgType().equals("notice")
				|| msg.getMsgType()
						.equals("audio")
				|| msg.getMsgType().equals(
						"audiocall")
				|| msg.getMsgType()
						.equals("text")
				|| msg.getMsgType()
						.equals("commentnotice")
				|| msg.getMsgType()
						.equals("contact")
				|| msg.getMsgType()
						.equals("express")
				|| msg.getMsgType()
						.equals("image")
				|| msg.getMsgType().equals(
						"location")
				|| msg.getMsgType().equals(
						"notfriendnotice")
				|| msg.getMsgType().equals(
						"shortvideo")
				|| msg.getMsgType().equals(
						"videocall")
				|| msg.getMsgType().equals(
						"sips")
				|| msg.getMsgType().equals(
						"sipvideo")
				|| msg.getMsgType().equals(
						"sipvoice")) {
			return true;
		}
		return result;
	}
}
