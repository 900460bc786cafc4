package com.fenmenix.mycall.app.module.multitalk;

import com.fenmenix.mycall.entity.MemberListEntity;

import java.util.ArrayList;

/**
 * Receives group membership events: join, leave and kicked each carry a group id, the member's
 * name, phone and uid, and a final String argument; kicked adds fields for the other party.
 */
public interface MemberStatusListener {
    void join(String groupid, String name, String phone, String uid, ArrayList<MemberListEntity> members, String catagroy);

    void leave(String groupid, String name, String phone, String uid, String catagory);

    void kicked(String groupid, String name, String phone, String uid, String uName, String uphone, boolean adminIsSelf, String muid, String catagory);
}
