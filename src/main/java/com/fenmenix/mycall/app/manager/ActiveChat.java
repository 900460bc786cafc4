/*
 * Immutable value naming one open chat by id and type; getType and getChatType return the same
 * value.
 */
package com.fenmenix.mycall.app.manager;

/**
 * 当前打开的会话：chatId为好友uid或群id，type为1单聊、2群聊
 */
public class ActiveChat {

	private String chatId;
	private int type;

	public ActiveChat(String chatId, int type) {
		this.chatId = chatId;
		this.type = type;
	}

	public String getChatId() {
		return chatId;
	}

	public int getType() {
		return type;
	}

	public int getChatType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ActiveChat)) {
			return false;
		}
		ActiveChat other = (ActiveChat) o;
		// Equality needs the same type and the same id, with two null ids counting as equal;
		// hashCode combines the same two fields.
		return type == other.type && (chatId == null ? other.chatId == null : chatId.equals(other.chatId));
	}

	@Override
	public int hashCode() {
		return 31 * (chatId == null ? 0 : chatId.hashCode()) + type;
	}
}
