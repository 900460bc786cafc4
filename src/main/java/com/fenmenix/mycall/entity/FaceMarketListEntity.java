/*
 * Wraps the sticker-market list as one BaseEntity; its getter lazily creates an empty list, so
 * callers never receive null.
 */
package com.fenmenix.mycall.entity;

import java.util.ArrayList;

public class FaceMarketListEntity extends BaseEntity {
	/** 表情列表 */
	private ArrayList<FaceMarketEntity> faceMarketList;

	public ArrayList<FaceMarketEntity> getFaceMarketList() {
		if (faceMarketList == null) {
			faceMarketList = new ArrayList<FaceMarketEntity>();
		}
		
		return faceMarketList;
	}

	public void setFaceMarketList(ArrayList<FaceMarketEntity> faceMarketList) {
		this.faceMarketList = faceMarketList;
	}
}
