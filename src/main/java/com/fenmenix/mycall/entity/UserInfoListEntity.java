/*
 * Wraps a list of UserInfoTable rows together with an id; the list starts empty, not null, until
 * setDatas replaces it.
 */
package com.fenmenix.mycall.entity;

import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;

public class UserInfoListEntity extends BaseEntity {

	private int _id;
	private ArrayList<UserInfoTable> datas = new ArrayList<UserInfoTable>();

	public ArrayList<UserInfoTable> getDatas() {
		return datas;
	}

	public int get_id() {
		return _id;
	}

	public void setDatas(ArrayList<UserInfoTable> datas) {
		this.datas = datas;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
