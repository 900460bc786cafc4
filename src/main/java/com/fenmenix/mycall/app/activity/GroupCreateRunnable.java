/*
 * On the UI thread, packs the member uids and the server-returned group id into a
 * GroupChatCreateEntity and starts a new SelectionHelper with it.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.GroupChatCreateEntity;

class GroupCreateRunnable implements Runnable {

    final GroupCreateCallback parent;
    final BaseEntity entity;

    GroupCreateRunnable(GroupCreateCallback parent, BaseEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void run() {
        GroupChatCreateEntity createEntity = new GroupChatCreateEntity();
        createEntity.setUids(this.parent.uids);
        createEntity.setGid(this.entity.getData());
        // A fresh task is built for every success and stored on the activity, replacing any
        // earlier one.
        this.parent.activity.selectionHelper = new SelectionHelper(this.parent.activity);
        this.parent.activity.selectionHelper.execute(new GroupChatCreateEntity[]{createEntity});
    }
}
