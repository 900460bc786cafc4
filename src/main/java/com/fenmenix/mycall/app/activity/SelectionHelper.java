/*
 * Finishes creating a group chat once the server has returned its id. doInBackground stores the
 * group id and uids and calls activity.createGroupChat. On success, onPostExecute writes the
 * group's name, image and members to the local store, posts a join notice and opens the chat 2
 * seconds later. Every failure path, including cancellation, replaces the progress text with an
 * error and closes the dialog after 2 seconds.
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.GroupChatCreateEntity;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

class SelectionHelper extends AsyncTask<GroupChatCreateEntity, String, Boolean> {

    /**
     * Id of the new group; OpenGroupChatRunnable reads it to open the chat.
     */
    String groupId;
    final ChatSelectorActivity activity;
    private ArrayList<String> uids;

    SelectionHelper(ChatSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first entity is read. Its uids and gid are kept in fields because onGroupCreated
     * needs them after the background step.
     */
    protected Boolean createGroup(GroupChatCreateEntity... entities) {
        this.groupId = entities[0].getGid();
        this.uids = entities[0].getUids();
        return Boolean.valueOf(this.activity.createGroupChat(entities[0].getUids(), entities[0].getGid()));
    }

    protected void onGroupCreated(Boolean success) {
        super.onPostExecute(success);
        // A task cancelled after createGroupChat succeeded also falls to the failure branch.
        if(success.booleanValue() && !this.isCancelled()) {
            ArrayList nameUids = new ArrayList();

            try {
                // constructGroupName gets a copy of the uids, so this.uids is unaffected by
                // whatever it does to its list.
                nameUids.addAll(this.uids);
                String groupName = GroupChatUtils.constructGroupName(nameUids);
                ChatDbUtils.createOrUpdateGroupChatInfo(UserInfoPrefs.getUserInfo(this.activity).getUid(),
                        this.groupId, "", groupName, System.currentTimeMillis(),
                        GroupChatUtils.constructGroupImageByGID(this.groupId), false);
            } catch (Exception e) {
                // A failure to save the group info stops here, before any members or notices are
                // written.
                e.printStackTrace();
                this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.chatselector_group_create_error));
                this.activity.mainHandler.postDelayed(new DismissErrorRunnable(this), 2000L);
                return;
            }

            // members sorted and without duplicates, including the current user
            TreeSet memberSet = new TreeSet();
            Iterator uidIterator = this.uids.iterator();

            while(uidIterator.hasNext()) {
                String uid = (String)uidIterator.next();
                memberSet.add(uid);
            }

            memberSet.add(UserInfoPrefs.getUserInfo(this.activity).getUid());
            Iterator memberIterator = memberSet.iterator();

            while(memberIterator.hasNext()) {
                String memberUid = (String)memberIterator.next();
                GroupUserInfoEntity userEntity = new GroupUserInfoEntity();
                userEntity.setGroupid(this.groupId);
                userEntity.setUid(memberUid);
                ChatDbUtils.saveGroupUserInfo(userEntity);
            }

            GroupChatUtils.getChatRoom(this.groupId);
            StringBuffer notice = new StringBuffer();
            notice.append(this.activity.getResources().getString(R.string.chatselector_invite_by_owner));
            // The notice lists the invited users only, not the creator: the prefix, then names
            // separated by commas, then the join text after the last. A non-empty remark name is
            // used instead of the plain name.
            int size = this.uids.size();
            String joinText = this.activity.getResources().getString(R.string.group_msg_join);

            for(int i = 0; i < size; ++i) {
                UserInfoTable userInfo = ChatDbUtils.getUserInfo((String)this.uids.get(i));
                String name;
                if(TextUtils.isEmpty(userInfo.getFriendMark().getRemarkName())) {
                    name = userInfo.getName();
                } else {
                    name = userInfo.getFriendMark().getRemarkName();
                }

                if(i == size - 1) {
                    notice.append(name + joinText);
                } else {
                    notice.append(name + ",");
                }
            }

            // One packet id and timestamp are shared by the "notice" message and its silent "text"
            // copy, so both records describe the same event.
            String packetId = org.jivesoftware.smack.packet.Packet.nextID();
            String time = String.valueOf(System.currentTimeMillis());
            UserInfoTable currentUser = UserInfoPrefs.getUserInfo(MyCallApplication.getInstance());
            ChatDbUtils.sendGroupChatMessage(this.groupId, currentUser.getUid(), packetId, "notice", time, 2, notice.toString(), "", false);
            ChatDbUtils.sendGroupChatMessageSilent(this.groupId, currentUser.getUid(), packetId, "text", time, 2, notice.toString(), false);
            // The success text stays visible for 2 seconds before OpenGroupChatRunnable closes it
            // and opens the chat.
            this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.chatselector_create_ok));
            this.activity.mainHandler.postDelayed(new OpenGroupChatRunnable(this), 2000L);
        } else {
            this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.chatselector_create_error));
            this.activity.mainHandler.postDelayed(new DismissCreateFailRunnable(this), 2000L);
        }

    }

    @Override
    protected Boolean doInBackground(GroupChatCreateEntity... entities) {
        return this.createGroup(entities);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancellation shows the same error text as a failed info save and dismisses the dialog
        // after 2 seconds.
        this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.chatselector_group_create_error));
        this.activity.mainHandler.postDelayed(new DismissCancelRunnable(this), 2000L);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        this.onGroupCreated(success);
    }
}
