/*
 * Maps one group-membership pair, a group id and a user id, to a table row through xUtils DB
 * annotations, with _id as the row key, and compares pairs by group and user only.
 */
package com.fenmenix.mycall.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 群成员Id 为了与群成员表中存储的uid区分
 * 
 */
@Table(name = "com_fenmenix_entity_GroupUserInfoEntity")
public class GroupUserInfoEntity implements Serializable {

    private static final long serialVersionUID = -5326399774207703282L;
    @Id
    private int _id;

    private String groupid;
    private String uid;

    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (o != null) {
            if (o instanceof GroupUserInfoEntity) {
                GroupUserInfoEntity tempEntity = (GroupUserInfoEntity) o;
                // Equality ignores _id, so rows with ids 3 and 7 that both hold group g1 and user
                // u1 are equal; this object's groupid and uid must be non-null here, while a null
                // on the other side just yields false.
                if (getGroupid().equals(tempEntity.getGroupid()) && getUid().equals(tempEntity.getUid())) {
                    isEquals = true;
                }
            }
        }
        return isEquals;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getUid() {
        return uid;
    }

    public int get_id() {
        return _id;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

}
