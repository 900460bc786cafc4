/*
 * Wraps a list of favorites as one BaseEntity; the list starts empty, but setFavoriteEntityList
 * can replace it with null.
 */
package com.fenmenix.mycall.entity;

import java.util.ArrayList;

public class FavoriteListEntity extends BaseEntity {

	/** 序列访问标识。 */
	private static final long serialVersionUID = 5767623910904673522L;

	private ArrayList<FavoriteEntity> list = new ArrayList<FavoriteEntity>();
	private int _id;

	public ArrayList<FavoriteEntity> getFavoriteEntityList() {

		return list;
	}

	public void setFavoriteEntityList(ArrayList<FavoriteEntity> favList) {
		this.list = favList;
	}

}
