/*
 * Wraps a list of string entries behind accessors named MessBlackData, with an xUtils _id key, and
 * prints them as "Data = [..]".
 */
package com.fenmenix.mycall.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 黑名单列表
 * 
 */
public class MessBlackListEntity extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 5767623910904673522L;

    @Id
    private int _id;

    private ArrayList<String> datas = new ArrayList<String>();

    public ArrayList<String> getMessBlackData() {
        return datas;
    }

    public void setMessBlackData(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        // After setMessBlackData(null) this throws NullPointerException, since it calls toString
        // on the list directly.
        return "Data = " + datas.toString();
    }

}
