/*
 * Plain holder for one broadcast record's fields: a user id, head picture, phone number, type,
 * display name and a loosely typed info payload. Every field stays null until its setter is
 * called.
 */
package com.fenmenix.mycall.entity;

public class WifiBroadData {
    private String uid;
    private ImageEntity headpic;
    private String phnum;
    private String type;
    /**
     * Typed as Object, so any payload can be stored here; readers must check its runtime type
     * before casting.
     */
    private Object info;
    private String name;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setHeadpic(ImageEntity headpic) {
        this.headpic = headpic;
    }

    public void setPhnum(String phnum) {
        this.phnum = phnum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public ImageEntity getHeadpic() {
        return headpic;
    }

    public String getPhnum() {
        return phnum;
    }

    public String getType() {
        return type;
    }

    public Object getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }
}
