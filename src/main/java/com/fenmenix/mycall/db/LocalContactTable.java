/*
 * Stores one local contact keyed by phone, with a type code and an optional uid. pinyin, isTitle
 * and title are marked transient, so they exist only in memory and come back unset after a load
 * from the table.
 */
package com.fenmenix.mycall.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "com_fenmenix_entity_LocalContactEntity")
public class LocalContactTable implements Serializable {

    public static final int TYPE_FRIEND = 1;
    public static final int TYPE_REGISTERED = 2;
    public static final int TYPE_UNREGISTER = 3;
    private static final long serialVersionUID = -6545304776034974773L;
    @Id
    private String phone;
    private String name;
    @Transient
    private String pinyin;
    /**
     * New contacts start as TYPE_UNREGISTER (3) until setType changes it; the field accepts any
     * int, not only the three constants.
     */
    private int type = TYPE_UNREGISTER;
    private String uid;
    /**
     * isUpload is stored, unlike the transient fields, and starts false.
     */
    private boolean isUpload;
    @Transient
    private boolean isTitle;
    @Transient
    private String title;

    public LocalContactTable() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * There are two setTitle overloads: this one sets the title text and the boolean one sets the
     * isTitle flag, so the argument type decides which field changes.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

}
