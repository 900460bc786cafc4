/*
 * Stores a single uid as the xUtils table key, so each uid can occupy only one row in its table.
 */
package com.fenmenix.mycall.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 黑名单
 */
public class CircleBlackEntity implements Serializable {

    private static final long serialVersionUID = 7228885024190806102L;

    @Id
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }



}
