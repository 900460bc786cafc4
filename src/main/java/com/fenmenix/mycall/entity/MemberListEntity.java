/*
 * Describes one entry in a member list: user id, head picture, nickname and a type code.
 */
package com.fenmenix.mycall.entity;

public class MemberListEntity {

    public static final int TYPE_USER = 1;// 普通用户

    public static final int TYPE_ADD = 2;// 添加

    public static final int TYPE_DELETE = 3;// 删除

    private String uid;

    private String headPic;

    private String nick;

    /**
     * Meant to hold TYPE_USER, TYPE_ADD or TYPE_DELETE, but setType accepts any int and an unset
     * type stays 0, which matches none of them.
     */
    private int type;

    public String getHeadPic() {
        return headPic;
    }

    public String getNick() {
        return nick;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
