/*
 * Abstract contract for a chat message: subclasses supply its time, id, type, content, state,
 * direction and the underlying message object.
 */
package com.fenmenix.mycall.entity.message;

import java.io.Serializable;

/**
 * 聊天消息的抽象类
 * 
 */
public abstract class ChatMessageBaseEntity implements Serializable {

	/**
	 * Returned as a String, like the time field of AudioMsgEntity.
	 */
	public abstract String getTime();

	/**
	 * 获取消息
	 */
	public abstract Object getEntity();

	/**
	 * 消息类型
	 */
	public abstract String getMsgType();

	/**
	 * 是否是输入消息
	 */
	public abstract boolean isInComingMsg();

	/**
	 * 获取消息内容
	 */
	public abstract String getContent();

	/**
	 * 消息状态
	 */
	public abstract int getMsgState();

	/**
	 * get message id
	 */
	public abstract String getMid();
}
