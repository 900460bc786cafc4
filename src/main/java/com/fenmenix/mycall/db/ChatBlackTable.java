/*
 * Maps one xUtils table row that holds only a uid, which is the primary key, so each uid is stored
 * at most once.
 */
package com.fenmenix.mycall.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="com_fenmenix_entity_ChatBlackEntity")
public class ChatBlackTable implements Serializable{
	private static final long serialVersionUID = -3097721612719765884L;

	@Id
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
