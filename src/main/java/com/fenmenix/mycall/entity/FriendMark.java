/*
 * Holds two per-friend values, a remark name and an int common-contact flag, as a serialisable
 * bean; the setters store whatever they are given, so values other than 0 and 1 pass through.
 */
package com.fenmenix.mycall.entity;

import java.io.Serializable;

/**
 * 朋友相关
 */
public class FriendMark implements Serializable {
    private static final long serialVersionUID = 4216383694318229000L;
    
    /** 是否是常用联系人 0 非 1是常用联系人*/
    private int isCommonContact;
    /** 朋友备注 */
    private String remarkName;

    public int getIsCommonContact() {
        return isCommonContact;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setIsCommonContact(int isCommonContact) {
        this.isCommonContact = isCommonContact;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
