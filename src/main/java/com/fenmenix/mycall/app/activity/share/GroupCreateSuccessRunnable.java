/*
 * Runs on the UI thread after the server confirms group creation. It packs the invited uids and
 * the returned group id into a GroupChatCreateEntity. It then starts a new GroupCreateTask with
 * it, which does the local setup in the background.
 */
package com.fenmenix.mycall.app.activity.share;

import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.GroupChatCreateEntity;

class GroupCreateSuccessRunnable implements Runnable {
   
    final GroupCreateResponseCallback parent;
    final BaseEntity entity;

    GroupCreateSuccessRunnable(GroupCreateResponseCallback parent, BaseEntity entity) {
        this.parent = parent;
        this.entity = entity;
        
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        GroupChatCreateEntity cEntity = new GroupChatCreateEntity();
        cEntity.setUids(parent.uids);
        // The server's data field is used as the gid here.
        cEntity.setGid(entity.getData());
        // The task is stored in contactCache on the activity so the activity holds the running
        // instance, for example to cancel it.
        parent.activity.contactCache = new GroupCreateTask(parent.activity);
        parent.activity.contactCache.execute(new GroupChatCreateEntity[]{cEntity});
    }
}
